package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDmlParsing
{
	// region references
	// region dml/from_clause
	public static boolean from_clause(PsiBuilder builder_, int level_)
	{
		// Every rule starts with the recursion guard, which returns false once the nesting level
		// is too deep.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
		// Cheap rejection before a marker is created when the statement has no FROM here.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FROM)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FROM);
		// With the pin set, the method returns true once FROM is consumed even if the table list
		// fails; the caller keeps FROM and gets a reported error instead of backtracking.
		pinned_ = result_; // pin = 1
		result_ = result_ && SqlGeneratedParserUtil.withOn(builder_, level_ + 1, "from_top", table_references_parser_);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_FROM_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	static final GeneratedParserUtilBase.Parser table_references_parser_ = new GeneratedParserUtilBase.Parser() {
		public boolean parse(PsiBuilder builder_, int level_)
		{
			return table_references(builder_, level_ + 1);
		}
	};
	// endregion dml/from_clause

	// region dml/group_by_clause
	public static boolean group_by_clause(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_GROUP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
		// The pin argument 1 means GROUP alone pins the clause; a missing BY is reported as an
		// error rather than failing the whole rule.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_GROUP, MysqlTypes.MYSQL_BY);
		pinned_ = result_; // pin = 1
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_item(builder_, level_ + 1));
		// Chaining on pinned_ rather than result_ means the separator list and WITH ROLLUP are
		// still parsed after a bad first item, so one error does not swallow the rest of the
		// clause.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_clause_3(builder_, level_ + 1)) && result_;
		result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_GROUP_BY_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( "," group_by_item )*
	private static boolean group_by_clause_3(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
		for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); true; pos_ = SqlGeneratedParserUtil.current_position_(builder_))
		{
			if (!group_by_clause_3_0(builder_, level_ + 1)) break;
			// Stops the loop when an iteration succeeds without advancing, which would otherwise
			// spin forever.
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
		}
		// Zero repetitions are valid, so this never fails.
		return true;
	}

	// "," group_by_item
	private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
		result_ = result_ && group_by_item(builder_, level_ + 1);
		// On failure the section rolls back the comma, leaving a trailing "," for the caller to
		// report.
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( WITH ROLLUP )?
	private static boolean group_by_clause_4(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
		// The result is ignored; a missing WITH ROLLUP never fails the clause.
		SqlGeneratedParserUtil.parseTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_ROLLUP);
		return true;
	}
	// endregion dml/group_by_clause

	// region dml/group_by_item
	static boolean group_by_item(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
		result_ = result_ && group_by_item_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// group_by_item_1_0?
	private static boolean group_by_item_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item_1")) return false;
		// ASC or DESC is optional; a bare expression is a complete item.
		group_by_item_1_0(builder_, level_ + 1);
		return true;
	}

	// ASC | DESC
	private static boolean group_by_item_1_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ASC);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DESC);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	// endregion dml/group_by_item

	// region dml/from_alias_condition
	// Lookahead that succeeds only when the next token cannot start a table alias
	static boolean from_alias_condition(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
		boolean result_ = false;
		// A _NOT_ section rolls back whatever the inner check consumed, so this lookahead never
		// advances the builder.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_, null);
		// True means the next token may be taken as an alias. In "FROM t JOIN u", JOIN matches the
		// list, so t gets no alias and JOIN starts the join.
		result_ = !from_alias_condition_0(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}

	// Reserved keywords and keywords that may follow a table in a FROM clause
	private static boolean from_alias_condition_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Reserved keywords are checked first; the tokens below are ones this list also keeps from
		// being read as an alias. WITH is among them so the identifier parser is never offered it
		// as an alias.
		result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CROSS);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_FOR);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_FORCE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_GROUP);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_HAVING);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_IGNORE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_INNER);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_INTO);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_JOIN);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LEFT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LIMIT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LOCK);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_NATURAL);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ON);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ORDER);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_PROCEDURE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_RIGHT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SET);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_STRAIGHT_JOIN);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UNION);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_USE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_USING);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WHERE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WITH);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	// endregion dml/from_alias_condition

	// region dml/from_alias_definition
	public static boolean from_alias_definition(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
		boolean result_ = false;
		// _LEFT_ makes the alias node wrap the element already built to its left, so it must be
		// called right after that element.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._LEFT_, "<from alias definition>");
		// AS is consumed before the keyword check, so "t AS where" still fails; the section then
		// rolls back AS as well.
		result_ = from_alias_definition_0(builder_, level_ + 1);
		result_ = result_ && from_alias_condition(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_FROM_ALIAS_DEFINITION, result_, false, null);
		return result_;
	}

	// AS?
	private static boolean from_alias_definition_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
		// AS is optional; its result is ignored.
		SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AS);
		return true;
	}

	// column_alias_list?
	private static boolean from_alias_definition_3(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
		// The column alias list is optional; the definition succeeds without it.
		MysqlDdlParsing.column_alias_list(builder_, level_ + 1);
		return true;
	}

	// endregion dml/from_alias_definition

	// region dml/from_table
	static boolean from_table(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// A table followed by any joins is tried first. If it fails, its section is rolled back
		// and the other form is tried from the same position.
		result_ = from_table_0(builder_, level_ + 1);
		if (!result_) result_ = oj_join_expression(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean from_table_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = table_factor(builder_, level_ + 1);
		result_ = result_ && from_table_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// join_expression*
	private static boolean from_table_0_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_0_1")) return false;
		while (true)
		{
			int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
			if (!join_expression(builder_, level_ + 1)) break;
			// Same no-progress guard as the GROUP BY list. It ends the join loop if a join matched
			// nothing.
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "from_table_0_1", pos_)) break;
		}
		// A table with no joins is accepted.
		return true;
	}

	// endregion dml/from_table

	// region dml/handler_statement
	public static boolean handler_statement(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement")) return false;
		// Only a HANDLER token can start this statement, so other input fails before any section
		// is opened.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_HANDLER)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, null);
		// The open form is tried first. If it fails, its section restores the position and the
		// other form is tried.
		result_ = open_handler_statement(builder_, level_ + 1);
		if (!result_) result_ = other_handler_statement(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HANDLER_STATEMENT, result_, false, null);
		return result_;
	}

	// region dml/handler_statement_clause
	public static boolean handler_statement_clause(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause")) return false;
		// The frame name and the two tokens serve as the expected-token message when neither CLOSE
		// nor READ follows.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<handler statement clause>", MysqlTypes.MYSQL_CLOSE, MysqlTypes.MYSQL_READ))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<handler statement clause>");
		// Alternatives 0 and 1 both begin with READ and an index reference. Each failed attempt is
		// rolled back, so trying the comparison form first loses no input.
		result_ = handler_statement_clause_0(builder_, level_ + 1);
		if (!result_) result_ = handler_statement_clause_1(builder_, level_ + 1);
		if (!result_) result_ = handler_statement_clause_2(builder_, level_ + 1);
		// CLOSE is the last alternative, for a clause with nothing after it.
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CLOSE);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HANDLER_STATEMENT_CLAUSE, result_, false, null);
		return result_;
	}

	// READ index_reference ( "=" | "<=" | ">=" | "<" | ">" ) value_paren_expression where_clause? limit_clause?
	private static boolean handler_statement_clause_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
		// Exactly one comparison operator is required between the index and the parenthesised
		// value.
		result_ = result_ && handler_statement_clause_0_2(builder_, level_ + 1);
		result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
		// WHERE and LIMIT are both optional and must appear in this order.
		result_ = result_ && handler_statement_clause_0_4(builder_, level_ + 1);
		result_ = result_ && handler_statement_clause_0_5(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "=" | "<=" | ">=" | "<" | ">"
	private static boolean handler_statement_clause_0_2(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GT);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// where_clause?
	private static boolean handler_statement_clause_0_4(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_4")) return false;
		where_clause(builder_, level_ + 1);
		return true;
	}

	// limit_clause?
	private static boolean handler_statement_clause_0_5(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_5")) return false;
		limit_clause(builder_, level_ + 1);
		return true;
	}

	// READ index_reference followed by three further parts
	private static boolean handler_statement_clause_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
		result_ = result_ && handler_statement_clause_1_2(builder_, level_ + 1);
		result_ = result_ && handler_statement_clause_1_3(builder_, level_ + 1);
		result_ = result_ && handler_statement_clause_1_4(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// endregion dml/handler_statement_clause
	// endregion dml/handler_statement

	// region dml/handler_alias_definition
	// table_reference OPEN AS? identifier
	public static boolean handler_alias_definition(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_alias_definition")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<handler alias definition>");
		// No pin is set, so a missing OPEN or alias name rolls back the table reference too and
		// the caller may try other rules.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPEN);
		result_ = result_ && handler_alias_definition_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HANDLER_ALIAS_DEFINITION, result_, false, null);
		return result_;
	}

	// AS?
	private static boolean handler_alias_definition_2(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_alias_definition_2")) return false;
		// AS is optional here as well, so "t OPEN h" and "t OPEN AS h" both parse.
		SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AS);
		return true;
	}
	// endregion dml/handler_alias_definition

	// endregion references
}
