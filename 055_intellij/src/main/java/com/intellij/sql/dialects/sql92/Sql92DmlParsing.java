/*
 * Recursive-descent rules for SQL-92 data manipulation: SELECT queries with set operators and
 * joins, plus INSERT, UPDATE and DELETE. Each rule is a static method that reads tokens from the
 * shared PsiBuilder and returns whether it matched. dml_statement tries the four statement kinds
 * in turn. query_expression layers UNION/EXCEPT over INTERSECT over query primaries, and
 * from_clause feeds comma-separated tables into chains of join_expression. Every rule passes
 * recursion_guard_ with a level_ that each nested call raises by one, then brackets its work with
 * enter_section_ and exit_section_, which keep or roll back consumed tokens and name the resulting
 * node.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds only static rules and one Parser object, so all parse state lives in the PsiBuilder passed
 * to each call. Rules here call out to Sql92GeneratedParser, Sql92DdlParsing and Sql92OtherParsing
 * with that same builder and a raised level.
 */
public class Sql92DmlParsing
{
  /**
   * The category string is this class's fully qualified name, so log settings made for that name
   * apply to it.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92DmlParsing");

/**
 * Parses the FROM list as a first from_table followed by zero or more ", from_table" pairs, all
 * under one SQL92_JOIN_EXPRESSION node. With _COLLAPSE_, that node is dropped when it would only
 * wrap a single child node of the same extent, so a lone table in FROM is not wrapped in an extra
 * join node.
 */
static public boolean comma_join_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
	// The first table is required; if it fails, exit_section_ gets false and rewinds the builder
	// to where this rule started.
	result_ = from_table(builder_, level_ + 1);
	result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_JOIN_EXPRESSION, result_, false, null);
	return result_;
}

/**
 * Zero repetitions is allowed, so this always returns true once past the guard.
 */
static private boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
		// empty_element_parsed_guard_ ends the loop when an iteration left the position unchanged,
		// which keeps an element that matches empty input from looping forever.
		if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
	}
	return true;
}

/**
 * One ", table" pair. If the table after the comma fails, the section rolls back to before the
 * comma, so a trailing comma stays unconsumed for the enclosing rule to report.
 */
static private boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_COMMA);
	result_ = result_ && from_table(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * One ", row" step of a VALUES list. The rule is pinned on the comma: once the comma is consumed,
 * a missing row is reported as an error and the rule still returns true instead of backtracking.
 */
static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
	// A cheap lookahead that fails before any marker is opened when the next token is not a comma.
	if (!nextTokenIs(builder_, SQL92_COMMA)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_COMMA);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
	// The pinned_ guard runs clearVariants only after the comma matched, and result_ is checked
	// last so that call always happens in the pinned case.
	result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Parses CORRESPONDING with an optional "BY (column, ...)". Pinning on the keyword means a bare
 * CORRESPONDING is a complete clause, and an SQL92_CORRESPONDING_CLAUSE node is made either way.
 */
static public boolean corresponding_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "corresponding_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_CORRESPONDING)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_CORRESPONDING);
	pinned_ = result_;
	result_ = result_ && corresponding_clause_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_CORRESPONDING_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * The BY part is optional; its result is ignored and this always returns true.
 */
static private boolean corresponding_clause_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "corresponding_clause_1")) return false;
	corresponding_clause_1_0(builder_, level_ + 1);
	return true;
}

/**
 * BY and the column list must both match. For "CORRESPONDING BY" with no valid list, the BY is
 * rolled back and the clause ends after CORRESPONDING.
 */
static private boolean corresponding_clause_1_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "corresponding_clause_1_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_BY);
	result_ = result_ && Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Parses what follows DELETE: either a bare positioned "WHERE CURRENT OF cursor", or "FROM table"
 * with an optional WHERE. For "DELETE FROM t WHERE CURRENT OF c" the first alternative fails at
 * once on its WHERE lookahead. The second then takes FROM t, and dml_where_clause handles the
 * cursor form.
 */
static public boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
	// Only FROM or WHERE can start this instruction. The label string gives the expected-token
	// message a readable name when neither is present.
	if (!nextTokenIs(builder_, "<delete dml instruction>", SQL92_FROM, SQL92_WHERE)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<delete dml instruction>");
	// The positioned form comes first. It is pinned on WHERE, so once it starts it does not fall
	// back to the FROM form.
	result_ = dml_where_current_of_clause(builder_, level_ + 1);
	if (!result_) result_ = delete_dml_instruction_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_DML_INSTRUCTION, result_, false, null);
	return result_;
}

/**
 * The FROM clause is required here and the WHERE clause is optional.
 */
static private boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = delete_from_clause(builder_, level_ + 1);
	result_ = result_ && delete_dml_instruction_1_1(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Absent WHERE is fine: the result of dml_where_clause is discarded.
 */
static private boolean delete_dml_instruction_1_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1_1")) return false;
	dml_where_clause(builder_, level_ + 1);
	return true;
}

/**
 * The DELETE target: FROM and exactly one table reference, with no alias, comma list or joins,
 * unlike from_clause. It produces the same SQL92_FROM_CLAUSE node type. Pinned on FROM, so a
 * missing table is reported rather than undoing the FROM.
 */
