/*
 * Parses the DML part of H2 SQL into a PSI tree through IntelliJ's PsiBuilder: SELECT queries with
 * set operators, joins and clauses, plus INSERT, UPDATE, DELETE and MERGE. Control enters at
 * dml_statement, which tries each statement kind in turn. Each rule peeks at the next token, opens
 * a marker section, calls its sub-rules at level_ + 1, then closes the section as a node, as no
 * node, or as a rollback. The only state the rules share is the PsiBuilder and its token position
 * and marker stack, passed into every call. Expressions, identifiers, references, terms and
 * numbers come from SqlGeneratedParserUtil helpers, and column lists come from H2DdlParsing and
 * H2GeneratedParser.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Holds only static rule methods and two static fields. Every rule takes the shared builder and a
 * nesting level and returns whether it matched. Its real output is the markers it leaves on the
 * builder, not a returned value, so callers read success from the boolean and structure from the
 * tree.
 */
public class H2DmlParsing
{
	/**
	 * Logger obtained through IntelliJ's diagnostic API under this class's fully qualified name.
	 */
	public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DmlParsing");
	/* ********************************************************** */
	// "," from_table
	public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
		// Most rules start with this guard: once level_ passes the depth limit kept by
		// GeneratedParserUtilBase it reports an error and returns false. Deeply nested input then
		// fails instead of overflowing the Java stack, since rules such as from_table and
		// query_expression call themselves indirectly.
		if(!recursion_guard_(builder_, level_, "comma_join_expression")) {
			return false;
		}
		// nextTokenIs only peeks and records the comma as an expected token for error messages.
		// Any other token returns false before a marker is opened, so nothing has to be rolled
		// back.
		if(!nextTokenIs(builder_, H2_COMMA)) {
			return false;
		}
		boolean result_ = false;
		// _LEFT_ makes the finished H2_JOIN_EXPRESSION start at the element completed just before
		// this section. In FROM a, b the node spans a, the comma and b, and the loop in
		// from_clause_2 repeats this, so FROM a, b, c nests as ((a, b), c).
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && from_table(builder_, level_ + 1);
		// There is no pin here, so a comma not followed by a table rolls back and the comma is
		// left for whichever rule called.
		exit_section_(builder_, level_, marker_, H2_JOIN_EXPRESSION, result_, false, null);
		return result_;
	}
	
	/* ********************************************************** */
	// "," row_constructor
	static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "comma_row_constructor")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_COMMA)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		// The section has no element type, so on success its tokens join the node that
		// row_constructor_comma_expression builds around the whole row list.
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_COMMA);
		// Pinning on the comma means VALUES (1), with nothing after the comma keeps the comma and
		// reports the missing row. The method still returns true through pinned_, so the row list
		// is not thrown away.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
		// clearVariants runs only once the comma is pinned and sits before result_ in the chain,
		// so result_ still records whether the row itself parsed.
		result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// "from" table_reference [ where_clause ] [ limit_clause ]
	public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
		// Parses what follows DELETE and an optional TOP: FROM, the target table, then optional
		// WHERE and LIMIT in that order, built as an H2_DML_INSTRUCTION node. A WHERE after LIMIT
		// is not taken here.
		if(!recursion_guard_(builder_, level_, "delete_dml_instruction")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_FROM)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_FROM);
		// After FROM the section is pinned. A missing table is passed to report_error_, and
		// parsing still goes on to the WHERE and LIMIT steps, so DELETE FROM WHERE x = 1 keeps its
		// WHERE clause in the tree alongside the error.
		pinned_ = result_;
		// The table name goes straight to parseReference with SQL_TABLE_REFERENCE instead of
		// through table_reference, so no H2_TABLE_REFERENCE wrapper node is created around it.
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
		result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
		result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_DML_INSTRUCTION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// [ where_clause ]
	private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
		// Optional-part wrapper: the result of where_clause is ignored and true is returned, so a
		// missing WHERE is not a failure. Only the depth guard makes this wrapper return false.
		// The other one-line wrappers below that return true after a single call work the same
		// way.
		if(!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) {
			return false;
		}
		where_clause(builder_, level_ + 1);
		return true;
	}
	
	// [ limit_clause ]
	private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) {
			return false;
		}
		limit_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// "delete" [ top_clause ] delete_dml_instruction
	public static boolean delete_statement(PsiBuilder builder_, int level_) {
		// Parses DELETE [TOP term] followed by delete_dml_instruction as one H2_DELETE_STATEMENT
		// node.
		if(!recursion_guard_(builder_, level_, "delete_statement")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_DELETE)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_DELETE);
		result_ = result_ && delete_statement_1(builder_, level_ + 1);
		// pinned_ is set only after the optional TOP step, which returns true unless the depth
		// guard fires. So DELETE on its own pins the statement: DELETE t (without FROM) still
		// yields an H2_DELETE_STATEMENT with an error inside, and dml_statement does not try other
		// kinds.
		pinned_ = result_;
		result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_DELETE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// [ top_clause ]
	private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "delete_statement_1")) {
			return false;
		}
		top_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// "DISTINCT" | "ALL"
	static boolean distinct_all(PsiBuilder builder_, int level_) {
		// Matches one DISTINCT or ALL keyword after SELECT and TOP.
		if(!recursion_guard_(builder_, level_, "distinct_all")) {
			return false;
		}
		// This overload of nextTokenIs checks two tokens at once. Its empty frame name means the
		// expected tokens themselves, not a rule name, are what an error message lists.
		if(!nextTokenIs(builder_, "", H2_ALL, H2_DISTINCT)) {
			return false;
		}
		boolean result_ = false;
		// The short enter_section_ form only remembers the position for rollback. The null element
		// type at exit means no node is made, so the keyword becomes a direct child of the select
		// clause node.
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_DISTINCT);
		if(!result_) {
			result_ = consumeToken(builder_, H2_ALL);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// select_statement | insert_statement | update_statement | delete_statement | merge_statement
	public static boolean dml_statement(PsiBuilder builder_, int level_) {
		// Top-level DML rule: it tries SELECT (or a parenthesized query), then INSERT, UPDATE,
		// DELETE and MERGE, and keeps the first that matches. Each alternative checks its own
		// leading token before consuming anything, so a non-matching kind costs only a peek.
		if(!recursion_guard_(builder_, level_, "dml_statement")) {
			return false;
		}
		boolean result_ = false;
		// The frame name "<dml statement>" is what error messages show when no alternative
		// matches. The node type H2_DML_STATEMENT is set only on success, because the section is
		// never pinned.
		Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
		result_ = select_statement(builder_, level_ + 1);
		if(!result_) {
			result_ = insert_statement(builder_, level_ + 1);
		}
		if(!result_) {
			result_ = update_statement(builder_, level_ + 1);
		}
		if(!result_) {
			result_ = delete_statement(builder_, level_ + 1);
		}
		if(!result_) {
			result_ = merge_statement(builder_, level_ + 1);
		}
		exit_section_(builder_, level_, marker_, H2_DML_STATEMENT, result_, false, null);
		return result_;
	}
	
	/* ********************************************************** */
	// !(reservedKeywordCondition | "cross" | "except" | "for" | "group" | "having" | "inner" | "intersect" | "join" | "left" | "limit" | "minus" | "natural" | "on" | "order" | "outer" | "right" | "union" | "where")
	static boolean from_alias_condition(PsiBuilder builder_, int level_) {
		// Negative lookahead in front of a FROM-list alias. It succeeds only when none of the
		// listed words comes next. In FROM a LEFT JOIN b it fails at LEFT, so
		// from_alias_definition fails and LEFT stays for join_op instead of being read as the
		// alias of a.
		if(!recursion_guard_(builder_, level_, "from_alias_condition")) {
			return false;
		}
		boolean result_ = false;
		// _NOT_ sections always roll back, so whatever from_alias_condition_0 consumed is given
		// back and this step never moves the builder; only the negated result is kept.
		Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
		result_ = !from_alias_condition_0(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}
	
	// reservedKeywordCondition | "cross" | "except" | "for" | "group" | "having" | "inner" | "intersect" | "join" | "left" | "limit" | "minus" | "natural" | "on" | "order" | "outer" | "right" | "union" | "where"
	private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "from_alias_condition_0")) {
			return false;
		}
		// reservedKeywordCondition from the SQL utility is tried first. The listed words follow,
		// using consumeTokenFast, which skips recording expected tokens, so this probe does not
		// pile all these words into error messages.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = reservedKeywordCondition(builder_, level_ + 1);
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_CROSS);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_EXCEPT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_FOR);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_GROUP);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_HAVING);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_INNER);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_INTERSECT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_JOIN);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_LEFT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_LIMIT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_MINUS);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_NATURAL);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_ON);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_ORDER);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_OUTER);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_RIGHT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_UNION);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_WHERE);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// ["AS"] from_alias_condition identifier [column_alias_list]
	public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
		// Parses an optional AS, a guarded identifier and an optional column alias list after a
		// FROM-list table, for example FROM t AS x (a, b).
		if(!recursion_guard_(builder_, level_, "from_alias_definition")) {
			return false;
		}
		boolean result_ = false;
		// _LEFT_ starts the H2_FROM_ALIAS_DEFINITION node at the table element completed just
		// before. In FROM t x the node spans t and x, so the alias node encloses the table it
		// names.
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<from alias definition>");
		result_ = from_alias_definition_0(builder_, level_ + 1);
		// Without a pin, FROM t AS JOIN u fails at the condition and the whole section rolls back,
		// giving back the AS as well.
		result_ = result_ && from_alias_condition(builder_, level_ + 1);
		result_ = result_ && parseIdentifier(builder_, level_ + 1);
		// The column alias list comes from H2DdlParsing. When it does not match, the wrapper below
		// still returns true, so the alias ends after the identifier.
		result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_FROM_ALIAS_DEFINITION, result_, false, null);
		return result_;
	}
	
	// ["AS"]
	private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "from_alias_definition_0")) {
			return false;
		}
		// consumeToken returns whether AS was there, but the wrapper ignores that; a bare
		// identifier alias such as FROM t x is as valid as FROM t AS x.
		consumeToken(builder_, H2_AS);
		return true;
	}
	
	// [column_alias_list]
	private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "from_alias_definition_3")) {
			return false;
		}
		H2DdlParsing.column_alias_list(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// "FROM" from_table {comma_join_expression}
	public static boolean from_clause(PsiBuilder builder_, int level_) {
		// Parses FROM, a first table with its joins, and then comma-separated tables, built as
		// H2_FROM_CLAUSE.
		if(!recursion_guard_(builder_, level_, "from_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_FROM)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_FROM);
		// Pinned after FROM: FROM followed by no table still gives an H2_FROM_CLAUSE with an
		// error, and the comma loop runs anyway, so FROM , b keeps b in the tree.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
		result_ = pinned_ && from_clause_2(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_FROM_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// {comma_join_expression}
	private static boolean from_clause_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "from_clause_2")) {
			return false;
		}
		// Repeats comma_join_expression until one fails. pos_ feeds empty_element_parsed_guard_,
		// which stops the loop and reports an error if a pass succeeded without consuming tokens,
		// guarding against an endless loop. The method returns true even after zero passes.
		int pos_ = current_position_(builder_);
		while(true) {
			if(!comma_join_expression(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "from_clause_2", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	/* ********************************************************** */
	// table_primary  from_alias_definition? { join_expression }
	static boolean from_table(PsiBuilder builder_, int level_) {
		// Parses one FROM item: a table primary, an optional alias, then any number of joins.
		// There is no element type, so these nodes attach to the caller's node. It is reached
		// again from inside join_expression and parenthesized_table_expression, which makes FROM
		// items recursive.
		if(!recursion_guard_(builder_, level_, "from_table")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// If table_primary fails the whole section rolls back, so an alias or JOIN is never parsed
		// without a table in front.
		result_ = table_primary(builder_, level_ + 1);
		result_ = result_ && from_table_1(builder_, level_ + 1);
		result_ = result_ && from_table_2(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// from_alias_definition?
	private static boolean from_table_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "from_table_1")) {
			return false;
		}
		from_alias_definition(builder_, level_ + 1);
		return true;
	}
	
	// { join_expression }
	private static boolean from_table_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "from_table_2")) {
			return false;
		}
		// Loop over joins, guarded against empty passes like from_clause_2. In a JOIN b ON p JOIN
		// c ON q, the from_table for b stops at ON. The first join then takes ON p, and this loop
		// in a's from_table parses JOIN c ON q, whose _LEFT_ node wraps the first join. Without an
		// ON after b, the nested from_table for b takes the next JOIN itself.
		int pos_ = current_position_(builder_);
		while(true) {
			if(!join_expression(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "from_table_2", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	/* ********************************************************** */
	// "group" "by" simple_expression {"," simple_expression }
	public static boolean group_by_clause(PsiBuilder builder_, int level_) {
		// Parses GROUP BY with one or more comma-separated expressions into H2_GROUP_BY_CLAUSE.
		if(!recursion_guard_(builder_, level_, "group_by_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_GROUP)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		// consumeTokens with pin index 1: once GROUP matches, a missing BY is reported rather than
		// failing. pinned_ takes that result, so GROUP x still produces a group-by node with an
		// error.
		result_ = consumeTokens(builder_, 1, H2_GROUP, H2_BY);
		pinned_ = result_;
		// Expressions here and in most rules use parseSimpleExpression with argument 0. Only
		// set_assignment's left side and row_constructor's first attempt pass other values.
		result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
		result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_GROUP_BY_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// {"," simple_expression }
	private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "group_by_clause_3")) {
			return false;
		}
		// Repeats the comma-plus-expression pair until one fails, with the same empty-pass guard
		// as the other loops.
		int pos_ = current_position_(builder_);
		while(true) {
			if(!group_by_clause_3_0(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	// "," simple_expression
	private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "group_by_clause_3_0")) {
			return false;
		}
		// This pair is not pinned, so GROUP BY a, with nothing after the comma rolls back and
		// leaves the comma unconsumed for the caller.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// "having" simple_expression
	public static boolean having_clause(PsiBuilder builder_, int level_) {
		// Parses HAVING and one expression into H2_HAVING_CLAUSE. It is pinned after HAVING, so a
		// missing expression still keeps the node with an error.
		if(!recursion_guard_(builder_, level_, "having_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_HAVING)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_HAVING);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		exit_section_(builder_, level_, marker_, H2_HAVING_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// [order_by_clause limit_clauses? | limit_clauses order_by_clause?]
	static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
		// Optional tail after a query chain: an ORDER BY block and a LIMIT block, each at most
		// once and in either order. ORDER BY x LIMIT 10 OFFSET 5 takes the first branch and LIMIT
		// 10 ORDER BY x the second. It always returns true unless the depth guard fires.
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail")) {
			return false;
		}
		Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
		inner_table_op_tail_0(builder_, level_ + 1);
		// Result true is passed with no element type whatever the inner branches did, so a missing
		// tail consumes nothing and leaves no node.
		exit_section_(builder_, level_, marker_, null, true, false, null);
		return true;
	}
	
	// order_by_clause limit_clauses? | limit_clauses order_by_clause?
	private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) {
			return false;
		}
		// The ORDER BY branch is tried first. When LIMIT comes first, order_by_clause fails at its
		// own token check without consuming anything, and the limit branch runs from the same
		// position.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
		if(!result_) {
			result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// order_by_clause limit_clauses?
	private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) {
			return false;
		}
		// ORDER BY is required in this branch, followed by an optional LIMIT group.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = order_by_clause(builder_, level_ + 1);
		result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// limit_clauses?
	private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) {
			return false;
		}
		limit_clauses(builder_, level_ + 1);
		return true;
	}
	
	// limit_clauses order_by_clause?
	private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) {
			return false;
		}
		// LIMIT is required in this branch, followed by an optional ORDER BY.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = limit_clauses(builder_, level_ + 1);
		result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// order_by_clause?
	private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) {
			return false;
		}
		order_by_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// insert_into_clause ( values_expression | ["direct"] ["sorted"] query_expression | set_clause )
	public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
		// Parses what follows INSERT: INTO and a target, then VALUES rows, an optional DIRECT and
		// SORTED before a query, or a SET list. It builds H2_DML_INSTRUCTION and starts by peeking
		// for INTO, because insert_statement has already taken INSERT.
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_INTO)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = insert_into_clause(builder_, level_ + 1);
		// Pinned once INTO and the target are parsed. INSERT INTO t followed by nothing usable
		// keeps the node and reports the missing source instead of rolling back to INSERT.
		pinned_ = result_;
		result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_DML_INSTRUCTION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// values_expression | ["direct"] ["sorted"] query_expression | set_clause
	private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) {
			return false;
		}
		// VALUES is tried first, then the optional DIRECT and SORTED with a query, then SET, so
		// INSERT INTO t SET a = 1 reaches the third branch after the other two fail without
		// consuming.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = values_expression(builder_, level_ + 1);
		if(!result_) {
			result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
		}
		if(!result_) {
			result_ = set_clause(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ["direct"] ["sorted"] query_expression
	private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1_1")) {
			return false;
		}
		// If DIRECT or SORTED is consumed but no query follows, this section rolls back those
		// words too, and set_clause is tried from the position before them.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = insert_dml_instruction_1_1_0(builder_, level_ + 1);
		result_ = result_ && insert_dml_instruction_1_1_1(builder_, level_ + 1);
		result_ = result_ && query_expression(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ["direct"]
	private static boolean insert_dml_instruction_1_1_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_0")) {
			return false;
		}
		consumeToken(builder_, H2_DIRECT);
		return true;
	}
	
	// ["sorted"]
	private static boolean insert_dml_instruction_1_1_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_1")) {
			return false;
		}
		consumeToken(builder_, H2_SORTED);
		return true;
	}
	
	/* ********************************************************** */
	// "into" insert_into_target
	static boolean insert_into_clause(PsiBuilder builder_, int level_) {
		// Shared by INSERT and MERGE: INTO followed by the target. It has no element type, so its
		// tokens belong to the caller's DML instruction node. It is pinned after INTO, so a
		// missing target is reported but still returns true.
		if(!recursion_guard_(builder_, level_, "insert_into_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_INTO)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_INTO);
		pinned_ = result_;
		result_ = result_ && insert_into_target(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// !(&("(" "SELECT"))
	static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
		// Decides whether a parenthesis after the target table is a column list. It returns true
		// only when "(" comes next and is not followed by SELECT. INSERT INTO t (a, b) VALUES (1,
		// 2) parses the list, while INSERT INTO t (SELECT ...) leaves the parenthesis for the
		// query branch.
		if(!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) {
			return false;
		}
		// Without "(" the column list cannot start, so the method returns false at once. This
		// makes insert_into_target_1_0 fail and the optional wrapper skip the list.
		if(!nextTokenIsFast(builder_, H2_LEFT_PAREN)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
		// _NOT_ makes the probe for "(" SELECT roll back every time, so the parenthesis is still
		// there for column_list_as_ref_list or the query.
		result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}
	
	// &("(" "SELECT")
	private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeTokenFast(builder_, H2_LEFT_PAREN);
		result_ = result_ && consumeToken(builder_, H2_SELECT);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// table_reference [insert_into_column_list_condition column_list_as_ref_list]
	public static boolean insert_into_target(PsiBuilder builder_, int level_) {
		// Builds the INSERT or MERGE target as an H2_TABLE_COLUMN_LIST node covering the table
		// reference and, when present, its column list. Its frame name "<insert into target>"
		// appears in errors when the table name is missing.
		if(!recursion_guard_(builder_, level_, "insert_into_target")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
		result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		result_ = result_ && insert_into_target_1(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_TABLE_COLUMN_LIST, result_, false, null);
		return result_;
	}
	
	// [insert_into_column_list_condition column_list_as_ref_list]
	private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "insert_into_target_1")) {
			return false;
		}
		insert_into_target_1_0(builder_, level_ + 1);
		return true;
	}
	
	// insert_into_column_list_condition column_list_as_ref_list
	private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "insert_into_target_1_0")) {
			return false;
		}
		// The guard and the column list form one section. If column_list_as_ref_list fails after
		// the guard passed, the section rolls back and the target is just the table.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = insert_into_column_list_condition(builder_, level_ + 1);
		result_ = result_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// "INSERT" insert_dml_instruction
	public static boolean insert_statement(PsiBuilder builder_, int level_) {
		// Parses INSERT and the instruction as an H2_INSERT_STATEMENT. Without a pin, INSERT not
		// followed by INTO rolls back to before INSERT, and dml_statement goes on to its next
		// alternatives.
		if(!recursion_guard_(builder_, level_, "insert_statement")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_INSERT)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_INSERT);
		result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
		exit_section_(builder_, marker_, H2_INSERT_STATEMENT, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// intersect_op query_primary
	public static boolean intersect_expression(PsiBuilder builder_, int level_) {
		// One INTERSECT step of a query_factor, called in a loop by query_factor_1. _LEFT_ starts
		// the H2_INTERSECT_EXPRESSION at the preceding operand, so A INTERSECT B INTERSECT C nests
		// as ((A INTERSECT B) INTERSECT C).
		if(!recursion_guard_(builder_, level_, "intersect_expression")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_INTERSECT)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
		result_ = intersect_op(builder_, level_ + 1);
		// Pinned after INTERSECT: a missing right-hand query is reported, and the method returns
		// true so the loop continues from after the keyword.
		pinned_ = result_;
		result_ = result_ && query_primary(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_INTERSECT_EXPRESSION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// "intersect"
	static boolean intersect_op(PsiBuilder builder_, int level_) {
		// Single-token rule without a depth guard; it only consumes INTERSECT, and callers have
		// already peeked for it.
		return consumeToken(builder_, H2_INTERSECT);
	}
	
	/* ********************************************************** */
	// "on" simple_expression
	public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
		// Parses ON and one expression into H2_JOIN_CONDITION_CLAUSE. It is pinned after ON, so a
		// missing condition is reported but the clause is kept.
		if(!recursion_guard_(builder_, level_, "join_condition_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_ON)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_ON);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		exit_section_(builder_, level_, marker_, H2_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// join_op from_table join_condition_clause?
	public static boolean join_expression(PsiBuilder builder_, int level_) {
		// One join step: the join keywords, the joined FROM item, and an optional ON. There is no
		// leading token peek because join_op can start with JOIN, CROSS, INNER, NATURAL, LEFT,
		// RIGHT or OUTER.
		if(!recursion_guard_(builder_, level_, "join_expression")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		// _LEFT_ with the frame name "<join>" starts the H2_JOIN_EXPRESSION at the FROM element
		// completed just before, so in a JOIN b the node spans a as well.
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
		result_ = join_op(builder_, level_ + 1);
		// Pinned once the join keywords match: a JOIN with no table keeps the join node, reports
		// the table, and still attempts the ON clause.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
		result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_JOIN_EXPRESSION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// join_condition_clause?
	private static boolean join_expression_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "join_expression_2")) {
			return false;
		}
		join_condition_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// (("CROSS" |"INNER" |"NATURAL" | ["LEFT" | "RIGHT" ] ["OUTER"]) )? "join"
	static boolean join_op(PsiBuilder builder_, int level_) {
		// Parses the optional join kind and then the required JOIN keyword: JOIN, CROSS JOIN,
		// INNER JOIN, NATURAL JOIN, LEFT JOIN, RIGHT OUTER JOIN or OUTER JOIN. LEFT followed by
		// anything else fails here, and the section rolls back the consumed LEFT.
		if(!recursion_guard_(builder_, level_, "join_op")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = join_op_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, H2_JOIN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// (("CROSS" |"INNER" |"NATURAL" | ["LEFT" | "RIGHT" ] ["OUTER"]) )?
	private static boolean join_op_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "join_op_0")) {
			return false;
		}
		// Always true: the kind is optional, and join_op_0_0 can match without consuming anything.
		join_op_0_0(builder_, level_ + 1);
		return true;
	}
	
	// ("CROSS" |"INNER" |"NATURAL" | ["LEFT" | "RIGHT" ] ["OUTER"])
	private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "join_op_0_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// CROSS, INNER and NATURAL are tried before the LEFT/RIGHT/OUTER branch. That last branch
		// is made only of optional parts, so it matches even when none of them is present.
		result_ = consumeToken(builder_, H2_CROSS);
		if(!result_) {
			result_ = consumeToken(builder_, H2_INNER);
		}
		if(!result_) {
			result_ = consumeToken(builder_, H2_NATURAL);
		}
		if(!result_) {
			result_ = join_op_0_0_3(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ["LEFT" | "RIGHT" ] ["OUTER"]
	private static boolean join_op_0_0_3(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3")) {
			return false;
		}
		// Both parts are optional wrappers that return true, so this sequence consumes zero, one
		// or two words and never fails on its own.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = join_op_0_0_3_0(builder_, level_ + 1);
		result_ = result_ && join_op_0_0_3_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ["LEFT" | "RIGHT"]
	private static boolean join_op_0_0_3_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3_0")) {
			return false;
		}
		join_op_0_0_3_0_0(builder_, level_ + 1);
		return true;
	}
	
	// "LEFT" | "RIGHT"
	private static boolean join_op_0_0_3_0_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3_0_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_LEFT);
		if(!result_) {
			result_ = consumeToken(builder_, H2_RIGHT);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ["OUTER"]
	private static boolean join_op_0_0_3_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3_1")) {
			return false;
		}
		consumeToken(builder_, H2_OUTER);
		return true;
	}
	
	/* ********************************************************** */
	// "limit" simple_expression
	public static boolean limit_clause(PsiBuilder builder_, int level_) {
		// Parses LIMIT and one expression into H2_LIMIT_CLAUSE. It is pinned after LIMIT, so LIMIT
		// with no count keeps the node and reports the missing expression.
		if(!recursion_guard_(builder_, level_, "limit_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_LIMIT)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_LIMIT);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		exit_section_(builder_, level_, marker_, H2_LIMIT_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// limit_clause offset_clause? sample_clause?
	static boolean limit_clauses(PsiBuilder builder_, int level_) {
		// Groups LIMIT with an optional OFFSET and then an optional SAMPLE_SIZE, in that order
		// only, as in LIMIT 10 OFFSET 20 SAMPLE_SIZE 1000. It has no element type, so the offset
		// and sample tokens sit beside the H2_LIMIT_CLAUSE node rather than inside it.
		if(!recursion_guard_(builder_, level_, "limit_clauses")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_LIMIT)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = limit_clause(builder_, level_ + 1);
		result_ = result_ && limit_clauses_1(builder_, level_ + 1);
		result_ = result_ && limit_clauses_2(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// offset_clause?
	private static boolean limit_clauses_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "limit_clauses_1")) {
			return false;
		}
		offset_clause(builder_, level_ + 1);
		return true;
	}
	
	// sample_clause?
	private static boolean limit_clauses_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "limit_clauses_2")) {
			return false;
		}
		sample_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// insert_into_clause ( "key" column_list_as_ref_list )? (values_expression | query_expression)
	public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
		// Parses what follows MERGE: INTO and a target, an optional KEY column list, then VALUES
		// rows or a query, as in MERGE INTO t KEY (id) VALUES (1, 2). The result is an
		// H2_DML_INSTRUCTION node.
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_INTO)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = insert_into_clause(builder_, level_ + 1);
		// Pinned after the INTO target: the KEY step and the source step both run, and a missing
		// VALUES or query is reported while the node is kept.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, merge_dml_instruction_1(builder_, level_ + 1));
		result_ = pinned_ && merge_dml_instruction_2(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_DML_INSTRUCTION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// ( "key" column_list_as_ref_list )?
	private static boolean merge_dml_instruction_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction_1")) {
			return false;
		}
		merge_dml_instruction_1_0(builder_, level_ + 1);
		return true;
	}
	
	// "key" column_list_as_ref_list
	private static boolean merge_dml_instruction_1_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction_1_0")) {
			return false;
		}
		// KEY and the column list form one unpinned section, so KEY without a valid list rolls
		// back KEY, and the VALUES or query step starts from before it.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_KEY);
		result_ = result_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// values_expression | query_expression
	private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction_2")) {
			return false;
		}
		// VALUES is tried before the query. Both check their first token, so at most one of them
		// consumes input.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = values_expression(builder_, level_ + 1);
		if(!result_) {
			result_ = query_expression(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// "MERGE" merge_dml_instruction
	public static boolean merge_statement(PsiBuilder builder_, int level_) {
		// Parses MERGE and the instruction as an H2_MERGE_STATEMENT. Without a pin, MERGE not
		// followed by INTO rolls back entirely and dml_statement reports a failure.
		if(!recursion_guard_(builder_, level_, "merge_statement")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_MERGE)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_MERGE);
		result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
		exit_section_(builder_, marker_, H2_MERGE_STATEMENT, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// "offset" simple_expression
	static boolean offset_clause(PsiBuilder builder_, int level_) {
		// Parses OFFSET and one expression. The null element type means no node of its own, so its
		// tokens join the node enclosing the limit group. It is pinned after OFFSET, like LIMIT.
		if(!recursion_guard_(builder_, level_, "offset_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_OFFSET)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_OFFSET);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// "order"  "by" order_expression {"," order_expression}
	public static boolean order_by_clause(PsiBuilder builder_, int level_) {
		// Parses ORDER BY with one or more order items into H2_ORDER_BY_CLAUSE. consumeTokens with
		// pin index 1 pins as soon as ORDER matches, so a missing BY is reported instead of
		// failing the clause.
		if(!recursion_guard_(builder_, level_, "order_by_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_ORDER)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeTokens(builder_, 1, H2_ORDER, H2_BY);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
		result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_ORDER_BY_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// {"," order_expression}
	private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
		// Repeats the comma-plus-item pair until one fails, guarded against passes that consume
		// nothing.
		if(!recursion_guard_(builder_, level_, "order_by_clause_3")) {
			return false;
		}
		int pos_ = current_position_(builder_);
		while(true) {
			if(!order_by_clause_3_0(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	// "," order_expression
	private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "order_by_clause_3_0")) {
			return false;
		}
		// Unpinned, so ORDER BY a, with nothing after the comma rolls back and leaves the trailing
		// comma unconsumed.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && order_expression(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// simple_expression ( "ASC" | "DESC")? ( "NULLS" ("FIRST" | "LAST"))?
	static boolean order_expression(PsiBuilder builder_, int level_) {
		// Parses an expression, an optional ASC or DESC, and an optional NULLS FIRST or NULLS
		// LAST, as in x DESC NULLS LAST. No node is made, so these tokens sit directly in the
		// order-by clause.
		if(!recursion_guard_(builder_, level_, "order_expression")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = parseSimpleExpression(builder_, level_ + 1, 0);
		result_ = result_ && order_expression_1(builder_, level_ + 1);
		result_ = result_ && order_expression_2(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ( "ASC" | "DESC")?
	private static boolean order_expression_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "order_expression_1")) {
			return false;
		}
		order_expression_1_0(builder_, level_ + 1);
		return true;
	}
	
	// "ASC" | "DESC"
	private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "order_expression_1_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_ASC);
		if(!result_) {
			result_ = consumeToken(builder_, H2_DESC);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ( "NULLS" ("FIRST" | "LAST"))?
	private static boolean order_expression_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "order_expression_2")) {
			return false;
		}
		order_expression_2_0(builder_, level_ + 1);
		return true;
	}
	
	// "NULLS" ("FIRST" | "LAST")
	private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "order_expression_2_0")) {
			return false;
		}
		// NULLS without FIRST or LAST fails this section and rolls back NULLS, leaving that word
		// for the caller. The surrounding optional wrapper still returns true.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_NULLS);
		result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// "FIRST" | "LAST"
	private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "order_expression_2_0_1")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_FIRST);
		if(!result_) {
			result_ = consumeToken(builder_, H2_LAST);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// "(" query_expression ")"
	public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
		// Parses a query in parentheses as H2_PARENTHESIZED_QUERY_EXPRESSION. It is only attempted
		// when "(" is next.
		if(!recursion_guard_(builder_, level_, "parenthesized_query_expression")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_LEFT_PAREN)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_LEFT_PAREN);
		// Pinned after "(": a bad inner query is reported by report_error_, and parsing still
		// looks for ")". So (SELECT) keeps its closing parenthesis in the node instead of rolling
		// back to before "(".
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
		result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
		exit_section_(builder_, level_, marker_, H2_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// "(" (query_expression | from_table) ")"
	public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
		// Parses a parenthesized FROM item, which may be a whole query or a table with joins, as
		// H2_PARENTHESIZED_TABLE_EXPRESSION. It is pinned after "(" in the same way as
		// parenthesized_query_expression.
		if(!recursion_guard_(builder_, level_, "parenthesized_table_expression")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_LEFT_PAREN)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
		result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
		exit_section_(builder_, level_, marker_, H2_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// query_expression | from_table
	private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) {
			return false;
		}
		// query_expression is tried first but only starts on "(" or SELECT. So (SELECT 1) is taken
		// as a query, while (a JOIN b ON p) fails that peek without consuming and is parsed by
		// from_table.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = query_expression(builder_, level_ + 1);
		if(!result_) {
			result_ = from_table(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// query_factor {union_expression} inner_table_op_tail
	public static boolean query_expression(PsiBuilder builder_, int level_) {
		// Full query: one query_factor, then any UNION, MINUS or EXCEPT steps, then an optional
		// ORDER BY/LIMIT tail. Operands of those steps are query_factors, which already absorb
		// INTERSECT chains. So A UNION B INTERSECT C groups as A UNION (B INTERSECT C), and in A
		// UNION B ORDER BY x the ORDER BY sits in this H2_QUERY_EXPRESSION node, not inside B.
		if(!recursion_guard_(builder_, level_, "query_expression")) {
			return false;
		}
		// Peeking for "(" or SELECT with the frame name "<query expression>" makes errors name the
		// query as a whole, instead of listing both tokens, when neither comes next.
		if(!nextTokenIs(builder_, "<query expression>", H2_LEFT_PAREN, H2_SELECT)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
		result_ = query_factor(builder_, level_ + 1);
		result_ = result_ && query_expression_1(builder_, level_ + 1);
		result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_QUERY_EXPRESSION, result_, false, null);
		return result_;
	}
	
	// {union_expression}
	private static boolean query_expression_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "query_expression_1")) {
			return false;
		}
		// Loops over set-operator steps; each union_expression wraps the result so far through
		// _LEFT_, so A UNION B EXCEPT C nests as ((A UNION B) EXCEPT C).
		int pos_ = current_position_(builder_);
		while(true) {
			if(!union_expression(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	/* ********************************************************** */
	// query_primary {intersect_expression}
	static boolean query_factor(PsiBuilder builder_, int level_) {
		// One query operand together with its INTERSECT steps. There is no element type; the
		// intersect nodes themselves carry the structure.
		if(!recursion_guard_(builder_, level_, "query_factor")) {
			return false;
		}
		if(!nextTokenIs(builder_, "", H2_LEFT_PAREN, H2_SELECT)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = query_primary(builder_, level_ + 1);
		result_ = result_ && query_factor_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// {intersect_expression}
	private static boolean query_factor_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "query_factor_1")) {
			return false;
		}
		// Loops over INTERSECT steps, stopping at the first non-INTERSECT token or at a pass that
		// consumed nothing.
		int pos_ = current_position_(builder_);
		while(true) {
			if(!intersect_expression(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	/* ********************************************************** */
	// simple_query_expression  | parenthesized_query_expression
	static boolean query_primary(PsiBuilder builder_, int level_) {
		// The SELECT form is tried before the parenthesized form. Each one peeks at its own first
		// token, so exactly one can start.
		if(!recursion_guard_(builder_, level_, "query_primary")) {
			return false;
		}
		if(!nextTokenIs(builder_, "", H2_LEFT_PAREN, H2_SELECT)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = simple_query_expression(builder_, level_ + 1);
		if(!result_) {
			result_ = parenthesized_query_expression(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// expression of kind 3, otherwise any simple_expression
	static boolean row_constructor(PsiBuilder builder_, int level_) {
		// One row of a VALUES list. It first tries parseSimpleExpression with argument 3 and, if
		// that fails and rolls back, tries again with argument 0 from the same position.
		if(!recursion_guard_(builder_, level_, "row_constructor")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = parseSimpleExpression(builder_, level_ + 1, 3);
		if(!result_) {
			result_ = parseSimpleExpression(builder_, level_ + 1, 0);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// comma_row_constructor, parsed as a tree
	public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
		// Parses the comma-separated rows after the first one by handing
		// comma_row_constructor_parser_ to parseAsTree from the SQL utility. _LEFT_ starts the
		// section at the first row already parsed, so the whole list ends up in one section. The
		// null element type means this section adds no node of its own.
		if(!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
		result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
		exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}
	
	/* ********************************************************** */
	// row_constructor [row_constructor_comma_expression]
	static boolean row_constructor_list(PsiBuilder builder_, int level_) {
		// Parses the rows after VALUES: one row, then optional further rows. No node is made here,
		// so the rows join the H2_VALUES_EXPRESSION node.
		if(!recursion_guard_(builder_, level_, "row_constructor_list")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = row_constructor_list_0(builder_, level_ + 1);
		// Because the first step always matches, pinned_ is true before any row is read. VALUES
		// with no valid row is reported as an error, yet the method returns true, so VALUES is
		// never rolled back.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
		result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// always matches, so the list is pinned from the start
	private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
		return true;
	}
	
	// [row_constructor_comma_expression]
	private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "row_constructor_list_2")) {
			return false;
		}
		row_constructor_comma_expression(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// "SAMPLE_SIZE" number
	static boolean sample_clause(PsiBuilder builder_, int level_) {
		// Parses SAMPLE_SIZE and a number, with no node of its own. It is pinned after the
		// keyword, so a missing number is reported but the keyword stays consumed.
		if(!recursion_guard_(builder_, level_, "sample_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_SAMPLE_SIZE)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_SAMPLE_SIZE);
		pinned_ = result_;
		result_ = result_ && parseNumber(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// !(reservedKeywordCondition|"except"|"for"|"from"|"intersect"|"limit"|"minus"|"order"|"union" )
	static boolean select_alias_condition(PsiBuilder builder_, int level_) {
		// Negative lookahead before a select-list alias. In SELECT a FROM t it fails at FROM, so
		// FROM is not taken as the alias of a. The same holds for set operators, LIMIT, ORDER and
		// FOR that can follow the list.
		if(!recursion_guard_(builder_, level_, "select_alias_condition")) {
			return false;
		}
		boolean result_ = false;
		// _NOT_ always rolls back, so the probe in select_alias_condition_0 never moves the
		// builder. The fast consume calls there only test the next token without recording
		// expected tokens.
		Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
		result_ = !select_alias_condition_0(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}
	
	// reservedKeywordCondition|"except"|"for"|"from"|"intersect"|"limit"|"minus"|"order"|"union"
	private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_alias_condition_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = reservedKeywordCondition(builder_, level_ + 1);
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_EXCEPT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_FOR);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_FROM);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_INTERSECT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_LIMIT);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_MINUS);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_ORDER);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_UNION);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// ["AS"] select_alias_condition identifier
	public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
		// Parses an optional AS and a guarded identifier after a select item. _LEFT_ starts the
		// H2_SELECT_ALIAS_DEFINITION node at the expression just parsed, so in SELECT a + 1 AS
		// total the node spans from a to total.
		if(!recursion_guard_(builder_, level_, "select_alias_definition")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
		result_ = select_alias_definition_0(builder_, level_ + 1);
		// Not pinned: SELECT a AS FROM t fails at the condition, and the section rolls back,
		// giving back AS too.
		result_ = result_ && select_alias_condition(builder_, level_ + 1);
		result_ = result_ && parseIdentifier(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_SELECT_ALIAS_DEFINITION, result_, false, null);
		return result_;
	}
	
	// ["AS"]
	private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_alias_definition_0")) {
			return false;
		}
		consumeToken(builder_, H2_AS);
		return true;
	}
	
	/* ********************************************************** */
	// "SELECT"  top_clause ?  distinct_all ? select_target_list
	public static boolean select_clause(PsiBuilder builder_, int level_) {
		// Parses SELECT, an optional TOP term, an optional DISTINCT or ALL, and the target list
		// into H2_SELECT_CLAUSE, as in SELECT TOP 10 DISTINCT a, b.
		if(!recursion_guard_(builder_, level_, "select_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_SELECT)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_SELECT);
		// Pinned after SELECT, so the optional steps always run, and a bad or missing target list
		// is reported while the clause node is kept. This pin also makes simple_query_expression
		// see success and pin in turn.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
		result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
		result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_SELECT_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// top_clause ?
	private static boolean select_clause_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_clause_1")) {
			return false;
		}
		top_clause(builder_, level_ + 1);
		return true;
	}
	
	// distinct_all ?
	private static boolean select_clause_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_clause_2")) {
			return false;
		}
		distinct_all(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// query_expression updatability_clause ?
	public static boolean select_statement(PsiBuilder builder_, int level_) {
		// A complete SELECT statement: a query_expression followed by an optional FOR UPDATE, as
		// H2_SELECT_STATEMENT. The frame name "<select statement>" is used in errors when neither
		// "(" nor SELECT comes next.
		if(!recursion_guard_(builder_, level_, "select_statement")) {
			return false;
		}
		if(!nextTokenIs(builder_, "<select statement>", H2_LEFT_PAREN, H2_SELECT)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
		result_ = query_expression(builder_, level_ + 1);
		result_ = result_ && select_statement_1(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_SELECT_STATEMENT, result_, false, null);
		return result_;
	}
	
	// updatability_clause ?
	private static boolean select_statement_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_statement_1")) {
			return false;
		}
		updatability_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// simple_expression  select_alias_definition ?
	static boolean select_target(PsiBuilder builder_, int level_) {
		// One select item: an expression and an optional alias. If the expression fails the
		// section rolls back, so an alias is never parsed without an expression before it.
		if(!recursion_guard_(builder_, level_, "select_target")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = parseSimpleExpression(builder_, level_ + 1, 0);
		result_ = result_ && select_target_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// select_alias_definition ?
	private static boolean select_target_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_target_1")) {
			return false;
		}
		select_alias_definition(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// select_target { "," select_target}
	static boolean select_target_list(PsiBuilder builder_, int level_) {
		// Parses one or more comma-separated select items. It is pinned after the first item, so
		// the comma loop always runs once that item exists.
		if(!recursion_guard_(builder_, level_, "select_target_list")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = select_target(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && select_target_list_1(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// { "," select_target}
	private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_target_list_1")) {
			return false;
		}
		// Repeats comma-plus-item pairs until one fails, guarded against passes that consume
		// nothing.
		int pos_ = current_position_(builder_);
		while(true) {
			if(!select_target_list_1_0(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	// "," select_target
	private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "select_target_list_1_0")) {
			return false;
		}
		// Unlike the GROUP BY and ORDER BY loops, this pair pins on the comma. In SELECT a, FROM t
		// the comma is kept and the missing item reported. The next pass finds no comma and ends
		// the loop, leaving FROM in place.
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_COMMA);
		pinned_ = result_;
		result_ = result_ && select_target(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// left_simple_expression "=" simple_expression
	public static boolean set_assignment(PsiBuilder builder_, int level_) {
		// Parses one assignment such as a = b + 1 into H2_SET_ASSIGNMENT. The left side uses
		// parseSimpleExpression with argument 1, while the right side uses 0.
		if(!recursion_guard_(builder_, level_, "set_assignment")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
		result_ = parseSimpleExpression(builder_, level_ + 1, 1);
		// Pinned after the left side: a missing "=" goes through report_error_, and parsing still
		// tries the right side. The frame name "<set assignment>" labels errors when even the left
		// side is missing.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_OP_EQ));
		result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
		exit_section_(builder_, level_, marker_, H2_SET_ASSIGNMENT, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// "set" set_assignment {"," set_assignment}
	public static boolean set_clause(PsiBuilder builder_, int level_) {
		// Parses SET with one or more comma-separated assignments into H2_SET_CLAUSE, as in SET a
		// = 1, b = 2. It is pinned after SET, and it is used by both UPDATE and INSERT ... SET.
		if(!recursion_guard_(builder_, level_, "set_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_SET)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_SET);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, set_assignment(builder_, level_ + 1));
		result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_SET_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// {"," set_assignment}
	private static boolean set_clause_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "set_clause_2")) {
			return false;
		}
		// Repeats the comma-plus-assignment pair until one fails, guarded against passes that
		// consume nothing.
		int pos_ = current_position_(builder_);
		while(true) {
			if(!set_clause_2_0(builder_, level_ + 1)) {
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "set_clause_2", pos_)) {
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}
	
	// "," set_assignment
	private static boolean set_clause_2_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "set_clause_2_0")) {
			return false;
		}
		// Unpinned, so a trailing comma after the last assignment rolls back and stays unconsumed.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && set_assignment(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// select_clause (table_expression_condition table_expression)?
	public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
		// Parses a SELECT clause and, when a FROM, WHERE, GROUP or HAVING word follows, the table
		// expression after it. The result is H2_SIMPLE_QUERY_EXPRESSION, pinned once the select
		// clause has matched.
		if(!recursion_guard_(builder_, level_, "simple_query_expression")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_SELECT)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = select_clause(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_SIMPLE_QUERY_EXPRESSION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// (table_expression_condition table_expression)?
	private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "simple_query_expression_1")) {
			return false;
		}
		simple_query_expression_1_0(builder_, level_ + 1);
		return true;
	}
	
	// table_expression_condition table_expression
	private static boolean simple_query_expression_1_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "simple_query_expression_1_0")) {
			return false;
		}
		// The lookahead runs before table_expression, whose four parts are all optional. Without
		// it, a bare SELECT 1 would still enter table_expression and match it with no tokens at
		// all.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = table_expression_condition(builder_, level_ + 1);
		result_ = result_ && table_expression(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// table_reference
	static boolean simple_table_expression(PsiBuilder builder_, int level_) {
		// Delegates straight to table_reference with no depth guard or section of its own. It
		// passes level_ + 1, so the depth still grows along this path.
		return table_reference(builder_, level_ + 1);
	}
	
	/* ********************************************************** */
	// !(reservedKeywordCondition | "set")
	static boolean table_alias_condition(PsiBuilder builder_, int level_) {
		// Negative lookahead before a table alias in UPDATE. In UPDATE t SET a = 1 it fails at
		// SET, so SET is not taken as the alias of t and stays for set_clause.
		if(!recursion_guard_(builder_, level_, "table_alias_condition")) {
			return false;
		}
		boolean result_ = false;
		// _NOT_ rolls back whatever table_alias_condition_0 consumed, so this check never moves
		// the builder.
		Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
		result_ = !table_alias_condition_0(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}
	
	// reservedKeywordCondition | "set"
	private static boolean table_alias_condition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_alias_condition_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = reservedKeywordCondition(builder_, level_ + 1);
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_SET);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// ["AS"] table_alias_condition !"set" identifier
	public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
		// Parses an optional AS, the guards, and an identifier as an H2_TABLE_ALIAS_DEFINITION.
		// _LEFT_ starts the node at the table reference just parsed, so in UPDATE t x SET ... the
		// node spans t and x.
		if(!recursion_guard_(builder_, level_, "table_alias_definition")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<table alias definition>");
		result_ = table_alias_definition_0(builder_, level_ + 1);
		result_ = result_ && table_alias_condition(builder_, level_ + 1);
		result_ = result_ && table_alias_definition_2(builder_, level_ + 1);
		result_ = result_ && parseIdentifier(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_TABLE_ALIAS_DEFINITION, result_, false, null);
		return result_;
	}
	
	// ["AS"]
	private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_alias_definition_0")) {
			return false;
		}
		consumeToken(builder_, H2_AS);
		return true;
	}
	
	// !"set"
	private static boolean table_alias_definition_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_alias_definition_2")) {
			return false;
		}
		// Another _NOT_ check: it consumes SET only to test for it and always rolls back,
		// succeeding only when SET is not next.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
		result_ = !consumeToken(builder_, H2_SET);
		exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}
	
	/* ********************************************************** */
	// from_clause? where_clause? group_by_clause? having_clause?
	public static boolean table_expression(PsiBuilder builder_, int level_) {
		// Parses FROM, WHERE, GROUP BY and HAVING, each optional and only in that order, into
		// H2_TABLE_EXPRESSION. A WHERE written before FROM leaves the FROM unparsed here. The
		// frame name "<table expression>" labels errors from this section.
		if(!recursion_guard_(builder_, level_, "table_expression")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table expression>");
		result_ = table_expression_0(builder_, level_ + 1);
		result_ = result_ && table_expression_1(builder_, level_ + 1);
		result_ = result_ && table_expression_2(builder_, level_ + 1);
		result_ = result_ && table_expression_3(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_TABLE_EXPRESSION, result_, false, null);
		return result_;
	}
	
	// from_clause?
	private static boolean table_expression_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_expression_0")) {
			return false;
		}
		from_clause(builder_, level_ + 1);
		return true;
	}
	
	// where_clause?
	private static boolean table_expression_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_expression_1")) {
			return false;
		}
		where_clause(builder_, level_ + 1);
		return true;
	}
	
	// group_by_clause?
	private static boolean table_expression_2(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_expression_2")) {
			return false;
		}
		group_by_clause(builder_, level_ + 1);
		return true;
	}
	
	// having_clause?
	private static boolean table_expression_3(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_expression_3")) {
			return false;
		}
		having_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// &("FROM" | "GROUP" | "HAVING" | "WHERE")
	static boolean table_expression_condition(PsiBuilder builder_, int level_) {
		// Positive lookahead: _AND_ sections always roll back, so this succeeds when FROM, GROUP,
		// HAVING or WHERE is next without consuming it, letting table_expression parse it
		// afterwards.
		if(!recursion_guard_(builder_, level_, "table_expression_condition")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _AND_, null);
		result_ = table_expression_condition_0(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}
	
	// "FROM" | "GROUP" | "HAVING" | "WHERE"
	private static boolean table_expression_condition_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "table_expression_condition_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeTokenFast(builder_, H2_FROM);
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_GROUP);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_HAVING);
		}
		if(!result_) {
			result_ = consumeTokenFast(builder_, H2_WHERE);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// values_expression | simple_table_expression | parenthesized_table_expression
	static boolean table_primary(PsiBuilder builder_, int level_) {
		// One FROM item without alias or joins: VALUES rows, a table name, or a parenthesized
		// query or FROM item, tried in that order. VALUES and "(" are checked by their own
		// first-token peeks, so a plain name falls through to simple_table_expression.
		if(!recursion_guard_(builder_, level_, "table_primary")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = values_expression(builder_, level_ + 1);
		if(!result_) {
			result_ = simple_table_expression(builder_, level_ + 1);
		}
		if(!result_) {
			result_ = parenthesized_table_expression(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// qualified_name
	public static boolean table_reference(PsiBuilder builder_, int level_) {
		// Wraps a table name read by parseReference with SQL_TABLE_REFERENCE in an
		// H2_TABLE_REFERENCE node. The frame name "<table reference>" labels errors when no name
		// is found.
		if(!recursion_guard_(builder_, level_, "table_reference")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
		result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		exit_section_(builder_, level_, marker_, H2_TABLE_REFERENCE, result_, false, null);
		return result_;
	}
	
	/* ********************************************************** */
	// "TOP" term
	public static boolean top_clause(PsiBuilder builder_, int level_) {
		// Parses TOP and one term into H2_TOP_CLAUSE, as in TOP 10. It is used by both SELECT and
		// DELETE and is pinned after TOP, so a missing term is reported while TOP stays consumed.
		if(!recursion_guard_(builder_, level_, "top_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_TOP)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_TOP);
		pinned_ = result_;
		result_ = result_ && parseTerm(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_TOP_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// union_op query_factor
	public static boolean union_expression(PsiBuilder builder_, int level_) {
		// One set-operator step of a query_expression, called in a loop. _LEFT_ starts the
		// H2_UNION_EXPRESSION at the query built so far. There is no leading peek because union_op
		// accepts three different keywords, and the frame name "<union expression>" labels the
		// error when none is present.
		if(!recursion_guard_(builder_, level_, "union_expression")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<union expression>");
		result_ = union_op(builder_, level_ + 1);
		// Pinned after the operator: A UNION followed by no query keeps the node and reports the
		// missing operand.
		pinned_ = result_;
		result_ = result_ && query_factor(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, H2_UNION_EXPRESSION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// "union" ["all"] |"minus"|"except"
	static boolean union_op(PsiBuilder builder_, int level_) {
		// Matches UNION with an optional ALL, or MINUS, or EXCEPT. UNION is tried first, and UNION
		// ALL is consumed as one operator.
		if(!recursion_guard_(builder_, level_, "union_op")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = union_op_0(builder_, level_ + 1);
		if(!result_) {
			result_ = consumeToken(builder_, H2_MINUS);
		}
		if(!result_) {
			result_ = consumeToken(builder_, H2_EXCEPT);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// "union" ["all"]
	private static boolean union_op_0(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "union_op_0")) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_UNION);
		result_ = result_ && union_op_0_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	
	// ["all"]
	private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "union_op_0_1")) {
			return false;
		}
		consumeToken(builder_, H2_ALL);
		return true;
	}
	
	/* ********************************************************** */
	// "FOR"  "UPDATE"
	public static boolean updatability_clause(PsiBuilder builder_, int level_) {
		// Parses FOR UPDATE into H2_UPDATABILITY_CLAUSE. consumeTokens with pin index 1 pins on
		// FOR, so FOR without UPDATE is reported as an error instead of rolling back.
		if(!recursion_guard_(builder_, level_, "updatability_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_FOR)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeTokens(builder_, 1, H2_FOR, H2_UPDATE);
		pinned_ = result_;
		exit_section_(builder_, level_, marker_, H2_UPDATABILITY_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/* ********************************************************** */
	// table_reference table_alias_definition? set_clause where_clause?
	public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
		// Parses what follows UPDATE: a table name, an optional alias, a required SET list, and an
		// optional WHERE. The result is an H2_DML_INSTRUCTION node whose frame name "<update dml
		// instruction>" labels errors when no table name is found.
		if(!recursion_guard_(builder_, level_, "update_dml_instruction")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
		result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		// Pinned after the table name. A missing SET list is passed to report_error_, and the
		// WHERE step still runs, so UPDATE t WHERE id = 1 keeps its WHERE clause in the tree
		// alongside the error.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
		result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
		result_ = pinned_ && update_dml_instruction_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, H2_DML_INSTRUCTION, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	// table_alias_definition?
	private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "update_dml_instruction_1")) {
			return false;
		}
		table_alias_definition(builder_, level_ + 1);
		return true;
	}
	
	// where_clause?
	private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
		if(!recursion_guard_(builder_, level_, "update_dml_instruction_3")) {
			return false;
		}
		where_clause(builder_, level_ + 1);
		return true;
	}
	
	/* ********************************************************** */
	// "UPDATE" update_dml_instruction
	public static boolean update_statement(PsiBuilder builder_, int level_) {
		// Parses UPDATE and the instruction as an H2_UPDATE_STATEMENT, as in UPDATE t x SET a = 1
		// WHERE id = 2. Without a pin here, UPDATE followed by no table name rolls back entirely.
		if(!recursion_guard_(builder_, level_, "update_statement")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_UPDATE)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_UPDATE);
		result_ = result_ && update_dml_instruction(builder_, level_ + 1);
		exit_section_(builder_, marker_, H2_UPDATE_STATEMENT, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// "VALUES" row_constructor_list
	public static boolean values_expression(PsiBuilder builder_, int level_) {
		// Parses VALUES and its rows into H2_VALUES_EXPRESSION. It is used as an INSERT or MERGE
		// source and as a FROM item. Because row_constructor_list is pinned from its start, this
		// section succeeds whenever VALUES is present, even if no row parses.
		if(!recursion_guard_(builder_, level_, "values_expression")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_VALUES)) {
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, H2_VALUES);
		result_ = result_ && row_constructor_list(builder_, level_ + 1);
		exit_section_(builder_, marker_, H2_VALUES_EXPRESSION, result_);
		return result_;
	}
	
	/* ********************************************************** */
	// "where" simple_expression
	public static boolean where_clause(PsiBuilder builder_, int level_) {
		// Parses WHERE and one expression into H2_WHERE_CLAUSE. It is pinned after WHERE, so a
		// missing condition is reported but the clause node is kept.
		if(!recursion_guard_(builder_, level_, "where_clause")) {
			return false;
		}
		if(!nextTokenIs(builder_, H2_WHERE)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, H2_WHERE);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		exit_section_(builder_, level_, marker_, H2_WHERE_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}
	
	/**
	 * Parser object that calls comma_row_constructor, so the row rule can be handed to parseAsTree
	 * as a value. It adds one to level_, just as the direct calls elsewhere do.
	 */
	final static GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
		public boolean parse(PsiBuilder builder_, int level_) {
			return comma_row_constructor(builder_, level_ + 1);
		}
	};
}
