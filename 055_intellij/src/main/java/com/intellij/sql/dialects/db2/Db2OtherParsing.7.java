package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Db2OtherParsing {

	private static boolean objects_15_1_1_1_0(PsiBuilder builder_, int level_) {
		// Every rule starts with this depth check and passes level_ + 1 to its children. When the
		// nesting limit is passed, the rule fails instead of overflowing the stack.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_1_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPONENT);
		// The reference is parsed only after COMPONENT has matched. If either fails, nothing is
		// consumed, because the section is rolled back.
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// SEQUENCE sequence
	private static boolean objects_16(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_16")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SEQUENCE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// SERVER objects_17_1
	private static boolean objects_17(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SERVER);
		result_ = result_ && objects_17_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// objects_17_1_0 | server
	private static boolean objects_17_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// The OPTION form is tried first. If it fails, exit_section_ rolls back to this marker, so
		// the plain server reference below starts again at the same token.
		result_ = objects_17_1_0(builder_, level_ + 1);
		if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// OPTION server_option_name FOR remote_server
	private static boolean objects_17_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OPTION);
		// server_option_name and remote_server come from the DDL and PL parser classes. The chain
		// stops at the first part that does not match, and the whole OPTION branch is then rolled
		// back.
		result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
		result_ = result_ && Db2PlParsing.remote_server(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TABLESPACE tablespace
	private static boolean objects_19(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_19")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TABLE table
	private static boolean objects_20(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_20")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// THRESHOLD threshold_name
	private static boolean objects_21(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_21")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THRESHOLD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TRIGGER trigger
	private static boolean objects_22(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_22")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TRIGGER);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TRUSTED CONTEXT context
	private static boolean objects_23(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_23")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// TRUSTED and CONTEXT are consumed as a pair. If only one of them matches, the rule fails
		// and exit_section_ restores the input.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_TRUSTED, Db2Types.DB2_CONTEXT);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TYPE objects_24_1
	private static boolean objects_24(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
		result_ = result_ && objects_24_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// objects_24_1_0 | type
	private static boolean objects_24_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// The MAPPING form is tried before a plain type reference. On failure its tokens are
		// restored, so the reference parse starts again right after TYPE.
		result_ = objects_24_1_0(builder_, level_ + 1);
		if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// MAPPING type_mapping_name
	private static boolean objects_24_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MAPPING);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// VARIABLE variable
	private static boolean objects_25(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_25")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VARIABLE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// VIEW table
	private static boolean objects_26(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_26")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VIEW);
		// A view name resolves through the table reference type, the same as TABLE in objects_20.
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// WORK objects_27_1
	private static boolean objects_27(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORK);
		result_ = result_ && objects_27_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// objects_27_1_0 | objects_27_1_1
	private static boolean objects_27_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Both branches end with SET but start with different keywords. Because a failed branch is
		// rolled back, the order only matters for speed.
		result_ = objects_27_1_0(builder_, level_ + 1);
		if (!result_) result_ = objects_27_1_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ACTION SET work_action_set_name
	private static boolean objects_27_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// ACTION and SET must appear together and in that order. If either is missing, the section
		// is rolled back and CLASS SET is tried next.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ACTION, Db2Types.DB2_SET);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// CLASS SET work_class_name
	private static boolean objects_27_1_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// CLASS and SET must appear together and in that order. If either is missing, the whole
		// WORK rule fails.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CLASS, Db2Types.DB2_SET);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// WORKLOAD workload_name
	private static boolean objects_28(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_28")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORKLOAD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// WRAPPER wrapper_name
	private static boolean objects_29(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_29")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRAPPER);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// XSROBJECT xsrobject_name
	private static boolean objects_30(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_30")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_XSROBJECT);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/* ********************************************************** */
	// ALLOW online_options_1 ACCESS
	static boolean online_options(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "online_options")) return false;
		// A quick exit before any marker is created when the clause does not start with ALLOW. For
		// example, "ALLOW READ ACCESS" matches, while "READ ACCESS" fails at once.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALLOW)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALLOW);
		result_ = result_ && online_options_1(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ACCESS);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// NO|READ|WRITE
	private static boolean online_options_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "online_options_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Exactly one of NO, READ or WRITE must appear. The alternatives are single keywords, so
		// the order in which they are tried does not change the result.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NO);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READ);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRITE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/* ********************************************************** */
	// OPEN SQL_CURSOR_REFERENCE open_statement_2?  open_statement_3
	public static boolean open_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement")) return false;
		// A cheap check of the first token that rejects other statements before a marker is
		// created. It must stay in step with the first token consumed below.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_OPEN)) return false;
		boolean result_ = false, pinned_ = false;
		// The long form of enter_section_ is needed here, because exit_section_ must build
		// DB2_OPEN_STATEMENT and apply the pin. The short form used by the helper rules only marks
		// a point that can be rolled back.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OPEN);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
		// Pin = 2: after OPEN and the cursor reference both match, the statement is committed. For
		// "OPEN c (" the node is still built and the missing parts are reported as errors rather
		// than the whole rule failing.
		pinned_ = result_; // pin = 2
		// open_statement_2 always returns true, so report_error_ is given true here and this step
		// never sets result_ to false.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, open_statement_2(builder_, level_ + 1));
		// Both operands before result_ are evaluated first, so once pinned the USING clause is
		// still parsed even if an earlier part failed. Moving result_ to the front would skip
		// open_statement_3 after any error and leave its tokens for the next statement.
		result_ = pinned_ && open_statement_3(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_OPEN_STATEMENT, result_, pinned_, null);
		// Returning true when pinned tells the caller that an OPEN statement was found, even a
		// broken one, so it does not backtrack and try other statement rules. The errors are kept
		// inside the DB2_OPEN_STATEMENT node.
		return result_ || pinned_;
	}

	// open_statement_2_0?
	private static boolean open_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2")) return false;
		// The result is ignored on purpose, since the parenthesised list is optional. If it fails
		// partway, for example "(a" with no closing paren, its section is rolled back and the
		// tokens are left for open_statement_3.
		open_statement_2_0(builder_, level_ + 1);
		return true;
	}

	// LEFT_PAREN open_statement_2_0_1 open_statement_2_0_2? RIGHT_PAREN
	private static boolean open_statement_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
		result_ = result_ && open_statement_2_0_1(builder_, level_ + 1);
		result_ = result_ && open_statement_2_0_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// expression?
	private static boolean open_statement_2_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0_1")) return false;
		// The result is ignored, so an empty "()" is accepted as the argument list.
		SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		return true;
	}

	// open_statement_2_0_2_0*
	private static boolean open_statement_2_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0_2")) return false;
		// Each pass parses one optional expression. No separator token is consumed between them.
		while (true) {
			int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
			if (!open_statement_2_0_2_0(builder_, level_ + 1)) break;
			// open_statement_2_0_2_0 always returns true, even when it consumes nothing. This
			// guard ends the loop once the position stops moving. Without it, "(a )" would loop
			// forever at the closing paren.
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "open_statement_2_0_2", pos_)) break;
		}
		return true;
	}

	// expression?
	private static boolean open_statement_2_0_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0_2_0")) return false;
		SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		return true;
	}

	// (execute_using_clause)?
	private static boolean open_statement_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_3")) return false;
		// The USING clause is optional. This rule always succeeds, so it only adds content and
		// never causes open_statement to fail.
		execute_using_clause(builder_, level_ + 1);
		return true;
	}

}