static public boolean delete_from_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_FROM)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_FROM);
	pinned_ = result_;
	result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
	exit_section_(builder_, level_, marker_, SQL92_FROM_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Not pinned. If the instruction after DELETE fails, DELETE itself is rolled back and the rule
 * returns false, which lets dml_statement report the whole statement as unmatched.
 */
static public boolean delete_statement(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
	if (!nextTokenIs(builder_, SQL92_DELETE)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_DELETE);
	result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
	exit_section_(builder_, marker_, SQL92_DELETE_STATEMENT, result_);
	return result_;
}

/**
 * Accepts DISTINCT or ALL and creates no node of its own. The empty label passed to nextTokenIs
 * means no named frame is added to the expected-token message.
 */
static boolean distinct_all(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "distinct_all")) return false;
	if (!nextTokenIs(builder_, "", SQL92_ALL, SQL92_DISTINCT)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_DISTINCT);
	if (!result_) result_ = consumeToken(builder_, SQL92_ALL);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Tries SELECT-like statements first, then INSERT, UPDATE and DELETE. The last three fail cheaply
 * on their leading-keyword checks, and select_statement uses a lookahead, so a failed alternative
 * costs little before the next is tried. _COLLAPSE_ drops the SQL92_DML_STATEMENT wrapper when it
 * would only wrap the single statement node of the same extent.
 */
static public boolean dml_statement(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
	result_ = select_statement(builder_, level_ + 1);
	if (!result_) result_ = insert_statement(builder_, level_ + 1);
	if (!result_) result_ = update_statement(builder_, level_ + 1);
	if (!result_) result_ = delete_statement(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_DML_STATEMENT, result_, false, null);
	return result_;
}

/**
 * WHERE for UPDATE and DELETE, which also accepts the cursor form. Pinned on WHERE, so a missing
 * condition is reported and the rule still succeeds.
 */
static public boolean dml_where_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_WHERE)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_WHERE);
	pinned_ = result_;
	result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_WHERE_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Tries "CURRENT OF cursor" before a general expression. If CURRENT matches but OF does not, the
 * pin 0 sequence fails and rolls back, and the same tokens are re-read as an expression.
 */
static private boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = dml_where_clause_1_0(builder_, level_ + 1);
	if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * consumeTokens with pin 0 requires both CURRENT and OF in order; the cursor name must follow.
 */
static private boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeTokens(builder_, 0, SQL92_CURRENT, SQL92_OF);
	result_ = result_ && Sql92OtherParsing.cursor_name(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Standalone positioned WHERE used directly after DELETE. It builds the same SQL92_WHERE_CLAUSE
 * node type as dml_where_clause.
 */
static public boolean dml_where_current_of_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "dml_where_current_of_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_WHERE)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	// Pin index 1 commits the sequence once WHERE is consumed. From then on, a missing CURRENT or
	// OF is reported as an error instead of making the sequence fail.
	result_ = consumeTokens(builder_, 1, SQL92_WHERE, SQL92_CURRENT, SQL92_OF);
	pinned_ = result_;
	result_ = result_ && Sql92OtherParsing.cursor_name(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_WHERE_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * "TABLE name" as a query primary, producing SQL92_EXPLICIT_TABLE_EXPRESSION. Both parts are
 * required and the rule is not pinned.
 */
static public boolean explicit_table_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
	if (!nextTokenIs(builder_, SQL92_TABLE)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_TABLE);
	result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
	exit_section_(builder_, marker_, SQL92_EXPLICIT_TABLE_EXPRESSION, result_);
	return result_;
}

/**
 * Negative lookahead for FROM-list aliases. It succeeds only when the next token is neither a
 * reserved keyword, as judged by reservedKeywordCondition, nor one of the clause and join keywords
 * listed below. The _NOT_ section always rewinds, so nothing is consumed. For example, in "FROM t
 * LEFT JOIN u", LEFT is in the list, so it is not taken as an alias of t.
 */
static boolean from_alias_condition(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
	result_ = !from_alias_condition_0(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

/**
 * Unlike select_alias_condition_0, this list includes the join words CROSS, FULL, INNER, JOIN,
 * LEFT, NATURAL and RIGHT, because those can follow a table in FROM. It omits FROM and INTO.
 */
static private boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = reservedKeywordCondition(builder_, level_ + 1);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_CROSS);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_EXCEPT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_FOR);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_FULL);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_GROUP);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_HAVING);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_INNER);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_INTERSECT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_JOIN);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_LEFT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_NATURAL);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_ON);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_ORDER);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_RIGHT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_UNION);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_USING);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_WHERE);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_WITH);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Parses "[AS] name [(columns)]" after a FROM table. _LEFT_ makes the finished node precede the
 * node completed just before it, so "t AS x" becomes one SQL92_FROM_ALIAS_DEFINITION node
 * containing the reference t. If AS is followed by a listed keyword, the condition fails and the
 * whole section, AS included, is rolled back.
 */
static public boolean from_alias_definition(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<from alias definition>");
	result_ = from_alias_definition_0(builder_, level_ + 1);
	result_ = result_ && from_alias_condition(builder_, level_ + 1);
	// parseIdentifier runs only after the keyword check has passed, so the alias is never one of
	// the excluded keywords.
	result_ = result_ && parseIdentifier(builder_, level_ + 1);
	result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_FROM_ALIAS_DEFINITION, result_, false, null);
	return result_;
}

/**
 * AS is optional; this succeeds whether or not it is present.
 */
static private boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
	consumeToken(builder_, SQL92_AS);
	return true;
}

/**
 * The column alias list is optional, and its result is ignored.
 */
