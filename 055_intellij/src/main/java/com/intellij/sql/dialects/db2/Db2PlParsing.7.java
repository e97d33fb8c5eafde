package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Db2PlParsing {
	// global_temporary_table_definition: GLOBAL TEMPORARY TABLE<table reference> temp_table_definition_tail
	public static boolean global_temporary_table_definition(PsiBuilder builder_, int level_) {
		// The recursion guard returns false once nesting gets too deep, which ends runaway
		// recursion; every nested call passes level_ + 1.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_temporary_table_definition")) {
			return false;
		}
		// This quick check on the next token fails before any marker is created, so callers can
		// try other alternatives cheaply.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GLOBAL)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_GLOBAL, Db2Types.DB2_TEMPORARY, Db2Types.DB2_TABLE});
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		// The pin comes only after the table reference, so GLOBAL TEMPORARY TABLE with no name
		// fails the whole rule and is rolled back, while a named table with a bad tail still
		// returns true.
		pinned_ = result_;
		result_ = result_ && Db2DdlParsing.temp_table_definition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_GLOBAL_TEMPORARY_TABLE_DEFINITION, result_, pinned_, null);
		// Returning true when pinned tells callers the construct was recognised even if later
		// parts were missing, so they do not try other alternatives.
		return result_ || pinned_;
	}

	// goto_statement: GOTO <label reference>
	public static boolean goto_statement(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GOTO)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// The pin on the keyword means GOTO with no label still yields a goto-statement node, with
		// an error for the missing reference.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GOTO);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_GOTO_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// handler_definition: (CONTINUE | EXIT | UNDO) HANDLER FOR (general_condition_value | specific_condition_compiled_value) label_definition? statement
	static boolean handler_definition(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = handler_definition_0(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{Db2Types.DB2_HANDLER, Db2Types.DB2_FOR});
		// The pin comes after HANDLER FOR, so a leading CONTINUE, EXIT or UNDO alone does not
		// commit the rule and is rolled back for other alternatives.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_3(builder_, level_ + 1));
		// The pinned_ && X && result_ order makes X run even when an earlier part failed, so the
		// label and the statement are still parsed after a bad condition value.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_4(builder_, level_ + 1)) && result_;
		// Same order as above: the handler's statement is always attempted once HANDLER FOR is
		// seen, keeping the tree shaped for the text that follows.
		result_ = pinned_ && Db2GeneratedParser.statement(builder_, level_ + 1) && result_;
		// A null element type gives the handler no node of its own; its children attach to the
		// caller's node.
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}

	// CONTINUE | EXIT | UNDO
	private static boolean handler_definition_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Exactly one of the three keywords must be present; the marker is dropped when none
		// matches.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONTINUE);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXIT);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNDO);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// general_condition_value | specific_condition_compiled_value
	private static boolean handler_definition_3(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_3")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// The general condition form is tried before the specific one, and the first match wins.
		result_ = general_condition_value(builder_, level_ + 1);
		if(!result_) result_ = specific_condition_compiled_value(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// label_definition?
	private static boolean handler_definition_4(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_4")) {
			return false;
		}
		// The label is optional, so its result is ignored and this always succeeds unless the
		// recursion guard stops it.
		label_definition(builder_, level_ + 1);
		return true;
	}

	// if_elseif_clause: ELSEIF simple_expression then_clause
	public static boolean if_elseif_clause(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_elseif_clause")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ELSEIF)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ELSEIF);
		pinned_ = result_;
		// report_error_ records a missing expression but the clause goes on to parse then_clause.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
		// then_clause runs even when the expression failed, because result_ is checked last.
		result_ = pinned_ && then_clause(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_IF_ELSEIF_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	// if_statement: IF simple_expression then_clause if_elseif_clause* else_clause? END IF
	public static boolean if_statement(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_IF)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IF);
		pinned_ = result_;
		// After IF the statement is pinned, so every later part is attempted and reported on its
		// own rather than abandoning the statement.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, then_clause(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_3(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_4(builder_, level_ + 1)) && result_;
		// END IF is still looked for after a failed branch, so a missing part inside the IF does
		// not push the closing keywords into the enclosing block.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{Db2Types.DB2_END, Db2Types.DB2_IF})) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_IF_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// if_elseif_clause*
	private static boolean if_statement_3(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_3")) {
			return false;
		}
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true) {
			if(!if_elseif_clause(builder_, level_ + 1)) {
				break;
			}
			// This stops the loop if a clause succeeded without advancing, which would otherwise
			// repeat forever at the same position.
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "if_statement_3", pos_)) {
				break;
			}
			// The position is taken again after each clause so the empty-progress check compares
			// against the latest clause only.
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	// else_clause?
	private static boolean if_statement_4(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_4")) {
			return false;
		}
		// The result is ignored because the ELSE part is optional; this always succeeds unless the
		// recursion guard stops it.
		else_clause(builder_, level_ + 1);
		return true;
	}

	// index_exploitation: SEARCH BY EXACT? INDEX EXTENSION <index extension reference> exploitation_rule exploitation_rule*
	static boolean index_exploitation(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SEARCH)) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_SEARCH, Db2Types.DB2_BY});
		result_ = result_ && index_exploitation_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_INDEX, Db2Types.DB2_EXTENSION});
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE);
		// One exploitation_rule is required, and the loop that follows accepts any further ones,
		// zero or more.
		result_ = result_ && exploitation_rule(builder_, level_ + 1);
		result_ = result_ && index_exploitation_7(builder_, level_ + 1);
		// Without a pin, any missing part discards the whole SEARCH BY section and returns false;
		// the null type adds no node.
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// EXACT?
	private static boolean index_exploitation_2(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_2")) {
			return false;
		}
		// EXACT is optional; the step succeeds whether or not the token is there.
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXACT);
		return true;
	}

	// exploitation_rule*
	private static boolean index_exploitation_7(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7")) {
			return false;
		}
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true) {
			if(!index_exploitation_7_0(builder_, level_ + 1)) {
				break;
			}
			// Same guard against a rule that matches without consuming input.
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_exploitation_7", pos_)) {
				break;
			}
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	// exploitation_rule
	private static boolean index_exploitation_7_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = exploitation_rule(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// iterate_statement: ITERATE <label reference>
	public static boolean iterate_statement(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "iterate_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ITERATE)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// Pinned on ITERATE for the same reason as GOTO.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ITERATE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ITERATE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// label_definition: identifier ':'
	public static boolean label_definition(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) {
			return false;
		}
		boolean result_ = false;
		// There is no pin, so an identifier without ':' is rolled back; the optional label before
		// a handler's statement must not swallow a statement that begins with an identifier.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<label definition>");
		result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ":");
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LABEL_DEFINITION, result_, false, null);
		return result_;
	}

	// leave_statement: LEAVE <label reference>
	public static boolean leave_statement(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "leave_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEAVE)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// Pinned on LEAVE for the same reason as GOTO.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEAVE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LEAVE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// loop_statement: LOOP block_statement_list END LOOP <label reference>?
	public static boolean loop_statement(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LOOP)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LOOP);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, block_statement_list(builder_, level_ + 1));
		// END LOOP is looked for even when the body failed, keeping the loop's extent intact.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{Db2Types.DB2_END, Db2Types.DB2_LOOP})) && result_;
		// The trailing label reference is optional, so this step only fails when not pinned, which
		// cannot happen here.
		result_ = pinned_ && loop_statement_4(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// <label reference>?
	private static boolean loop_statement_4(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement_4")) {
			return false;
		}
		// The outcome is ignored: a LOOP without a trailing label is valid.
		SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		return true;
	}

	// method_definition: OVERRIDING? METHOD<method reference> method_parameter_list returns_clause method_option*
	public static boolean method_definition(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_definition")) {
			return false;
		}
		// OVERRIDING is optional, so either it or METHOD may start the rule; the name is used when
		// reporting what was expected.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, "<method definition>", new IElementType[] {Db2Types.DB2_METHOD, Db2Types.DB2_OVERRIDING})) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<method definition>");
		result_ = method_definition_0(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		result_ = result_ && Db2DdlParsing.method_parameter_list(builder_, level_ + 1);
		result_ = result_ && Db2DdlParsing.returns_clause(builder_, level_ + 1);
		result_ = result_ && method_definition_5(builder_, level_ + 1);
		// No pin is used: a method definition missing its parameter list or returns clause is
		// rolled back entirely.
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_METHOD_DEFINITION, result_, false, null);
		return result_;
	}

	// OVERRIDING?
	private static boolean method_definition_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_definition_0")) {
			return false;
		}
		// OVERRIDING is optional; its absence still lets METHOD be matched next.
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OVERRIDING);
		return true;
	}

	// method_option*
	private static boolean method_definition_5(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_definition_5")) {
			return false;
		}
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true) {
			// method_option returns false when no alternative matches, which ends the loop at the
			// first token that is not an option.
			if(!method_option(builder_, level_ + 1)) {
				break;
			}
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "method_definition_5", pos_)) {
				break;
			}
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	// specific_synonym_definition
	//     | SELF AS RESULT
	//     | method_option_2
	//     | method_option_3
	//     | DETERMINISTIC
	//     | EXTERNAL ACTION
	//     | method_option_6
	//     | method_option_7
	//     | SQL
	//     | CONTAINS SQL
	//     | method_option_10
	//     | method_option_11
	//     | INHERIT SPECIAL REGISTERS
	//     | method_option_13
	//     | method_option_14
	//     | FINAL CALL
	//     | ALLOW PARALLEL
	//     | DISALLOW PARALLEL
	//     | DBINFO
	static boolean method_option(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Alternatives are tried in order and the first match wins; a new option whose prefix
		// matches an earlier one must be placed before it.
		result_ = specific_synonym_definition(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_SELF, Db2Types.DB2_AS, Db2Types.DB2_RESULT});
		if(!result_) result_ = method_option_2(builder_, level_ + 1);
		if(!result_) result_ = method_option_3(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DETERMINISTIC);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION});
		if(!result_) result_ = method_option_6(builder_, level_ + 1);
		if(!result_) result_ = method_option_7(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_CONTAINS, Db2Types.DB2_SQL});
		if(!result_) result_ = method_option_10(builder_, level_ + 1);
		if(!result_) result_ = method_option_11(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_INHERIT, Db2Types.DB2_SPECIAL, Db2Types.DB2_REGISTERS});
		if(!result_) result_ = method_option_13(builder_, level_ + 1);
		if(!result_) result_ = method_option_14(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_FINAL, Db2Types.DB2_CALL});
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_ALLOW, Db2Types.DB2_PARALLEL});
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_DISALLOW, Db2Types.DB2_PARALLEL});
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DBINFO);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// LANGUAGE method_option_2_1
	private static boolean method_option_2(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_2")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// LANGUAGE must be followed by the method_option_2_1 part, or both are rolled back and the
		// next option is tried.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LANGUAGE);
		result_ = result_ && method_option_2_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}
}
