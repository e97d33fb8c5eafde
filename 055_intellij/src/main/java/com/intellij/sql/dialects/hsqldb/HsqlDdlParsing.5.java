package com.intellij.sql.dialects.hsqldb;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Parsing rules for HSQLDB DDL statements. Each rule passes level_ + 1 to its sub-rules so
 * recursion_guard_ can see the nesting depth. A rule returns false when the input does not match
 * it.
 */
public class HsqlDdlParsing
{
	/**
	 * {@code <create collation statement>::=<create collation HSQLDB>}<p>
	 * {@code <create collation HSQLDB>::=CREATE COLLATION <identifier> FOR}<br>
	 * {@code <character set specification> FROM <existing collation name>}<br>
	 * {@code [ { PAD SPACE | NO PAD } ] }<p>
	 */
	public static boolean create_collation_statement(PsiBuilder builder_, int level_)
	{
		// When the nesting is too deep, this counts as no match rather than an error.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement"))
			return false;
		// Cheap look-ahead that rejects input before a marker is opened. Every CREATE rule
		// rechecks CREATE here because create_statement tries them in turn.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_COLLATION);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
		// Pin point. After CREATE COLLATION and a name, the input is committed to this statement.
		// Later failures are reported inside a collation node instead of discarding it.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FOR));
		// The operands are ordered pinned_ && step && result_ so each remaining step still runs
		// after an earlier one failed. Putting result_ first would short-circuit and skip parsing
		// FROM and the source collation.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FROM)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE)) && result_;
		// The padding wrapper always returns true, so a missing PAD clause never fails the
		// statement.
		result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_COLLATION_STATEMENT, result_, pinned_, null);
		// Once pinned this returns true even with errors, so create_statement stops trying other
		// alternatives. For example, "CREATE COLLATION c FOR" yields one collation node with
		// errors.
		return result_ || pinned_;
	}

	/**
	 * { [ { PAD SPACE | NO PAD } ] }?
	 */
	private static boolean create_collation_statement_7(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7"))
			return false;
		// The result is ignored on purpose because the clause is optional.
		create_collation_statement_7_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * PAD SPACE | NO PAD
	 */
	private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// The two alternatives begin with different tokens, so trying NO PAD first cannot hide PAD
		// SPACE.
		result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_NO, HSQL_PAD);
		if(!result_)
			result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_PAD, HSQL_SPACE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * {@code <create domain statement>::= CREATE DOMAIN <domain HSQLDB> [ AS ]}<br>
	 * {@code <data type> [ <default clause> ] <domain constraint list>}<p>
	 * {@code <domain constraint list>::=<domain constraint definition>}<br>{@code ...}<p>
	 */
	public static boolean create_domain_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_DOMAIN);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
		// Same pin rule as the other CREATE rules: after the domain name, later errors stay inside
		// the domain node.
		pinned_ = result_;
		// AS is optional, so this step never fails. The report_error_ wrapper only keeps the chain
		// shape uniform.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_5(builder_, level_ + 1)) && result_;
		// The last step is not wrapped in report_error_. Its failure only clears result_, and the
		// pinned node is still kept by the return below.
		result_ = pinned_ && domain_constraint_definition(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * {@code [ AS ]}?<p>
	 */
	private static boolean create_domain_statement_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3"))
			return false;
		SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
		return true;
	}

	/**
	 * {@code [ <default clause> ] }?<p>
	 */
	private static boolean create_domain_statement_5(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5"))
			return false;
		default_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * {@code <create index statement>::= CREATE [ UNIQUE ] INDEX <index HSQLDB> ON <table HSQLDB>}<br>
	 * {@code <table index column list>}
	 */
	public static boolean create_index_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CREATE);
		result_ = result_ && create_index_statement_1(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INDEX);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
		// The pin comes after the index name. "CREATE UNIQUE" or "CREATE INDEX" with no name
		// therefore fails without pinning, and create_statement goes on to the next alternative.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON));
		// The column list is the final required part. If it is missing, the statement is marked
		// failed but stays pinned.
		result_ = pinned_ && HsqlGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_INDEX_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * {@code [ UNIQUE ] }?<p>
	 */
	private static boolean create_index_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1"))
			return false;
		SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UNIQUE);
		return true;
	}

	/**
	 * {@code <create role statement>::= CREATE ROLE <role HSQLDB>}
	 */
	public static boolean create_role_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		// This rule has no pin. CREATE ROLE without a valid reference fails as a whole, and the
		// section is undone.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ROLE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, HSQL_CREATE_ROLE_STATEMENT, result_);
		return result_;
	}

	/**
	 * {@code <create schema statement>::= CREATE SCHEMA <schema HSQLDB> [ <authorization clause> ]}<br>{@code [ <schema body> ] }
	 */
	public static boolean create_schema_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SCHEMA);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
		pinned_ = result_;
		// The optional authorization clause always succeeds.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_schema_statement_3(builder_, level_ + 1));
		// The schema body is optional too. A bare "CREATE SCHEMA s" parses as complete.
		result_ = pinned_ && create_schema_statement_4(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_SCHEMA_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * [ <authorization clause> ]?<p>
	 */
	private static boolean create_schema_statement_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3"))
			return false;
		authorization_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * [ <schema body> ]
	 */
	private static boolean create_schema_statement_4(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4"))
			return false;
		schema_body(builder_, level_ + 1);
		return true;
	}

	/**
	 * {@code <create sequence statement>::= CREATE SEQUENCE <sequence HSQLDB> [ <sequence generator option>... ] }
	 */
	public static boolean create_sequence_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SEQUENCE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
		pinned_ = result_;
		// The options loop returns true on zero matches, so "CREATE SEQUENCE s" alone is a full
		// statement.
		result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * [ <sequence generator option> ]*<p>
	 */
	private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3"))
			return false;
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true)
		{
			if(!sequence_generator_option(builder_, level_ + 1))
				break;
			// Stops when an option reported success without consuming input. Without this check
			// the loop would repeat at the same position forever.
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_))
				break;
			// Moves the progress baseline forward so the next pass is checked against the new
			// position.
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	/**
	 * {@code <create statement>::= <create alias statement>}<br>
	 * | <create index statement>
	 * | <create role statement>
	 * | <create schema statement>
	 * | <create domain statement>
	 * | <create cast statement>
	 * | <create type statement>
	 * | <create charset statement>
	 * | <create collation statement>
	 * | <create translation statement>
	 * | <create assertion statement>
	 * | <create sequence statement>
	 * | <create table statement>
	 * | <create trigger statement>
	 * | <create user statement>
	 * | <create view statement>
	 * | <create procedure statement>
	 * | <create function statement> <p>
	 */
	public static boolean create_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		// This rule never pins itself, so false is passed on exit below. Partial matches come only
		// from pinned alternatives, which return true and end the chain.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
		// Every alternative begins with CREATE. One that fails without pinning must leave the
		// builder at CREATE so the next one can start there. The first alternative to pin or match
		// wins, so order matters where two rules accept the same leading tokens.
		result_ = create_alias_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_index_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_role_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_schema_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_domain_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_cast_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_type_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_charset_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_collation_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_translation_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_assertion_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_sequence_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_table_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_trigger_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_user_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_view_statement(builder_, level_ + 1);
		// Procedure and function definitions are parsed by the PL rules. They are tried only after
		// every DDL form has declined.
		if(!result_)
			result_ = HsqlPlParsing.create_procedure_statement(builder_, level_ + 1);
		if(!result_)
			result_ = HsqlPlParsing.create_function_statement(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * {@code <as subquery clause> ::= [ <column alias list> ] AS <table subquery> <with or without data> }<p>
	 */
	static boolean create_table_as_subquery(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery"))
			return false;
		// Only "(" (a column alias list) or AS can begin this clause.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, "", HSQL_LEFT_PAREN, HSQL_AS))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = create_table_as_subquery_0(builder_, level_ + 1);
		// The alias list is optional, so AS is the first token that must be present.
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
		result_ = result_ && HsqlDmlParsing.query_expression(builder_, level_ + 1);
		result_ = result_ && create_table_as_subquery_3(builder_, level_ + 1);
		// No element type is given, so the tokens join the enclosing node. With no pin, any
		// failure undoes the whole clause.
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * [ <column alias list> ]?<p>
	 */
	private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_0"))
			return false;
		column_alias_list(builder_, level_ + 1);
		return true;
	}

	/**
	 * [ WITH [ NO ] DATA ]?<p>
	 */
	private static boolean create_table_as_subquery_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3"))
			return false;
		// WITH [NO] DATA is optional, and its absence does not fail the clause.
		create_table_as_subquery_3_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * WITH [ NO ] DATA<p>
	 */
	private static boolean create_table_as_subquery_3_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WITH);
		// The optional NO always succeeds. "WITH DATA" and "WITH NO DATA" both reach the DATA
		// check.
		result_ = result_ && create_table_as_subquery_3_0_1(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DATA);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * NO?<p>
	 */
	private static boolean create_table_as_subquery_3_0_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0_1"))
			return false;
		SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NO);
		return true;
	}

	/**
	 * {@code <inclusion table like option>::= {INCLUDING | EXCLUDING} {DEFAULTS | GENERATED | IDENTITY}}<p>
	 * {@code <table like option>::= LIKE <table HSQLDB> [ <inclusion table like option>... ]}<p>
	 */
	public static boolean create_table_like_clause(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LIKE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LIKE);
		// The pin is set right after LIKE, so any LIKE here commits to this clause. A missing
		// table name is reported as an error inside the like-clause node.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
		// The option list may be empty, so this step cannot fail once LIKE is consumed.
		result_ = pinned_ && create_table_like_clause_2(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_TABLE_LIKE_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * [ <inclusion table like option> ]*<p>
	 */
	private static boolean create_table_like_clause_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2"))
			return false;
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true)
		{
			// Each pass needs both an INCLUDING/EXCLUDING keyword and a target keyword. A lone
			// INCLUDING fails that pass, its section is undone, and the loop ends.
			if(!create_table_like_clause_2_0(builder_, level_ + 1))
				break;
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_like_clause_2", pos_))
				break;
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	/**
	 * (INCLUDING | EXCLUDING) {DEFAULTS | GENERATED | IDENTITY}
	 */
	private static boolean create_table_like_clause_2_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Both halves are required. The section makes a half-matched option roll back as a unit.
		result_ = create_table_like_clause_2_0_0(builder_, level_ + 1);
		result_ = result_ && create_table_like_clause_2_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * INCLUDING | EXCLUDING<p>
	 */
	private static boolean create_table_like_clause_2_0_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INCLUDING);
		if(!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_EXCLUDING);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * DEFAULTS<br>
	 * | GENERATED<br>
	 * | IDENTITY<p>
	 */
	private static boolean create_table_like_clause_2_0_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2_0_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// The three tokens are distinct, so the order they are tried in does not change the
		// result.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
		if(!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFAULTS);
		if(!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GENERATED);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

}