static private boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
	Sql92DdlParsing.column_alias_list(builder_, level_ + 1);
	return true;
}

/**
 * FROM followed by the comma-separated table list. Pinned on FROM, so "FROM" with no tables still
 * yields an SQL92_FROM_CLAUSE node plus an error.
 */
static public boolean from_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_FROM)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_FROM);
	pinned_ = result_;
	result_ = result_ && comma_join_expression(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_FROM_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * One FROM-list entry: a table or parenthesized expression, an optional alias, then any number of
 * joins. For "a x JOIN b ON p", table_primary takes a, the alias takes x, and the loop takes the
 * join. Each join node wraps what came before through _LEFT_.
 */
static boolean from_table(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_table")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = table_primary(builder_, level_ + 1);
	result_ = result_ && from_table_1(builder_, level_ + 1);
	result_ = result_ && from_table_2(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * The alias is optional; a failed alias rolls back and is ignored.
 */
static private boolean from_table_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
	from_alias_definition(builder_, level_ + 1);
	return true;
}

/**
 * Joins are repeated, and each left-wraps the node built so far, so "a JOIN b JOIN c" nests as ((a
 * JOIN b) JOIN c) at this level.
 */
static private boolean from_table_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!join_expression(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "from_table_2", pos_)) break;
	}
	return true;
}

/**
 * GROUP BY with one or more grouping columns. Pin index 1 commits once GROUP is consumed, so a
 * missing BY is reported rather than undoing GROUP.
 */
static public boolean group_by_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_GROUP)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeTokens(builder_, 1, SQL92_GROUP, SQL92_BY);
	pinned_ = result_;
	// report_error_ records an error when the first column fails. The next line is guarded by
	// pinned_ rather than result_, so the comma loop still runs and later columns are still
	// parsed.
	result_ = result_ && report_error_(builder_, grouping_column(builder_, level_ + 1));
	// The loop call sits before result_ in the expression so that it is evaluated even when an
	// earlier part failed.
	result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, SQL92_GROUP_BY_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

static private boolean group_by_clause_3(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!group_by_clause_3_0(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
	}
	return true;
}

/**
 * One ", column" pair. An unmatched column rolls back the comma, ending the list.
 */
static private boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_COMMA);
	result_ = result_ && grouping_column(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * A column reference with an optional COLLATE clause; no node of its own.
 */
static boolean grouping_column(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "grouping_column")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
	result_ = result_ && grouping_column_1(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

static private boolean grouping_column_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "grouping_column_1")) return false;
	Sql92DdlParsing.collate_clause(builder_, level_ + 1);
	return true;
}

/**
 * HAVING with one expression. Pinned on HAVING, so a missing expression is reported and the rule
 * still succeeds.
 */
static public boolean having_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "having_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_HAVING)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_HAVING);
	pinned_ = result_;
	result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
	exit_section_(builder_, level_, marker_, SQL92_HAVING_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * ORDER BY and the updatability clause after a query expression. Both are optional, so this
 * matches even when neither follows. The section uses _LEFT_INNER_ and no element type of its own.
 */
static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
	result_ = inner_table_op_tail_0(builder_, level_ + 1);
	result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

static private boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
	Sql92DdlParsing.order_by_clause(builder_, level_ + 1);
	return true;
}

static private boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
	Sql92DdlParsing.updatability_clause(builder_, level_ + 1);
	return true;
}

/**
 * Parses "INTO target" and then either DEFAULT VALUES or a query expression. It is pinned once the
 * INTO clause matches, so a bad source after a good target is reported without undoing the target.
 * Example: "INTO t (a, b) VALUES (1, 2)" reaches values_expression through query_expression and
 * query_primary.
 */
static public boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
	if (!nextTokenIs(builder_, SQL92_INTO)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = insert_into_clause(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_DML_INSTRUCTION, result_, pinned_, null);
	return result_ || pinned_;
}

static private boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	// parseTokens with pin 0 needs DEFAULT and VALUES together. Otherwise nothing is consumed and
	// the query-expression branch is tried, which is where a plain "VALUES (...)" ends up.
	result_ = parseTokens(builder_, 0, SQL92_DEFAULT, SQL92_VALUES);
	if (!result_) result_ = query_expression(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * INTO plus target with no node of its own. The target rule supplies the SQL92_TABLE_COLUMN_LIST
 * node.
 */
static boolean insert_into_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_INTO)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_INTO);
	pinned_ = result_;
	result_ = result_ && insert_into_target(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Decides whether a '(' after the INSERT table starts a column list. It accepts only when the
 * parenthesis is not followed by SELECT, so in "INSERT INTO t (SELECT ...)" the parenthesis is
 * left for the query expression. With no '(' at all, this returns false and the optional column
 * list is skipped.
 */
static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
	if (!nextTokenIsFast(builder_, SQL92_LEFT_PAREN)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
	result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

/**
 * A two-token probe that is rolled back by the enclosing _NOT_ section whatever it matches.
 */
static private boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeTokenFast(builder_, SQL92_LEFT_PAREN);
	result_ = result_ && consumeToken(builder_, SQL92_SELECT);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * A table reference with an optional column list, always under an SQL92_TABLE_COLUMN_LIST node
 * even when no list is present. A failed table reference fails the rule, and insert_into_clause
 * reports it through its pin.
 */
static public boolean insert_into_target(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
	result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
	result_ = result_ && insert_into_target_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_TABLE_COLUMN_LIST, result_, false, null);
	return result_;
}

/**
 * The column list is optional; this always returns true.
 */
static private boolean insert_into_target_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
	insert_into_target_1_0(builder_, level_ + 1);
	return true;
}

