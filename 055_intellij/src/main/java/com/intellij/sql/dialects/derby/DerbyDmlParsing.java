/*
 * Parses SQL data-manipulation statements into a PSI tree: queries with set operators, joins and
 * table expressions, plus INSERT, UPDATE, DELETE, TRUNCATE TABLE and three RENAME forms. Each
 * method takes the shared PsiBuilder and a nesting level, returns true when its piece matched or
 * was pinned, and passes level + 1 to its callees so recursion_guard_ can stop runaway descent.
 * dml_statement is the entry point and tries each statement kind in a fixed order. Queries descend
 * through query_expression, query_factor, query_primary, select_clause and table_expression, then
 * through from_table and join_expression, borrowing clause rules from DerbyDdlParsing and
 * DerbyGeneratedParser. Sections opened by enter_section_ roll back on failure unless pinned, so
 * alternatives can retry from the same token.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyDmlParsing");

  /**
   * Optional ALL or DISTINCT quantifier. The inner match result is discarded, so this returns true
   * whether or not a keyword was consumed, and false only when the recursion guard trips;
   * select_clause, intersect_op and union_op therefore never fail on it.
   */
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    // recursion_guard_ reports an error and returns false once level_ passes the library's depth
    // limit; every method here starts with this check, which is why each call site passes level_ +
    // 1.
    if (!recursion_guard_(builder_, level_, "all_distinct")) return false;
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALL|DISTINCT
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    // enter_section_ marks the current token position; if exit_section_ later sees a false result
    // it rolls the builder back to this mark, so a failed alternative consumes nothing.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ALL is tried first and DISTINCT only when ALL is not the current token; consumeToken
    // advances only on a match.
    result_ = consumeToken(builder_, DERBY_ALL);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_DISTINCT);
    }
    // With a null element type no node is built on success; the consumed keyword simply stays in
    // the parent node.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // from_table (COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Builds the comma-separated table list after FROM. For FROM a, b JOIN c the first from_table
    // takes a, the loop takes , b, and b's own join loop takes JOIN c, so the whole run closes as
    // one DERBY_JOIN_EXPRESSION node.
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // The frame name given here is what error messages show as the expected item when nothing at
    // this position matches.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // The tail loop always returns true, so the result depends only on whether the first table
    // parsed.
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // (COMMA from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    // Zero-or-more repetition: the loop ends at the first failed COMMA from_table, and the method
    // returns true even when no iteration matched.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ ends the loop, with an error, when an iteration succeeded
      // without moving past pos_, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    // Not pinned: if the comma is present but no table follows, the marker rolls back and the
    // comma stays unconsumed. For FROM a, the loop stops with the trailing comma still in the
    // stream for the caller.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COMMA row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    // One further row of a VALUES list; row_constructor_comma_expression reaches it through
    // comma_row_constructor_parser_ and parseAsTree.
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    // nextTokenIs checks for the comma without consuming it, so any other token fails before a
    // marker is opened.
    if (!nextTokenIs(builder_, DERBY_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    // Pinned on the comma: once it is consumed the method reports success even if no row follows,
    // and a missing row is reported as an error instead of the comma being rolled back.
    pinned_ = result_; // pin = 1
    // report_error_ turns a failed row_constructor into an error message while letting the
    // sequence go on to the next step.
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // The left operand is pinned_ rather than result_, so this step runs whenever the comma was
    // consumed, even after a failed row, while result_ still carries the row's outcome.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning result_ || pinned_ tells the caller this position was claimed, so a consumed comma
    // is never handed back to another alternative.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // delete_from_clause dml_where_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Body of DELETE after the keyword: a FROM clause, then an optional WHERE. The up-front FROM
    // check means DELETE followed by any other token makes delete_statement fail and roll back its
    // DELETE.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = delete_from_clause(builder_, level_ + 1);
    // Pinned after the FROM clause; since delete_from_clause is itself pinned on FROM, reaching
    // here with FROM means this method reports success even if the table name is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    // The WHERE result is ignored, so without a WHERE this still returns true.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM table_or_table_alias
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    // Produces a DERBY_FROM_CLAUSE node, the element type also used for a query's FROM, but holds
    // a single table with an optional alias instead of a join list.
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_FROM);
    pinned_ = result_; // pin = 1
    // table_or_table_alias takes a table reference plus an optional alias, as in FROM orders o.
    result_ = result_ && table_or_table_alias(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DELETE delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // Not pinned: the DELETE keyword alone commits nothing, so when delete_dml_instruction fails
    // the marker rewinds over DELETE and dml_statement moves on to its next alternative.
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DELETE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    // The DERBY_DELETE_STATEMENT node spans DELETE and the inner node, which carries the
    // DERBY_DML_INSTRUCTION type.
    exit_section_(builder_, marker_, DERBY_DELETE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | truncate_table_statement | rename_column_statement | rename_index_statement | rename_table_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Entry point for one data statement. The alternatives are tried in order and the first
    // success wins; a failed, unpinned alternative rolls back, so each one starts from the same
    // token.
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
    // Queries come first; select_statement goes through query_primary, whose forms need VALUES,
    // SELECT or a left parenthesis, so other leading keywords fail at those first-token checks.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    // The three RENAME forms share their first keyword. Each consumes RENAME with its second
    // keyword and only pins after both, so RENAME TABLE x TO y fails and rolls back in the COLUMN
    // and INDEX branches and is taken by rename_table_statement.
    if (!result_) result_ = rename_column_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_index_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_table_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_DML_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // WHERE (CURRENT OF cursor_reference | condition)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // WHERE for UPDATE and DELETE; unlike where_clause used in queries, it also accepts a
    // positioned form naming a cursor.
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_WHERE);
    // Pinned on WHERE: a WHERE with nothing valid after it still returns true, with the error
    // reported, so the statement node is kept.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF cursor_reference | condition
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The cursor form is tried first; when it fails its marker rolls back and the same tokens are
    // parsed as an expression at priority 0.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF cursor_reference
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // consumeTokens with pin 0 needs both keywords; if CURRENT is present without OF this fails
    // and rolls back, and the text is reparsed as a condition.
    result_ = consumeTokens(builder_, 0, DERBY_CURRENT, DERBY_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TABLE LEFT_PAREN database_function RIGHT_PAREN
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    // Table-valued function call in a FROM list, TABLE followed by a parenthesised function. Not
    // pinned, so a TABLE keyword without the rest rolls back and table_factor_0 goes on to its
    // other forms.
    if (!recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_TABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_TABLE);
    result_ = result_ && consumeToken(builder_, DERBY_LEFT_PAREN);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    result_ = result_ && consumeToken(builder_, DERBY_RIGHT_PAREN);
    exit_section_(builder_, marker_, DERBY_EXPLICIT_TABLE_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // AS? alias_condition !offset_clause alias column_alias_list?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    // Alias after a table factor, with optional AS and an optional column alias list. The _LEFT_
    // modifier makes the finished DERBY_FROM_ALIAS_DEFINITION node wrap the node completed just
    // before it, so the table and its alias end up under one node.
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // alias_condition is a check from DerbyGeneratedParser; when it fails the alias attempt ends
    // and any consumed AS rolls back with this section.
    result_ = result_ && DerbyGeneratedParser.alias_condition(builder_, level_ + 1);
    // This negative lookahead keeps text that parses as an offset clause from being read as the
    // alias identifier. When a table is followed by an offset clause the check fails, no alias is
    // built, and the clause stays for table_op_tail.
    result_ = result_ && from_alias_definition_2(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  // !offset_clause
  private static boolean from_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_2")) return false;
    boolean result_ = false;
    // A _NOT_ section never keeps consumed tokens: whatever offset_clause matched is rolled back
    // and only the inverted answer is returned.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !from_alias_definition_2_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // offset_clause
  private static boolean from_alias_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = DerbyDdlParsing.offset_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_alias_list?
  private static boolean from_alias_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_4")) return false;
    // The column alias list is optional; its result is ignored, so the alias stands with or
    // without it.
    DerbyDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // Query FROM clause, pinned on FROM: FROM followed by no usable table still returns true with
    // an error, so the surrounding table expression survives.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_factor (from_alias_definition)? join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    // One FROM-list entry with its joins. An alias is tried inside table_factor and again here,
    // and the join loop runs last, so joins always come after any alias.
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = table_factor(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (from_alias_definition)?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    // Optional: whether or not an alias is found, this step returns true.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    // Each pass takes one join; join_expression's _LEFT_ marker makes the join node wrap what was
    // parsed before it at this level.
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "from_table_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // GROUP BY (ROLLUP LEFT_PAREN column_long_list RIGHT_PAREN | column_long_list)
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // GROUP BY, pinned on GROUP. consumeTokens is given pin 1, so once GROUP matches the pair
    // counts as matched even without BY, and the missing BY is reported as an error.
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, DERBY_GROUP, DERBY_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && group_by_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLLUP LEFT_PAREN column_long_list RIGHT_PAREN | column_long_list
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The ROLLUP form is tried first; if it does not match, its marker rolls back and a plain
    // column list is parsed from the same token.
    result_ = group_by_clause_2_0(builder_, level_ + 1);
    if (!result_) result_ = DerbyGeneratedParser.column_long_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLLUP LEFT_PAREN column_long_list RIGHT_PAREN
  private static boolean group_by_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ROLLUP);
    result_ = result_ && consumeToken(builder_, DERBY_LEFT_PAREN);
    result_ = result_ && DerbyGeneratedParser.column_long_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HAVING (simple_expression)
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // HAVING followed by one expression at priority 0. Pinned on HAVING, so a bare HAVING still
    // yields a DERBY_HAVING_CLAUSE node plus an error.
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_HAVING);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, DERBY_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // insert_into_clause  query_expression
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    // INSERT body: INTO and the target, then the source as any query_expression, which covers
    // VALUES lists, SELECT queries and parenthesised queries. Pinned after the INTO clause, so a
    // missing or broken source is reported while the statement node is kept.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    if (!nextTokenIs(builder_, DERBY_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // The section has no element type, so on success INTO and the target node sit directly in the
    // instruction node.
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(LEFT_PAREN SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead deciding whether a parenthesis after the target table opens a column
    // list; it fails at once unless the next token is a left parenthesis. For INSERT INTO t (a, b)
    // VALUES (1, 2) it sees ( a, succeeds, and the list is parsed; for INSERT INTO t (SELECT x
    // FROM u) it fails and the parenthesis is left for query_expression.
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    if (!nextTokenIsFast(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // _NOT_ rolls back whatever the inner check consumed, so the left parenthesis is still unread
    // afterwards.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The parenthesis was already confirmed by nextTokenIsFast in the caller, so the fast consume
    // variant is used for it; SELECT is then checked normally.
    result_ = consumeTokenFast(builder_, DERBY_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, DERBY_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    // Target of INSERT INTO: a table reference and, when the lookahead allows, a column list. The
    // node is typed DERBY_TABLE_COLUMN_LIST even when no column list follows.
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // Optional part: when the lookahead fails or the column list is malformed, the inner marker
    // rolls back and the target stays just the table reference.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // Not pinned on INSERT, so INSERT without INTO fails and rewinds, letting dml_statement try
    // its remaining alternatives.
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_INSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_INSERT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // intersect_op query_primary table_op_tail
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    // Right-hand side of an INTERSECT. The _LEFT_ marker makes the DERBY_INTERSECT_EXPRESSION node
    // wrap the operand parsed before the operator, so as query_factor_1 loops, A INTERSECT B
    // INTERSECT C nests as ((A INTERSECT B) INTERSECT C).
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = intersect_op(builder_, level_ + 1);
    // Pinned on the operator: once INTERSECT is consumed a missing operand is reported and the
    // keyword is not given back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, query_primary(builder_, level_ + 1));
    // table_op_tail runs even after a failed operand and always returns true; it lets this step
    // carry its own trailing clauses.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTERSECT all_distinct?
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // The quantifier is optional and all_distinct returns true either way, so this fails only when
    // INTERSECT is absent.
    if (!recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!nextTokenIs(builder_, DERBY_INTERSECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_INTERSECT);
    result_ = result_ && all_distinct(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (CROSS|NATURAL ((LEFT|RIGHT) OUTER?|INNER)?) JOIN
  static boolean join2_op(PsiBuilder builder_, int level_) {
    // Join keywords that take no ON or USING condition: CROSS JOIN, and NATURAL JOIN with an
    // optional LEFT or RIGHT (each with optional OUTER) or INNER in between.
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    // Any token other than CROSS or NATURAL fails here before a marker is opened.
    if (!nextTokenIs(builder_, "", DERBY_CROSS, DERBY_NATURAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = join2_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CROSS|NATURAL ((LEFT|RIGHT) OUTER?|INNER)?
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // CROSS is accepted alone; only the NATURAL branch allows the optional join kind words.
    result_ = consumeToken(builder_, DERBY_CROSS);
    if (!result_) result_ = join2_op_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATURAL ((LEFT|RIGHT) OUTER?|INNER)?
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_NATURAL);
    result_ = result_ && join2_op_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((LEFT|RIGHT) OUTER?|INNER)?
  private static boolean join2_op_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1")) return false;
    // The kind words are optional, so NATURAL JOIN with nothing between still matches.
    join2_op_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // (LEFT|RIGHT) OUTER?|INNER
  private static boolean join2_op_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = join2_op_0_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_INNER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT|RIGHT) OUTER?
  private static boolean join2_op_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = join2_op_0_1_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && join2_op_0_1_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT|RIGHT
  private static boolean join2_op_0_1_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_LEFT);
    if (!result_) result_ = consumeToken(builder_, DERBY_RIGHT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join2_op_0_1_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0_0_1")) return false;
    // OUTER is optional after LEFT or RIGHT; its result is ignored.
    consumeToken(builder_, DERBY_OUTER);
    return true;
  }

  /* ********************************************************** */
  // ON simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // ON condition of a join, pinned on ON, so a missing condition yields an error inside the
    // DERBY_JOIN_CONDITION_CLAUSE node instead of undoing the ON.
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, DERBY_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (join_op from_table (join_condition_clause | using_clause)?) | join2_op table_primary
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // One join step after a table. The first branch covers an optional INNER, LEFT or RIGHT, then
    // JOIN with an optional ON or USING; the second covers CROSS and NATURAL joins. For NATURAL
    // LEFT JOIN, join_op fails on NATURAL, the first branch rolls back, and the second parses it.
    // The _LEFT_ marker wraps the previously parsed table in the resulting node.
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // join_op from_table (join_condition_clause | using_clause)?
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned after the join keywords: a JOIN with no table after it is reported as an error and
    // the method still returns true.
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // from_table here runs its own join loop, so in a JOIN b JOIN c the second join is consumed
    // while parsing b and nests inside the first join's right side.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // The condition part always returns true, so a plain JOIN without ON or USING is accepted.
    result_ = pinned_ && join_expression_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0_2")) return false;
    join_expression_0_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = join_condition_clause(builder_, level_ + 1);
    // ON is tried first; USING is only attempted when no ON clause parsed at this position.
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // join2_op table_primary
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned after the CROSS or NATURAL keywords; the right side is a table_primary, a table
    // factor or parenthesised table expression, and no join condition is read.
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_primary(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (INNER|LEFT OUTER?|RIGHT OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // The kind word is optional, so a bare JOIN matches, but JOIN itself is required. CROSS JOIN
    // fails here because CROSS is neither a kind word nor JOIN.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INNER|LEFT OUTER?|RIGHT OUTER?)?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // INNER|LEFT OUTER?|RIGHT OUTER?
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // INNER is tried first; LEFT or RIGHT with an optional OUTER is the other choice.
    result_ = consumeToken(builder_, DERBY_INNER);
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?|RIGHT OUTER?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = join_op_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT|RIGHT
  private static boolean join_op_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_LEFT);
    if (!result_) result_ = consumeToken(builder_, DERBY_RIGHT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    consumeToken(builder_, DERBY_OUTER);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // Parenthesised query, pinned on the left parenthesis: once it is consumed, a broken inner
    // query or a missing closing parenthesis is reported while the node is kept.
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // The closing parenthesis is still tried after a failed inner query, because this step tests
    // pinned_ before result_.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, DERBY_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN (query_expression|from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    // Parenthesised entry in a FROM list holding either a full query or a table with joins; pinned
    // on the left parenthesis like parenthesized_query_expression.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, DERBY_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression|from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The query form is tried first. FROM (SELECT ...) parses as a query, while FROM (a JOIN b)
    // fails query_expression, which needs VALUES, SELECT or a parenthesis first, and falls back to
    // from_table.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // query_factor union_expression*
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    // Full query with set operators. INTERSECT binds tighter than UNION and EXCEPT because every
    // union operand is a query_factor that gathers its own INTERSECT chain: A UNION B INTERSECT C
    // parses as A UNION (B INTERSECT C).
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Each pass adds one UNION or EXCEPT step; union_expression's _LEFT_ marker wraps everything
      // parsed so far, so A UNION B EXCEPT C nests as ((A UNION B) EXCEPT C).
      if (!union_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // Operand of UNION and EXCEPT: one query_primary followed by any INTERSECT steps. Its section
    // has no element type, so it adds no node of its own.
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Stops at the first token that is not INTERSECT, returning true even with no intersections.
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // values_expression | simple_query_expression | parenthesized_query_expression table_op_tail
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // Three starting forms chosen by the first token: VALUES, SELECT or a left parenthesis. Only
    // the parenthesised form takes a table_op_tail here, since values_expression and
    // simple_query_expression each call table_op_tail themselves.
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = query_primary_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parenthesized_query_expression table_op_tail
  private static boolean query_primary_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Clauses written after the closing parenthesis, such as an order-by, are taken by the
    // table_op_tail that follows.
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    result_ = result_ && table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_reference TO alias
  public static boolean rename_column_rename_clause(PsiBuilder builder_, int level_) {
    // Old name then new name for RENAME COLUMN. Pinned after the column reference: a missing TO is
    // reported, and the new identifier is still tried because the last step tests pinned_ first.
    if (!recursion_guard_(builder_, level_, "rename_column_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<rename column rename clause>");
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RENAME COLUMN rename_column_rename_clause
  public static boolean rename_column_statement(PsiBuilder builder_, int level_) {
    // Pinned only after both RENAME and COLUMN match; with any other second keyword the section
    // rolls back and the next RENAME alternative starts again at RENAME.
    if (!recursion_guard_(builder_, level_, "rename_column_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DERBY_RENAME, DERBY_COLUMN);
    pinned_ = result_; // pin = 2
    result_ = result_ && rename_column_rename_clause(builder_, level_ + 1);
    // Produces DERBY_ALTER_STATEMENT, as rename_index_statement does; rename_table_statement
    // produces DERBY_ALTER_TABLE_STATEMENT instead.
    exit_section_(builder_, level_, marker_, DERBY_ALTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // index_reference TO alias
  public static boolean rename_index_rename_clause(PsiBuilder builder_, int level_) {
    // Same shape as rename_column_rename_clause except the old name is parsed as an
    // SQL_INDEX_REFERENCE; both build a DERBY_RENAME_TO_CLAUSE node.
    if (!recursion_guard_(builder_, level_, "rename_index_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<rename index rename clause>");
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RENAME INDEX rename_index_rename_clause
  public static boolean rename_index_statement(PsiBuilder builder_, int level_) {
    // RENAME INDEX follows the same rollback rule as RENAME COLUMN: both keywords must match
    // before the statement pins.
    if (!recursion_guard_(builder_, level_, "rename_index_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DERBY_RENAME, DERBY_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && rename_index_rename_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_ALTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference TO alias
  public static boolean rename_table_rename_clause(PsiBuilder builder_, int level_) {
    // Table variant of the rename clause: the old name as SQL_TABLE_REFERENCE, then TO and the new
    // identifier, pinned after the reference.
    if (!recursion_guard_(builder_, level_, "rename_table_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<rename table rename clause>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RENAME TABLE rename_table_rename_clause
  public static boolean rename_table_statement(PsiBuilder builder_, int level_) {
    // Tried last among the RENAME forms in dml_statement; it pins after both RENAME and TABLE.
    if (!recursion_guard_(builder_, level_, "rename_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DERBY_RENAME, DERBY_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && rename_table_rename_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression (priority 3) | simple_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // One row of a VALUES list. parseSimpleExpression is first called with priority 3; if that
    // fails it is retried with 0, the value where_clause and having_clause pass.
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // comma_row_constructor
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    // Continues a VALUES list after the first row. The _LEFT_ marker wraps the first row together
    // with what follows, and parseAsTree receives comma_row_constructor_parser_ so it can invoke
    // comma_row_constructor as a value.
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // row_constructor row_constructor_comma_expression? table_op_tail
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    // Rows of a VALUES expression plus trailing clauses. The first element always matches, so
    // pinned_ is true from the start and this returns true even when no row follows VALUES; a
    // missing row is reported as an error instead.
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The row result goes through report_error_, so the optional tail and table_op_tail still run
    // after a broken row.
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, row_constructor_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // nothing
  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    // Matches nothing and always succeeds; as the pinned first element it commits the whole list
    // as soon as it is entered.
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    // Further rows are optional, so a list with one row is complete.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AS? alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // Column alias in a select list, as in price AS p or price p. _LEFT_ makes the
    // DERBY_SELECT_ALIAS_DEFINITION node wrap the expression parsed just before it.
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    // alias_condition gates the alias; when it fails, a consumed AS rolls back with the section.
    result_ = result_ && DerbyGeneratedParser.alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  /* ********************************************************** */
  // SELECT all_distinct select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // Pinned on SELECT, so SELECT with an empty or broken target list still yields a
    // DERBY_SELECT_CLAUSE node plus an error.
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_SELECT);
    pinned_ = result_; // pin = 1
    // all_distinct always returns true, so report_error_ here never adds a message, and the target
    // list is parsed in every case once SELECT is pinned.
    result_ = result_ && report_error_(builder_, all_distinct(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // query_expression updatability_clause? (WITH (RR|RS|CS|UR))?
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // Top-level query statement: the query, an optional FOR updatability clause, then an optional
    // WITH keyword pair. There is no first-token precheck, so query_expression alone decides
    // whether the statement starts here.
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    // select_statement_1 always returns true, so pinned_ equals the query_expression result; once
    // a query parsed this statement succeeds whatever follows.
    pinned_ = result_; // pin = 2
    result_ = result_ && select_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_SELECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // updatability_clause?
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_1")) return false;
    // Optional; the FOR clause result is ignored.
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // (WITH (RR|RS|CS|UR))?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    select_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH (RR|RS|CS|UR)
  private static boolean select_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // WITH must be followed by one of the four listed keywords; otherwise the marker rolls back
    // and WITH stays in the token stream.
    result_ = consumeToken(builder_, DERBY_WITH);
    result_ = result_ && select_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RR|RS|CS|UR
  private static boolean select_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_RR);
    if (!result_) result_ = consumeToken(builder_, DERBY_RS);
    if (!result_) result_ = consumeToken(builder_, DERBY_CS);
    if (!result_) result_ = consumeToken(builder_, DERBY_UR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    // One select-list item: an expression at priority 0 and an optional alias. This section has no
    // element type, so no extra node wraps the item.
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (COMMA select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Select list, pinned after the first item: once one target parsed, the list is committed even
    // if a later item is broken.
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Ends at the first position that does not start with a comma.
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // Unlike the comma steps in the FROM and SET lists, this one is pinned on the comma: in SELECT
    // a, FROM t the comma is kept and the missing target is reported here rather than the comma
    // being rolled back.
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression OP_EQ simple_expression
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    // One SET assignment. The left side is parsed with priority 1 and the right with priority 0.
    // Pinned after the left side, so a missing = is reported and the right-hand expression is
    // still tried.
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_OP_EQ));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, DERBY_SET_ASSIGNMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET set_clause_body
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    // Pinned on SET: UPDATE t SET with no assignment keeps the DERBY_SET_CLAUSE node and reports
    // the error.
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_clause_body(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_assignment (COMMA set_assignment)*
  static boolean set_clause_body(PsiBuilder builder_, int level_) {
    // Assignments separated by commas; at least one is required, and the first failed step ends
    // the list.
    if (!recursion_guard_(builder_, level_, "set_clause_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && set_clause_body_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA set_assignment)*
  private static boolean set_clause_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_body_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!set_clause_body_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_clause_body_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_body_1_0(PsiBuilder builder_, int level_) {
    // Not pinned, so a trailing comma with no assignment after it, as in SET a = 1, WHERE ...,
    // rolls back and stays unconsumed.
    if (!recursion_guard_(builder_, level_, "set_clause_body_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // select_clause table_expression? table_op_tail
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // Plain SELECT query: the select clause, an optional FROM part, then trailing clauses. This
    // method is not pinned, but select_clause pins on SELECT and the other two steps always return
    // true, so it succeeds whenever SELECT is next.
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    // table_op_tail here binds trailing clauses to this SELECT: in A UNION SELECT b FROM u
    // followed by trailing clauses, the second operand consumes them and union_expression's own
    // table_op_tail finds nothing left.
    result_ = result_ && table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_SIMPLE_QUERY_EXPRESSION, result_);
    return result_;
  }

  // table_expression?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // FROM and what follows are optional, so a SELECT with no FROM is accepted.
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AS? alias_condition identifier
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    // Alias for an UPDATE or DELETE target, as in UPDATE orders o. It uses the same AS and
    // alias_condition steps as the select alias but builds DERBY_TABLE_ALIAS_DEFINITION and takes
    // no column alias list.
    if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && DerbyGeneratedParser.alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_TABLE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  /* ********************************************************** */
  // from_clause where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // FROM plus optional WHERE, GROUP BY and HAVING, in that fixed order. Each optional part
    // returns true, so the result rests on from_clause, which is pinned on FROM; a HAVING written
    // before GROUP BY is not picked up here.
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_TABLE_EXPRESSION, result_);
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // Each optional clause checks its own leading keyword and returns false without consuming when
    // it is absent.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (explicit_table_expression|parenthesized_table_expression|table_reference) from_alias_definition?
  static boolean table_factor(PsiBuilder builder_, int level_) {
    // Single table source: a table function, a parenthesised expression or a plain table
    // reference, then an optional alias.
    if (!recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = table_factor_0(builder_, level_ + 1);
    result_ = result_ && table_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // explicit_table_expression|parenthesized_table_expression|table_reference
  private static boolean table_factor_0(PsiBuilder builder_, int level_) {
    // The first two alternatives check for TABLE and a left parenthesis before taking any token,
    // so a plain name reaches table_reference without backtracking.
    if (!recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) result_ = table_reference(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // order_by_clause? offset_clause? fetch_first_clause?
  static boolean table_op_tail(PsiBuilder builder_, int level_) {
    // Optional trailing clauses in a fixed order, all parsed by DerbyDdlParsing. Each part returns
    // true, so this returns true whenever the recursion guard allows and consumes nothing when no
    // clause is present.
    if (!recursion_guard_(builder_, level_, "table_op_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && table_op_tail_1(builder_, level_ + 1);
    result_ = result_ && table_op_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause?
  private static boolean table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0")) return false;
    DerbyDdlParsing.order_by_clause(builder_, level_ + 1);
    return true;
  }

  // offset_clause?
  private static boolean table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_1")) return false;
    DerbyDdlParsing.offset_clause(builder_, level_ + 1);
    return true;
  }

  // fetch_first_clause?
  private static boolean table_op_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_2")) return false;
    DerbyDdlParsing.fetch_first_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference table_alias_definition?
  static boolean table_or_table_alias(PsiBuilder builder_, int level_) {
    // Target table of UPDATE and DELETE FROM: a table reference and an optional alias. No node of
    // its own is built, so both land in the enclosing node.
    if (!recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_alias_definition?
  private static boolean table_or_table_alias_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    // Optional; when no alias parses, the target stays just the reference.
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_factor|parenthesized_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    // Right operand of CROSS and NATURAL joins. table_factor already accepts a parenthesised table
    // expression, so the second alternative is reached only when table_factor fails.
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = table_factor(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // Wraps parseReference in a section typed DERBY_TABLE_REFERENCE. Within this class only
    // table_factor_0 calls it; the other table positions call parseReference with
    // SQL_TABLE_REFERENCE directly.
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, DERBY_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE TABLE table_reference
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    // Pinned after both TRUNCATE and TABLE: a missing table name is reported inside the
    // DERBY_TRUNCATE_TABLE_STATEMENT node, while TRUNCATE followed by another word rolls back.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DERBY_TRUNCATE, DERBY_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, DERBY_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // union_op query_factor table_op_tail
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // One UNION or EXCEPT step. The right operand is a whole query_factor, so it takes its own
    // INTERSECT chain, and the _LEFT_ marker wraps everything parsed before the operator. Pinned
    // on the operator, so a missing operand is reported without giving the keyword back.
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, "<union expression>", DERBY_EXCEPT, DERBY_UNION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, query_factor(builder_, level_ + 1));
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (UNION|EXCEPT) all_distinct?
  static boolean union_op(PsiBuilder builder_, int level_) {
    // UNION is tried before EXCEPT; both are single tokens, and the quantifier after them is
    // optional.
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, "", DERBY_EXCEPT, DERBY_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = union_op_0(builder_, level_ + 1);
    result_ = result_ && all_distinct(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNION|EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_UNION);
    if (!result_) result_ = consumeToken(builder_, DERBY_EXCEPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FOR ((READ|FETCH) ONLY | UPDATE (OF column_list)?)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    // FOR READ ONLY, FOR FETCH ONLY, or FOR UPDATE with an optional OF column list. Pinned on FOR,
    // so FOR followed by none of these still returns true and reports an error.
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_UPDATABILITY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (READ|FETCH) ONLY | UPDATE (OF column_list)?
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The two-token forms are tried in turn with parseTokens at pin 0, so READ or FETCH without
    // ONLY does not count as a match and the next form is tried.
    result_ = parseTokens(builder_, 0, DERBY_READ, DERBY_ONLY);
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_FETCH, DERBY_ONLY);
    if (!result_) result_ = updatability_clause_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE (OF column_list)?
  private static boolean updatability_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // UPDATE alone is accepted; the OF part is optional and rolls back when OF is not followed by
    // a column list.
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && updatability_clause_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OF column_list)?
  private static boolean updatability_clause_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_2_1")) return false;
    updatability_clause_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_list
  private static boolean updatability_clause_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // OF with no valid column list fails here, so its marker restores the position before OF.
    result_ = consumeToken(builder_, DERBY_OF);
    result_ = result_ && DerbyGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_or_table_alias set_clause dml_where_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // UPDATE body: the target table with optional alias, then SET, then an optional WHERE. Pinned
    // after the target, so a missing SET is reported and the WHERE part is still tried.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    result_ = table_or_table_alias(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
    result_ = pinned_ && update_dml_instruction_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    // The WHERE result is ignored, so an UPDATE without a WHERE still succeeds.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // Not pinned on UPDATE; if no table follows, the section rolls back and dml_statement goes on
    // to DELETE and the remaining forms.
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    // Pinned on USING; the column list is parsed by DerbyGeneratedParser.column_list_as_ref_list,
    // the same rule insert_into_target uses for its column list.
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // VALUES row_constructor_list
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    // row_constructor_list is pinned from its first step and so returns true whenever reached,
    // which means VALUES alone succeeds here and a missing row is left as a reported error.
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_VALUES);
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // WHERE (simple_expression)
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // Query WHERE, pinned on WHERE; unlike dml_where_clause it takes only an expression at
    // priority 0, with no cursor form.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, DERBY_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Parser object that forwards to comma_row_constructor, adding one to the level, so
   * row_constructor_comma_expression can pass the rule as a value to parseAsTree; the instance
   * holds no state.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };
}
