package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Parsing rules for the H2 DDL statements. Each rule takes the builder and a nesting level, passes
 * level_ + 1 to nested rules, and returns false at once when recursion_guard_ refuses the current
 * level.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class H2DdlParsing {
	// CREATE [IF NOT EXISTS] TRIGGER name timing action (COMMA action)* [FOR EACH ROW] ON table
	// [QUEUE number] [NOWAIT] CALL identifier.
	public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
		// Checks the first token before any marker is opened, so input that does not start with
		// CREATE is rejected without touching the builder.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_TRIGGER);
		result_ = result_ && create_trigger_statement_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
		pinned_ = result_; // pin = 4
		// The pin falls on the trigger name. From here on, every remaining part is attempted even
		// when an earlier one failed, and report_error_ records the failure, so input such as
		// "CREATE TRIGGER t ON x" still becomes a trigger element with errors.
		result_ = result_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1));
		// The call comes before "&& result_" so that an earlier failure cannot short-circuit past
		// this part. Reordering the operands would stop parsing at the first error.
		result_ = pinned_ && report_error_(builder_, trigger_action(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_ON)) && result_;
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_11(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_CALL)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
		// Once pinned, this returns true even on errors, so the caller accepts this statement and
		// does not try the next CREATE alternative.
		return result_ || pinned_;
	}

	// if_not_exists?
	private static boolean create_trigger_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_2")) return false;
		// Optional part: the result is ignored and this always returns true.
		if_not_exists(builder_, level_ + 1);
		return true;
	}

	// BEFORE | AFTER | INSTEAD OF
	private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AFTER);
		// INSTEAD on its own is not enough; both INSTEAD and OF are required for this branch.
		if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, H2_INSTEAD, H2_OF);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// (COMMA trigger_action)*
	private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
		// pos_ is the position before the current repetition. It is refreshed each round so the
		// guard compares against that repetition only.
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while (true) {
			if (!create_trigger_statement_6_0(builder_, level_ + 1)) break;
			// Stops the loop when an iteration succeeded without advancing. Without this, an
			// element that matches empty input would loop forever.
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_trigger_statement_6", pos_)) break;
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		// Zero repetitions are valid, so this always returns true.
		return true;
	}

	// COMMA trigger_action
	private static boolean create_trigger_statement_6_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
		// If COMMA matches but trigger_action does not, the group fails and the loop in
		// create_trigger_statement_6 ends.
		result_ = result_ && trigger_action(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( FOR EACH ROW )?
	private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
		create_trigger_statement_9_0(builder_, level_ + 1);
		return true;
	}

	// FOR EACH ROW
	private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// All three tokens are needed. FOR EACH without ROW fails the group, and the optional
		// wrapper still returns true.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_FOR, H2_EACH, H2_ROW);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( QUEUE number )?
	private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
		create_trigger_statement_10_0(builder_, level_ + 1);
		return true;
	}

	// QUEUE number
	private static boolean create_trigger_statement_10_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_QUEUE);
		// QUEUE must be followed by a number, otherwise the whole optional group fails.
		result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// NOWAIT?
	private static boolean create_trigger_statement_11(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_11")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, H2_NOWAIT);
		return true;
	}

	/**
	 * create-user
	 * : CREATE USER ( IF NOT EXISTS )? user_reference ( PASSWORD string | salt_hash_clause ) ( ADMIN )?
	 */
	public static boolean create_user_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_USER);
		result_ = result_ && create_user_statement_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
		// The pin falls on the user name. The credentials part is still parsed after a failure,
		// and a problem there is reported rather than rejecting the statement.
		pinned_ = result_; // pin = 4
		result_ = result_ && report_error_(builder_, create_user_statement_4(builder_, level_ + 1));
		// create_user_statement_5 always returns true, so this line keeps result_ as line 133 left
		// it.
		result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_CREATE_USER_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( IF NOT EXISTS )?
	private static boolean create_user_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_2")) return false;
		if_not_exists(builder_, level_ + 1);
		return true;
	}

	// ( PASSWORD string | salt_hash_clause )
	private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// PASSWORD string is tried before salt_hash_clause. The first alternative that matches
		// wins.
		result_ = create_user_statement_4_0(builder_, level_ + 1);
		if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// PASSWORD string
	private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_PASSWORD);
		result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( ADMIN )?
	private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, H2_ADMIN);
		return true;
	}

	/**
	 * create-view
	 * : CREATE ( OR REPLACE )? ( FORCE )? VIEW ( IF NOT EXISTS )? tableName
	 * ( column_alias_list )? AS select_statement
	 */
	public static boolean create_view_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// Only CREATE is consumed here, because OR REPLACE and FORCE may stand between CREATE and
		// VIEW.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CREATE);
		result_ = result_ && create_view_statement_1(builder_, level_ + 1);
		result_ = result_ && create_view_statement_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_VIEW);
		result_ = result_ && create_view_statement_4(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		// The pin falls on the view name. For example, "CREATE VIEW v" with AS or the query
		// missing still yields a view element with errors reported.
		pinned_ = result_; // pin = 6
		result_ = result_ && report_error_(builder_, create_view_statement_6(builder_, level_ + 1));
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_AS)) && result_;
		// The query body is parsed by the DML rules.
		result_ = pinned_ && H2DmlParsing.select_statement(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_CREATE_VIEW_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( OR REPLACE )?
	private static boolean create_view_statement_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_1")) return false;
		or_replace(builder_, level_ + 1);
		return true;
	}

	// ( FORCE )?
	private static boolean create_view_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_2")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, H2_FORCE);
		return true;
	}

	// ( IF NOT EXISTS )?
	private static boolean create_view_statement_4(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_4")) return false;
		if_not_exists(builder_, level_ + 1);
		return true;
	}

	// ( column_alias_list )?
	private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
		column_alias_list(builder_, level_ + 1);
		return true;
	}

	/**
	 * DDL statement: alter | create | drop | analyze | comment | truncate table
	 */
	public static boolean ddl_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
		boolean result_ = false;
		// Alternatives are tried in this order and the first match wins. Each one checks its
		// leading token first, so a failed branch is cheap.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
		result_ = alter_statement(builder_, level_ + 1);
		if (!result_) result_ = create_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_statement(builder_, level_ + 1);
		if (!result_) result_ = analyze_statement(builder_, level_ + 1);
		if (!result_) result_ = comment_statement(builder_, level_ + 1);
		if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
		// This rule is never pinned. On failure it returns false, leaving the caller free to try
		// other statement kinds.
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DDL_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * default-clause
	 * : DEFAULT expr
	 */
	public static boolean default_clause(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
		// DEFAULT followed by an expression. The pin on DEFAULT means "DEFAULT" alone still yields
		// a default element with the missing expression reported.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DEFAULT)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DEFAULT);
		pinned_ = result_; // pin = 1
		// The trailing 0 is passed to parseSimpleExpression as the lowest precedence level it
		// accepts.
		result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DEFAULT_CONSTRAINT_DEFINITION, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * drop-aggregate
	 * : DROP AGGREGATE ( IF EXISTS )? functionReference
	 */
	public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// The 2 passed here matches this rule's pin, after DROP AGGREGATE. The trigger and user
		// rules pass 0 because their pin comes after the name.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_AGGREGATE);
		pinned_ = result_; // pin = 2
		result_ = result_ && report_error_(builder_, drop_aggregate_statement_2(builder_, level_ + 1));
		// The function reference is still parsed when the IF EXISTS step reported an error,
		// because the rule is pinned.
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_AGGREGATE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( IF EXISTS )?
	private static boolean drop_aggregate_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_aggregate_statement_2")) return false;
		if_exists_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * drop-alias
	 * : DROP ALIAS ( IF EXISTS )? synonymReference
	 */
	public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_ALIAS);
		pinned_ = result_; // pin = 2
		result_ = result_ && report_error_(builder_, drop_alias_statement_2(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_ALIAS_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( IF EXISTS )?
	private static boolean drop_alias_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_alias_statement_2")) return false;
		if_exists_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * drop-all-objects
	 * : DROP ALL OBJECTS ( DELETE FILES )? ;
	 */
	public static boolean drop_all_objects_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_all_objects_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// The pin is 2 while three tokens are listed, so the pin is reached after DROP ALL, before
		// OBJECTS.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_ALL, H2_OBJECTS);
		pinned_ = result_; // pin = 2
		// DELETE FILES is optional, so this step always succeeds once the leading tokens match.
		result_ = result_ && drop_all_objects_statement_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_ALL_OBJECTS_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( DELETE FILES )?
	private static boolean drop_all_objects_statement_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_all_objects_statement_3")) return false;
		drop_all_objects_statement_3_0(builder_, level_ + 1);
		return true;
	}

	// DELETE FILES
	private static boolean drop_all_objects_statement_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_all_objects_statement_3_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_DELETE, H2_FILES);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * drop-constant
	 * : DROP CONSTANT ( IF EXISTS )? constantReference
	 */
	public static boolean drop_constant_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_constant_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_CONSTANT);
		pinned_ = result_; // pin = 2
		result_ = result_ && report_error_(builder_, drop_constant_statement_2(builder_, level_ + 1));
		// The constant reference element type comes from H2ElementTypes.Extra, not from
		// SqlCompositeElementTypes as the other references do.
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_CONSTANT_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

}