/**
 * The lookahead must pass before the column list is tried, so "(SELECT" is never parsed as
 * columns.
 */
static private boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = insert_into_column_list_condition(builder_, level_ + 1);
	result_ = result_ && Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * INSERT plus instruction, not pinned. If the instruction fails, INSERT is rolled back too.
 */
static public boolean insert_statement(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
	if (!nextTokenIs(builder_, SQL92_INSERT)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_INSERT);
	result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
	exit_section_(builder_, marker_, SQL92_INSERT_STATEMENT, result_);
	return result_;
}

/**
 * "INTERSECT [ALL] [CORRESPONDING...] primary". _LEFT_ makes the node wrap the preceding operand,
 * and query_factor_1 repeats it, so "a INTERSECT b INTERSECT c" nests as ((a INTERSECT b)
 * INTERSECT c). Pinned on the operator, so a missing right operand is reported rather than undoing
 * the operator.
 */
static public boolean intersect_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
	if (!nextTokenIs(builder_, SQL92_INTERSECT)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
	result_ = intersect_op(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && query_primary(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_INTERSECT_EXPRESSION, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * INTERSECT is required; ALL and the corresponding clause are each optional and tried in that
 * order.
 */
static boolean intersect_op(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "intersect_op")) return false;
	if (!nextTokenIs(builder_, SQL92_INTERSECT)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_INTERSECT);
	result_ = result_ && intersect_op_1(builder_, level_ + 1);
	result_ = result_ && intersect_op_2(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * ALL is optional.
 */
static private boolean intersect_op_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "intersect_op_1")) return false;
	consumeToken(builder_, SQL92_ALL);
	return true;
}

/**
 * CORRESPONDING is optional; failure is ignored.
 */
static private boolean intersect_op_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "intersect_op_2")) return false;
	corresponding_clause(builder_, level_ + 1);
	return true;
}

/**
 * CROSS JOIN with both keywords required (pin 0). "CROSS" alone fails and rolls back.
 */
static boolean join1_op(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join1_op")) return false;
	if (!nextTokenIs(builder_, SQL92_CROSS)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeTokens(builder_, 0, SQL92_CROSS, SQL92_JOIN);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Covers "[NATURAL] [join type] JOIN". Plain "JOIN", "NATURAL JOIN" and "LEFT OUTER JOIN" all
 * match. For "NATURAL RIGHT OUTER JOIN", join2_op_0 takes NATURAL, join_type takes RIGHT and
 * OUTER, and this line takes JOIN.
 */
static boolean join2_op(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join2_op")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = join2_op_0(builder_, level_ + 1);
	result_ = result_ && join2_op_1(builder_, level_ + 1);
	result_ = result_ && consumeToken(builder_, SQL92_JOIN);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * NATURAL is optional.
 */
static private boolean join2_op_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
	consumeToken(builder_, SQL92_NATURAL);
	return true;
}

/**
 * The join type is optional, which lets a bare JOIN through.
 */
static private boolean join2_op_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join2_op_1")) return false;
	join_type(builder_, level_ + 1);
	return true;
}

/**
 * ON with an expression. Pinned on ON, so "ON" with no condition yields an error node instead of
 * backtracking.
 */
static public boolean join_condition_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_ON)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_ON);
	pinned_ = result_;
	result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
	exit_section_(builder_, level_, marker_, SQL92_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * One join applied to the node just completed; _LEFT_ makes the SQL92_JOIN_EXPRESSION node start
 * at that earlier node. CROSS JOIN is tried first and takes no condition. Every other join form
 * may carry ON or USING.
 */
static public boolean join_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_expression")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
	result_ = join_expression_0(builder_, level_ + 1);
	if (!result_) result_ = join_expression_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_JOIN_EXPRESSION, result_, false, null);
	return result_;
}

/**
 * Pinned on CROSS JOIN, so a missing operand is reported while the operator stays consumed.
 */
