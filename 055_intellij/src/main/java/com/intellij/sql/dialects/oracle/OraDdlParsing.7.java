package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;

/*
 * Generated parser rules for Oracle DDL statements such as CREATE INDEX, CREATE INDEXTYPE and CREATE JAVA.
 */
public class OraDdlParsing
{
	// ("UNIQUE" | "BITMAP")? "INDEX"
	private static boolean create_index_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
		boolean result_ = false;
		// The section lets a partial match be undone. With UNIQUE matched but INDEX missing, the
		// UNIQUE token is given back and the rule fails.
		Marker marker_ = enter_section_(builder_);
		result_ = create_index_statement_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_INDEX);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("UNIQUE" | "BITMAP")?
	private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
		// Optional part: the result is ignored and the rule always succeeds, consuming nothing
		// when neither keyword is present.
		create_index_statement_1_0_0(builder_, level_ + 1);
		return true;
	}

	// "UNIQUE" | "BITMAP"
	private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_UNIQUE);
		// Ordered choice: BITMAP is tried only when UNIQUE did not match, and at most one of them
		// is accepted.
		if(!result_) result_ = consumeToken(builder_, ORA_BITMAP);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( cluster_index_clause | table_index_clause )
	private static boolean create_index_statement_4(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_4")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// The first alternative that succeeds wins, so cluster_index_clause is tried before
		// table_index_clause.
		result_ = cluster_index_clause(builder_, level_ + 1);
		if(!result_) result_ = table_index_clause(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "UNUSABLE"?
	private static boolean create_index_statement_5(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
		// An optional token: its absence is not an error.
		consumeToken(builder_, ORA_UNUSABLE);
		return true;
	}

	public static boolean create_indextype_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement")) return false;
		// Cheap lookahead so that input not starting with CREATE is rejected before any marker is
		// opened.
		if(!nextTokenIs(builder_, ORA_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeToken(builder_, ORA_CREATE);
		result_ = result_ && or_replace(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_INDEXTYPE);
		result_ = result_ && parseReference(builder_, level_ + 1, ORA_INDEXTYPE_REFERENCE);
		// Pin point: once CREATE, optional OR REPLACE, INDEXTYPE and the indextype name have
		// matched, the statement is committed. Later failures become error marks inside the node
		// instead of making the whole rule fail.
		pinned_ = result_; // pin = 4
		result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_FOR));
		// Each later clause is still attempted after an earlier one failed, because pinned_ is
		// checked first and result_ last. A missing FOR is reported, yet the operator list and
		// USING clause are still parsed. result_ keeps the first failure.
		result_ = pinned_ && report_error_(builder_, operator_prototype_list(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, using_type_clause(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_indextype_statement_7(builder_, level_ + 1)) && result_;
		// No report_error_ here because the optional storage clause always returns true and never
		// needs an error mark.
		result_ = pinned_ && create_indextype_statement_8(builder_, level_ + 1) && result_;
		// With pinned_ set, the CREATE INDEXTYPE node is kept even when result_ is false.
		exit_section_(builder_, level_, marker_, ORA_CREATE_INDEXTYPE_STATEMENT, result_, pinned_, null);
		// A pinned statement reports success even when a later clause failed. Callers then keep
		// this partial node rather than trying another CREATE form on the same tokens.
		return result_ || pinned_;
	}

	// ("WITH" "LOCAL" "RANGE"? "PARTITION")?
	private static boolean create_indextype_statement_7(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_7")) return false;
		create_indextype_statement_7_0(builder_, level_ + 1);
		return true;
	}

	// "WITH" "LOCAL" "RANGE"? "PARTITION"
	private static boolean create_indextype_statement_7_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_7_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// WITH and LOCAL must both be present in that order. A lone WITH fails this group, and the
		// section rolls it back.
		result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_LOCAL);
		result_ = result_ && create_indextype_statement_7_0_2(builder_, level_ + 1);
		// PARTITION is required after WITH LOCAL, with RANGE optional between them.
		result_ = result_ && consumeToken(builder_, ORA_PARTITION);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "RANGE"?
	private static boolean create_indextype_statement_7_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_7_0_2")) return false;
		consumeToken(builder_, ORA_RANGE);
		return true;
	}

	// storage_table_clause?
	private static boolean create_indextype_statement_8(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_8")) return false;
		storage_table_clause(builder_, level_ + 1);
		return true;
	}

	public static boolean create_java_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement")) return false;
		if(!nextTokenIs(builder_, ORA_CREATE)) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_CREATE);
		result_ = result_ && or_replace(builder_, level_ + 1);
		// The optional parts are fixed in this order: AND RESOLVE/COMPILE, then NOFORCE, then
		// JAVA. NOFORCE placed before AND will not match.
		result_ = result_ && create_java_statement_2(builder_, level_ + 1);
		result_ = result_ && create_java_statement_3(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_JAVA);
		// Exactly one naming form is required: SOURCE/RESOURCE NAMED name, or CLASS with an
		// optional SCHEMA.
		result_ = result_ && create_java_statement_5(builder_, level_ + 1);
		result_ = result_ && create_java_statement_6(builder_, level_ + 1);
		result_ = result_ && create_java_statement_7(builder_, level_ + 1);
		// The source part is the only required trailing clause. When neither of its alternatives
		// matches, the whole statement fails.
		result_ = result_ && create_java_statement_8(builder_, level_ + 1);
		// This statement has no pin, so a failure at any step fails the whole rule and leaves the
		// tokens for other CREATE alternatives.
		exit_section_(builder_, marker_, ORA_CREATE_JAVA_STATEMENT, result_);
		return result_;
	}

	// ("AND" ("RESOLVE" | "COMPILE"))?
	private static boolean create_java_statement_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_2")) return false;
		create_java_statement_2_0(builder_, level_ + 1);
		return true;
	}

	// "AND" ("RESOLVE" | "COMPILE")
	private static boolean create_java_statement_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_AND);
		result_ = result_ && create_java_statement_2_0_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "RESOLVE" | "COMPILE"
	private static boolean create_java_statement_2_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_2_0_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_RESOLVE);
		if(!result_) result_ = consumeToken(builder_, ORA_COMPILE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "NOFORCE"?
	private static boolean create_java_statement_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_3")) return false;
		consumeToken(builder_, ORA_NOFORCE);
		return true;
	}

	// ( ("SOURCE" | "RESOURCE") "NAMED" java_reference | "CLASS" ("SCHEMA" schema_reference)? )
	private static boolean create_java_statement_5(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_5_0(builder_, level_ + 1);
		if(!result_) result_ = create_java_statement_5_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("SOURCE" | "RESOURCE") "NAMED" java_reference
	private static boolean create_java_statement_5_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_5_0_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_NAMED);
		result_ = result_ && parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "SOURCE" | "RESOURCE"
	private static boolean create_java_statement_5_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_0_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_SOURCE);
		if(!result_) result_ = consumeToken(builder_, ORA_RESOURCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "CLASS" ("SCHEMA" schema_reference)?
	private static boolean create_java_statement_5_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_CLASS);
		// After CLASS this step always succeeds, because the SCHEMA part is optional.
		result_ = result_ && create_java_statement_5_1_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("SCHEMA" schema_reference)?
	private static boolean create_java_statement_5_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_1_1")) return false;
		create_java_statement_5_1_1_0(builder_, level_ + 1);
		return true;
	}

	// "SCHEMA" schema_reference
	private static boolean create_java_statement_5_1_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_1_1_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_SCHEMA);
		// SCHEMA must be followed by a schema reference. Otherwise the SCHEMA part is rolled back
		// and CLASS stands alone.
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// invoker_rights_clause?
	private static boolean create_java_statement_6(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_6")) return false;
		// The result is ignored because the invoker rights clause is optional here.
		OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
		return true;
	}

	// ("RESOLVER" "(" ("(" string ","? (schema_reference | "-") ")")* ")")?
	private static boolean create_java_statement_7(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7")) return false;
		create_java_statement_7_0(builder_, level_ + 1);
		return true;
	}

	// "RESOLVER" "(" ("(" string ","? (schema_reference | "-") ")")* ")"
	private static boolean create_java_statement_7_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_RESOLVER);
		result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
		result_ = result_ && create_java_statement_7_0_2(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("(" string ","? (schema_reference | "-") ")")*
	private static boolean create_java_statement_7_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2")) return false;
		// Zero or more resolver entries. Both an empty RESOLVER () and RESOLVER ((...)(...)) are
		// accepted.
		while(true)
		{
			int pos_ = current_position_(builder_);
			if(!create_java_statement_7_0_2_0(builder_, level_ + 1)) break;
			// Stops the loop if an iteration succeeded without moving the position, which would
			// otherwise repeat forever.
			if(!empty_element_parsed_guard_(builder_, "create_java_statement_7_0_2", pos_)) break;
		}
		return true;
	}

	// "(" string ","? (schema_reference | "-") ")"
	private static boolean create_java_statement_7_0_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_LEFT_PAREN);
		// Each resolver entry is ( string [,] target ), for example ('*', PUBLIC) or ('pattern'
		// -).
		result_ = result_ && parseString(builder_, level_ + 1);
		result_ = result_ && create_java_statement_7_0_2_0_2(builder_, level_ + 1);
		result_ = result_ && create_java_statement_7_0_2_0_3(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ","?
	private static boolean create_java_statement_7_0_2_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_2")) return false;
		// The comma between the string and the target may be left out.
		consumeToken(builder_, ORA_COMMA);
		return true;
	}

	// (schema_reference | "-")
	private static boolean create_java_statement_7_0_2_0_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_3")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// A schema reference is tried before the minus sign.
		result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
		if(!result_) result_ = consumeToken(builder_, ORA_OP_MINUS);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// create_java_statement_8_0 | create_java_statement_8_1
	private static boolean create_java_statement_8(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_8_0(builder_, level_ + 1);
		if(!result_) result_ = create_java_statement_8_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "USING" ("BFILE" "(" directory_reference "," string ")" | create_java_statement_8_0_1_1 | "BLOB")
	private static boolean create_java_statement_8_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_USING);
		result_ = result_ && create_java_statement_8_0_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "BFILE" "(" directory_reference "," string ")" | create_java_statement_8_0_1_1 | "BLOB"
	private static boolean create_java_statement_8_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// Alternatives are tried in order: BFILE(...), then the query form, then the token named
		// key_for_BLOB.
		result_ = create_java_statement_8_0_1_0(builder_, level_ + 1);
		if(!result_) result_ = create_java_statement_8_0_1_1(builder_, level_ + 1);
		if(!result_) result_ = consumeToken(builder_, "key_for_BLOB");
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "BFILE" "(" directory_reference "," string ")"
	private static boolean create_java_statement_8_0_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0_1_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_BFILE);
		result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
		// BFILE takes a directory reference, a comma and a string, all inside the parentheses.
		result_ = result_ && parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
		result_ = result_ && consumeToken(builder_, ORA_COMMA);
		result_ = result_ && parseString(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// create_java_statement_8_0_1_1_0 query_expression
	private static boolean create_java_statement_8_0_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_8_0_1_1_0(builder_, level_ + 1);
		// The query is parsed by the DML parser after the leading part of this alternative
		// matches.
		result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

}