static private boolean join_expression_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = join1_op(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && join_operand(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Pinned on the join operator. A missing operand is reported, and the guard on the next line is
 * pinned_, so ON/USING is still looked for.
 */
static private boolean join_expression_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = join2_op(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, join_operand(builder_, level_ + 1));
	// The condition call comes before result_ in the expression so it is evaluated even if the
	// operand failed.
	result_ = pinned_ && join_expression_1_2(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * The condition is optional, so "a JOIN b" with no ON or USING is accepted.
 */
static private boolean join_expression_1_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_expression_1_2")) return false;
	join_expression_1_2_0(builder_, level_ + 1);
	return true;
}

/**
 * ON is tried before USING. Each checks its own keyword first, so at most one is consumed.
 */
static private boolean join_expression_1_2_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_expression_1_2_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = join_condition_clause(builder_, level_ + 1);
	if (!result_) result_ = using_clause(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * A right-hand join operand: a table with an optional alias and its own trailing joins, or else
 * any query primary such as a parenthesized query or VALUES. For "a JOIN b JOIN c ON p", the loop
 * inside join_operand_0 attaches "JOIN c ON p" to b before the outer join returns, so the outer
 * join over a ends up with no condition of its own.
 */
static boolean join_operand(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_operand")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = join_operand_0(builder_, level_ + 1);
	if (!result_) result_ = query_primary(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

static private boolean join_operand_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_operand_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	// table_reference is tried before the query_primary fallback.
	result_ = table_reference(builder_, level_ + 1);
	result_ = result_ && join_operand_0_1(builder_, level_ + 1);
	result_ = result_ && join_operand_0_2(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * The alias is optional; the table alias keyword exclusions stop a following JOIN or ON from being
 * read as an alias.
 */
static private boolean join_operand_0_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_operand_0_1")) return false;
	table_alias_definition(builder_, level_ + 1);
	return true;
}

/**
 * Nested joins bind to this operand first, which produces the right-leaning grouping described
 * above.
 */
static private boolean join_operand_0_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_operand_0_2")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!join_expression(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "join_operand_0_2", pos_)) break;
	}
	return true;
}

/**
 * Accepts INNER, LEFT/RIGHT/FULL with optional OUTER, or UNION, with no node.
 */
static boolean join_type(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_type")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_INNER);
	if (!result_) result_ = join_type_1(builder_, level_ + 1);
	if (!result_) result_ = consumeToken(builder_, SQL92_UNION);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * The direction word is required and OUTER is optional.
 */
static private boolean join_type_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_type_1")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = join_type_1_0(builder_, level_ + 1);
	result_ = result_ && join_type_1_1(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * LEFT, RIGHT or FULL, tried in that order.
 */
static private boolean join_type_1_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_type_1_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_LEFT);
	if (!result_) result_ = consumeToken(builder_, SQL92_RIGHT);
	if (!result_) result_ = consumeToken(builder_, SQL92_FULL);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * OUTER is optional.
 */
static private boolean join_type_1_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "join_type_1_1")) return false;
	consumeToken(builder_, SQL92_OUTER);
	return true;
}

/**
 * A table followed by at least one join, used as the last query_primary alternative. Because a
 * join is required, a bare "t" or "t x" does not match here.
 */
static boolean joined_table(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "joined_table")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = table_reference(builder_, level_ + 1);
	result_ = result_ && joined_table_1(builder_, level_ + 1);
	result_ = result_ && joined_table_2(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * The alias is optional.
 */
static private boolean joined_table_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "joined_table_1")) return false;
	table_alias_definition(builder_, level_ + 1);
	return true;
}

/**
 * The first join is required. The loop checks result_ at its top, so it exits at once when that
 * first join failed, and otherwise collects any further joins.
 */
static private boolean joined_table_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "joined_table_2")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = join_expression(builder_, level_ + 1);
	while (true) {
		int pos_ = current_position_(builder_);
		if (!result_) break;
		if (!join_expression(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "joined_table_2", pos_)) break;
	}
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * "( query )". Pinned on '(', so once a parenthesis is consumed this rule never backtracks; a bad
 * inner query or missing ')' is reported.
 */
static public boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
	if (!nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_LEFT_PAREN);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
	// The right parenthesis is still consumed when the inner query failed, because the guard is
	// pinned_, not result_.
	result_ = pinned_ && consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
	exit_section_(builder_, level_, marker_, SQL92_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * "( query-or-table )" inside FROM. Pinned on '(' like the query form, and closing ')' is
 * attempted even after an inner failure.
 */
static public boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
	if (!nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_LEFT_PAREN);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
	result_ = pinned_ && consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
	exit_section_(builder_, level_, marker_, SQL92_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * The query is tried before the table. "(a JOIN b ON p)" is taken by query_expression through
 * joined_table, while "(t)" fails joined_table, which needs a join, and falls through to
 * from_table.
 */
static private boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = query_expression(builder_, level_ + 1);
	if (!result_) result_ = from_table(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Parses query_factor followed by any number of UNION/EXCEPT factors. Since factors absorb
 * INTERSECT first, "A UNION B INTERSECT C" groups as A UNION (B INTERSECT C). _COLLAPSE_ drops the
 * SQL92_QUERY_EXPRESSION wrapper when it would only wrap the single child node of the same extent.
 */
static public boolean query_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_expression")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
	result_ = query_factor(builder_, level_ + 1);
	result_ = result_ && query_expression_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_QUERY_EXPRESSION, result_, false, null);
	return result_;
}

/**
 * Zero or more union steps; each left-wraps the expression so far.
 */
static private boolean query_expression_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!union_expression(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
	}
	return true;
}

/**
 * One query primary and its INTERSECT chain, with no node of its own.
 */
static boolean query_factor(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_factor")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = query_primary(builder_, level_ + 1);
	result_ = result_ && query_factor_1(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Zero or more intersect steps; each left-wraps the previous one.
 */
static private boolean query_factor_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!intersect_expression(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
	}
	return true;
}

/**
 * Tries SELECT, VALUES, TABLE and '(' forms, which each check their own leading token, before
 * joined_table. joined_table is last, so it is reached only when none of those keywords or a
 * parenthesis starts the primary.
 */
static boolean query_primary(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_primary")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = simple_query_expression(builder_, level_ + 1);
	if (!result_) result_ = values_expression(builder_, level_ + 1);
	if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
	if (!result_) result_ = query_primary_3(builder_, level_ + 1);
	if (!result_) result_ = joined_table(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * A parenthesized query with an optional alias and trailing joins, as in "(SELECT ...) x JOIN t ON
 * p".
 */
static private boolean query_primary_3(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_primary_3")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = parenthesized_query_expression(builder_, level_ + 1);
	result_ = result_ && query_primary_3_1(builder_, level_ + 1);
	result_ = result_ && query_primary_3_2(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * The alias is optional.
 */
static private boolean query_primary_3_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_primary_3_1")) return false;
	table_alias_definition(builder_, level_ + 1);
	return true;
}

/**
 * Zero or more joins; each wraps the node before it.
 */
static private boolean query_primary_3_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "query_primary_3_2")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!join_expression(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "query_primary_3_2", pos_)) break;
	}
	return true;
}

/**
 * Calls parseSimpleExpression with argument 3 first and, if that fails, with argument 0. A row
 * matches if either call succeeds.
 */
static boolean row_constructor(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = parseSimpleExpression(builder_, level_ + 1, 3);
	if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Parses the comma-separated rows that follow the first VALUES row by handing
 * comma_row_constructor to parseAsTree as its element parser. The _LEFT_ section starts at the
 * node completed just before, and no element type is assigned here.
 */
static public boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
	result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

/**
 * Wraps comma_row_constructor as a GeneratedParserUtilBase.Parser because parseAsTree takes a
 * parser object; the level is raised by one on each call.
 */
static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };
/**
 * The VALUES row list: a first row, then the optional comma tail. The first part always returns
 * true, so pinned_ is set before any token is read. This rule therefore returns true even when no
 * row is present, and a missing first row is reported as an error.
 */
static boolean row_constructor_list(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = row_constructor_list_0(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
	result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Matches nothing and always succeeds. This is what pins row_constructor_list from the start.
 */
static private boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
	return true;
}

/**
 * The comma tail is optional; its result is ignored.
 */
static private boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
	row_constructor_comma_expression(builder_, level_ + 1);
	return true;
}

/**
 * Negative lookahead for SELECT-item aliases. It succeeds only when the next token is neither a
 * reserved keyword, as judged by reservedKeywordCondition, nor a listed clause keyword, and it
 * consumes nothing. In "SELECT a FROM t", FROM is listed, so it is not read as an alias of a.
 */
static boolean select_alias_condition(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
	result_ = !select_alias_condition_0(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

/**
 * Lists FROM and INTO, which can follow a select item, but not the join words that the table alias
 * lists exclude.
 */
static private boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = reservedKeywordCondition(builder_, level_ + 1);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_EXCEPT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_FOR);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_FROM);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_GROUP);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_HAVING);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_INTERSECT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_INTO);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_ON);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_ORDER);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_UNION);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_USING);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_WHERE);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_WITH);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * "[AS] name" after a select item. _LEFT_ makes the SQL92_SELECT_ALIAS_DEFINITION node include the
 * preceding expression. Unlike table aliases, no column alias list is accepted here.
 */
static public boolean select_alias_definition(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
	result_ = select_alias_definition_0(builder_, level_ + 1);
	result_ = result_ && select_alias_condition(builder_, level_ + 1);
	result_ = result_ && parseIdentifier(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_SELECT_ALIAS_DEFINITION, result_, false, null);
	return result_;
}

/**
 * AS is optional.
 */
static private boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
	consumeToken(builder_, SQL92_AS);
	return true;
}

/**
 * "SELECT [DISTINCT|ALL] targets". Pinned on SELECT, so a missing or bad target list is reported
 * while SELECT stays consumed.
 */
static public boolean select_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_SELECT)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_SELECT);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
	// The target list runs even if the quantifier step failed, since the guard is pinned_.
	result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, SQL92_SELECT_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * DISTINCT or ALL is optional.
 */
static private boolean select_clause_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
	distinct_all(builder_, level_ + 1);
	return true;
}

/**
 * "INTO p1, p2, ..." of parameter references. Pinned on INTO, so the comma loop still runs after a
 * missing first parameter.
 */
static public boolean select_into_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_INTO)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_INTO);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE));
	result_ = pinned_ && select_into_clause_2(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, SQL92_SELECT_INTO_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Zero or more ", parameter" pairs; a comma without a parameter is rolled back.
 */
static private boolean select_into_clause_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_into_clause_2")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!select_into_clause_2_0(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "select_into_clause_2", pos_)) break;
	}
	return true;
}

static private boolean select_into_clause_2_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_into_clause_2_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_COMMA);
	result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * A query expression plus its optional ORDER BY and updatability tail. Pinning happens only after
 * the whole query expression matched. A failure before that rolls everything back, so
 * dml_statement can go on to try INSERT, UPDATE and DELETE.
 */
static public boolean select_statement(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_statement")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
	result_ = select_statement_0(builder_, level_ + 1);
	result_ = result_ && query_expression(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_SELECT_STATEMENT, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Positive lookahead: the _AND_ section checks without consuming. It lets the rule proceed when
 * the next token is not a reserved keyword, or is SELECT, VALUES or TABLE. Any other token
 * accepted by reservedKeywordCondition makes select_statement fail before query_expression is
 * tried.
 */
static private boolean select_statement_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_statement_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _AND_, null);
	result_ = select_statement_0_0(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

static private boolean select_statement_0_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_statement_0_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = select_statement_0_0_0(builder_, level_ + 1);
	// These three keywords pass even when reservedKeywordCondition would reject them.
	if (!result_) result_ = consumeToken(builder_, SQL92_SELECT);
	if (!result_) result_ = consumeToken(builder_, SQL92_VALUES);
	if (!result_) result_ = consumeToken(builder_, SQL92_TABLE);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Inverts reservedKeywordCondition inside a _NOT_ section, so the check never consumes the
 * keyword.
 */
static private boolean select_statement_0_0_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_statement_0_0_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
	result_ = !reservedKeywordCondition(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

/**
 * One select item: an expression and an optional alias.
 */
static boolean select_target(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_target")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = parseSimpleExpression(builder_, level_ + 1, 0);
	result_ = result_ && select_target_1(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * The alias is optional; the select alias condition keeps FROM and similar keywords out of it.
 */
static private boolean select_target_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
	select_alias_definition(builder_, level_ + 1);
	return true;
}

/**
 * One or more select items. Pinned on the first item, so trailing comma items are parsed and
 * reported within this rule.
 */
static boolean select_target_list(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = select_target(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && select_target_list_1(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Zero or more ", item" steps.
 */
static private boolean select_target_list_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!select_target_list_1_0(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
	}
	return true;
}

/**
 * Pinned on the comma: for "a, FROM t" the comma stays consumed and the missing item is reported,
 * rather than the comma being handed back.
 */
static private boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_COMMA);
	pinned_ = result_;
	result_ = result_ && select_target(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * "column = expression" as an SQL92_SET_ASSIGNMENT node. Pinned on the column reference, so a
 * missing '=' is reported and, because the next guard is pinned_, the expression is still parsed.
 */
static public boolean set_assignment(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
	result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, consumeToken(builder_, SQL92_OP_EQ));
	result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
	exit_section_(builder_, level_, marker_, SQL92_SET_ASSIGNMENT, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * "SET assignment, ..." as an SQL92_SET_CLAUSE node. Pinned on SET, and the comma loop runs even
 * when the first assignment failed.
 */
static public boolean set_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "set_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_SET)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_SET);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, set_assignment(builder_, level_ + 1));
	result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, SQL92_SET_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * Zero or more ", assignment" steps.
 */
static private boolean set_clause_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "set_clause_2")) return false;
	while (true) {
		int pos_ = current_position_(builder_);
		if (!set_clause_2_0(builder_, level_ + 1)) break;
		if (!empty_element_parsed_guard_(builder_, "set_clause_2", pos_)) break;
	}
	return true;
}

/**
 * A comma without a following assignment is rolled back, ending the list.
 */
static private boolean set_clause_2_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "set_clause_2_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_COMMA);
	result_ = result_ && set_assignment(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * SELECT clause, optional INTO, optional FROM-based table expression. Without FROM, "SELECT 1"
 * still matches and yields an SQL92_SIMPLE_QUERY_EXPRESSION node.
 */
static public boolean simple_query_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
	if (!nextTokenIs(builder_, SQL92_SELECT)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = select_clause(builder_, level_ + 1);
	result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
	result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
	exit_section_(builder_, marker_, SQL92_SIMPLE_QUERY_EXPRESSION, result_);
	return result_;
}

/**
 * INTO is optional.
 */
static private boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
	select_into_clause(builder_, level_ + 1);
	return true;
}

/**
 * The table expression is optional; it needs FROM to start.
 */
static private boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
	table_expression(builder_, level_ + 1);
	return true;
}

/**
 * Negative lookahead for table aliases after join operands, joined tables and parenthesized
 * queries. It excludes the same keywords as from_alias_condition_0 and consumes nothing.
 */
static boolean table_alias_condition(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_alias_condition")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
	result_ = !table_alias_condition_0(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, null, result_, false, null);
	return result_;
}

/**
 * Same keyword list as the FROM alias check, including the join words, so "t LEFT JOIN u" does not
 * read LEFT as an alias.
 */
static private boolean table_alias_condition_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_alias_condition_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = reservedKeywordCondition(builder_, level_ + 1);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_CROSS);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_EXCEPT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_FOR);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_FULL);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_GROUP);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_HAVING);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_INNER);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_INTERSECT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_JOIN);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_LEFT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_NATURAL);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_ON);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_ORDER);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_RIGHT);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_UNION);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_USING);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_WHERE);
	if (!result_) result_ = consumeTokenFast(builder_, SQL92_WITH);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * Same shape as from_alias_definition, "[AS] name [(columns)]" wrapping the preceding node through
 * _LEFT_, but it produces an SQL92_TABLE_ALIAS_DEFINITION node.
 */
static public boolean table_alias_definition(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<table alias definition>");
	result_ = table_alias_definition_0(builder_, level_ + 1);
	result_ = result_ && table_alias_condition(builder_, level_ + 1);
	result_ = result_ && parseIdentifier(builder_, level_ + 1);
	result_ = result_ && table_alias_definition_3(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_TABLE_ALIAS_DEFINITION, result_, false, null);
	return result_;
}

/**
 * AS is optional.
 */
static private boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
	consumeToken(builder_, SQL92_AS);
	return true;
}

/**
 * The column alias list is optional.
 */
static private boolean table_alias_definition_3(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_alias_definition_3")) return false;
	Sql92DdlParsing.column_alias_list(builder_, level_ + 1);
	return true;
}

/**
 * FROM, then optional WHERE, GROUP BY and HAVING in that fixed order. A clause out of order, such
 * as WHERE after HAVING, is not consumed here and is left to the caller.
 */
static public boolean table_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_expression")) return false;
	if (!nextTokenIs(builder_, SQL92_FROM)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = from_clause(builder_, level_ + 1);
	result_ = result_ && table_expression_1(builder_, level_ + 1);
	result_ = result_ && table_expression_2(builder_, level_ + 1);
	result_ = result_ && table_expression_3(builder_, level_ + 1);
	exit_section_(builder_, marker_, SQL92_TABLE_EXPRESSION, result_);
	return result_;
}

/**
 * WHERE is optional.
 */
static private boolean table_expression_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
	where_clause(builder_, level_ + 1);
	return true;
}

/**
 * GROUP BY is optional.
 */
static private boolean table_expression_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
	group_by_clause(builder_, level_ + 1);
	return true;
}

/**
 * HAVING is optional.
 */
static private boolean table_expression_3(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
	having_clause(builder_, level_ + 1);
	return true;
}

/**
 * A named table first, then a parenthesized table or query expression, with no node of its own.
 */
static boolean table_primary(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_primary")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = table_reference(builder_, level_ + 1);
	if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * One table reference under an SQL92_TABLE_REFERENCE node. _COLLAPSE_ drops that wrapper when it
 * would only wrap a single child node of the same extent.
 */
static public boolean table_reference(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "table_reference")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
	result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
	exit_section_(builder_, level_, marker_, SQL92_TABLE_REFERENCE, result_, false, null);
	return result_;
}

/**
 * "UNION|EXCEPT [ALL] [CORRESPONDING...] factor". The right side is a query_factor, so INTERSECT
 * binds tighter. _LEFT_ wraps the expression so far, giving ((a UNION b) EXCEPT c) for a chain.
 * Pinned on the operator, so a missing right side is reported.
 */
static public boolean union_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "union_expression")) return false;
	if (!nextTokenIs(builder_, "<union expression>", SQL92_EXCEPT, SQL92_UNION)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<union expression>");
	result_ = union_op(builder_, level_ + 1);
	pinned_ = result_;
	result_ = result_ && query_factor(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_UNION_EXPRESSION, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * The operator word is required; ALL and CORRESPONDING are each optional.
 */
static boolean union_op(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "union_op")) return false;
	if (!nextTokenIs(builder_, "", SQL92_EXCEPT, SQL92_UNION)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = union_op_0(builder_, level_ + 1);
	result_ = result_ && union_op_1(builder_, level_ + 1);
	result_ = result_ && union_op_2(builder_, level_ + 1);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * UNION is tried before EXCEPT; exactly one is consumed.
 */
static private boolean union_op_0(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_UNION);
	if (!result_) result_ = consumeToken(builder_, SQL92_EXCEPT);
	exit_section_(builder_, marker_, null, result_);
	return result_;
}

/**
 * ALL is optional.
 */
static private boolean union_op_1(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
	consumeToken(builder_, SQL92_ALL);
	return true;
}

/**
 * The corresponding clause is optional.
 */
static private boolean union_op_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "union_op_2")) return false;
	corresponding_clause(builder_, level_ + 1);
	return true;
}

/**
 * "table SET assignments [WHERE ...]" after UPDATE. Pinned on the table reference, so a missing
 * SET clause is reported and the optional WHERE is still tried.
 */
static public boolean update_dml_instruction(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
	result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
	pinned_ = result_;
	result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
	result_ = pinned_ && update_dml_instruction_2(builder_, level_ + 1) && result_;
	exit_section_(builder_, level_, marker_, SQL92_DML_INSTRUCTION, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * WHERE is optional, and it may use the cursor form.
 */
static private boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
	dml_where_clause(builder_, level_ + 1);
	return true;
}

/**
 * UPDATE plus instruction, not pinned at this level. If no table reference follows UPDATE, the
 * instruction fails and UPDATE is rolled back.
 */
static public boolean update_statement(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "update_statement")) return false;
	if (!nextTokenIs(builder_, SQL92_UPDATE)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_UPDATE);
	result_ = result_ && update_dml_instruction(builder_, level_ + 1);
	exit_section_(builder_, marker_, SQL92_UPDATE_STATEMENT, result_);
	return result_;
}

/**
 * "USING (columns)" for joins. Pinned on USING, so a bad column list is reported rather than
 * undoing USING.
 */
static public boolean using_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "using_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_USING)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_USING);
	pinned_ = result_;
	result_ = result_ && Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
	exit_section_(builder_, level_, marker_, SQL92_USING_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

/**
 * VALUES followed by the row list. row_constructor_list returns true even without rows, so
 * "VALUES" alone still produces an SQL92_VALUES_EXPRESSION node, with the missing row reported as
 * an error.
 */
static public boolean values_expression(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "values_expression")) return false;
	if (!nextTokenIs(builder_, SQL92_VALUES)) return false;
	boolean result_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_);
	result_ = consumeToken(builder_, SQL92_VALUES);
	result_ = result_ && row_constructor_list(builder_, level_ + 1);
	exit_section_(builder_, marker_, SQL92_VALUES_EXPRESSION, result_);
	return result_;
}

/**
 * WHERE for queries with a plain expression only. Unlike dml_where_clause, it has no CURRENT OF
 * cursor form. Pinned on WHERE, so a missing condition is reported rather than undoing WHERE.
 */
static public boolean where_clause(PsiBuilder builder_, int level_) {
	if (!recursion_guard_(builder_, level_, "where_clause")) return false;
	if (!nextTokenIs(builder_, SQL92_WHERE)) return false;
	boolean result_ = false;
	boolean pinned_ = false;
	PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
	result_ = consumeToken(builder_, SQL92_WHERE);
	pinned_ = result_;
	result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
	exit_section_(builder_, level_, marker_, SQL92_WHERE_CLAUSE, result_, pinned_, null);
	return result_ || pinned_;
}

}
