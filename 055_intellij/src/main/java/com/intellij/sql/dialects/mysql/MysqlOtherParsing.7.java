package com.intellij.sql.dialects.mysql;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

/**
 * Parsing rules for MySQL RESET, ROLLBACK, SET and SHOW statements and the replication group. Each
 * rule starts with recursion_guard_, which returns false once nesting gets too deep, so the rule
 * fails instead of recursing further.
 */
public class MysqlOtherParsing
{
	/**
	 * Optional EXTENDED keyword. The consume result is ignored, so this always succeeds and never
	 * consumes anything else.
	 */
	private static boolean repair_table_statement_5(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "repair_table_statement_5"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_EXTENDED);
		return true;
	}

	private static boolean repair_table_statement_6(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "repair_table_statement_6"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_USE_FRM);
		return true;
	}

	/**
	 * Tries each replication form in this order and stops at the first one that succeeds. If none
	 * match, result_ stays false and no node is kept.
	 */
	public static boolean replication_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "replication_statement"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, 1, "<replication statement>");
		result_ = purge_binary_logs_statement(builder_, level_ + 1);
		if(!result_)
		{
			result_ = reset_statement(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = change_master_to_statement(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = start_slave_statement(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = stop_slave_statement(builder_, level_ + 1);
		}
		exit_section_(builder_, level_, marker_, MYSQL_REPLICATION_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * Accepts MASTER, or SLAVE with an optional ALL, or QUERY CACHE. QUERY CACHE needs both
	 * tokens, so a QUERY followed by anything else fails this option.
	 */
	static boolean reset_option(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_option"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_MASTER);
		if(!result_)
		{
			result_ = reset_option_1(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = parseTokens(builder_, 0, MYSQL_QUERY, MYSQL_CACHE);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean reset_option_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_option_1"))
		{
			return false;
		}
		boolean result_ = false;
		// SLAVE and its optional ALL share one section. If SLAVE is missing, the section exits
		// with false and the next alternative starts from the same token.
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_SLAVE);
		result_ = result_ && reset_option_1_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean reset_option_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_option_1_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_ALL);
		return true;
	}

	public static boolean reset_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_statement"))
		{
			return false;
		}
		// Cheap look-ahead that rejects the input before a section is opened, so other statement
		// rules can be tried at no cost.
		if(!nextTokenIs(builder_, MYSQL_RESET))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, MYSQL_RESET);
		result_ = result_ && reset_option(builder_, level_ + 1);
		// The pin is set only after RESET and one option have both matched. From then on, a bad
		// comma list leaves an error inside a RESET statement node instead of discarding the whole
		// statement.
		pinned_ = result_;
		result_ = result_ && reset_statement_2(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, MYSQL_RESET_STATEMENT, result_, pinned_, null);
		// A pinned statement reports success even when result_ is false. Callers therefore stop
		// trying other statement rules once RESET and an option have been seen.
		return result_ || pinned_;
	}

	private static boolean reset_statement_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_statement_2"))
		{
			return false;
		}
		// pos_ records where each pass started, so the guard below can tell whether that pass
		// consumed any tokens.
		int pos_ = current_position_(builder_);
		while(true)
		{
			if(!reset_statement_2_0(builder_, level_ + 1))
			{
				break;
			}
			// Stops the loop if an iteration succeeded without moving forward. Without this check
			// the loop would never end on such input.
			if(!empty_element_parsed_guard_(builder_, "reset_statement_2", pos_))
			{
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}

	private static boolean reset_statement_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_statement_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		// The comma and the option share one section. A trailing comma with no option after it is
		// rolled back and left unconsumed, which ends the list.
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_COMMA);
		result_ = result_ && reset_option(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	public static boolean rollback_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement"))
		{
			return false;
		}
		if(!nextTokenIs(builder_, MYSQL_ROLLBACK))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, MYSQL_ROLLBACK);
		result_ = result_ && rollback_statement_1(builder_, level_ + 1);
		// WORK is optional, so this pin takes effect as soon as ROLLBACK is consumed. Any error in
		// the tail then stays inside a ROLLBACK statement node.
		pinned_ = result_;
		result_ = result_ && rollback_statement_2(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, MYSQL_ROLLBACK_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean rollback_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_WORK);
		return true;
	}

	private static boolean rollback_statement_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2"))
		{
			return false;
		}
		// The tail is optional. Its result is ignored, so ROLLBACK or ROLLBACK WORK alone is
		// complete.
		rollback_statement_2_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * Tries AND [NO] CHAIN, then [NO] RELEASE, then TO [SAVEPOINT] reference, and the first match
	 * wins. For example, AND NO RELEASE fails the first branch and is rolled back whole. The
	 * second branch cannot start at AND, so none match.
	 */
	private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = rollback_statement_2_0_0(builder_, level_ + 1);
		if(!result_)
		{
			result_ = rollback_statement_2_0_1(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = rollback_statement_2_0_2(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean rollback_statement_2_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_AND);
		result_ = result_ && rollback_statement_2_0_0_1(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, MYSQL_CHAIN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean rollback_statement_2_0_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_0_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_NO);
		return true;
	}

	private static boolean rollback_statement_2_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_1"))
		{
			return false;
		}
		boolean result_ = false;
		// NO alone is rolled back when RELEASE does not follow, so that token is not consumed.
		Marker marker_ = enter_section_(builder_);
		result_ = rollback_statement_2_0_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, MYSQL_RELEASE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean rollback_statement_2_0_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_1_0"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_NO);
		return true;
	}

	private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_2"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_TO);
		result_ = result_ && rollback_statement_2_0_2_1(builder_, level_ + 1);
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean rollback_statement_2_0_2_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_2_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_SAVEPOINT);
		return true;
	}

	/**
	 * Optional schema qualifier. If from_in matches but no catalog reference follows, the whole
	 * qualifier is rolled back and the rule still succeeds.
	 */
	static boolean schema_option_opt(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "schema_option_opt"))
		{
			return false;
		}
		schema_option_opt_0(builder_, level_ + 1);
		return true;
	}

	private static boolean schema_option_opt_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "schema_option_opt_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = from_in(builder_, level_ + 1);
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	public static boolean set_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_statement"))
		{
			return false;
		}
		if(!nextTokenIs(builder_, MYSQL_SET))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_SET);
		result_ = result_ && set_statement_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, MYSQL_SET_STATEMENT, result_);
		return result_;
	}

	private static boolean set_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_statement_1"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// The global_session prefixed form is tried first, and a plain assignment list is the
		// fallback. This section is not pinned, so a SET with a bad tail fails as a whole.
		result_ = set_statement_1_0(builder_, level_ + 1);
		if(!result_)
		{
			result_ = variable_assignment_list(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean set_statement_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_statement_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = global_session(builder_, level_ + 1);
		result_ = result_ && non_standard_set(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	public static boolean show_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement"))
		{
			return false;
		}
		if(!nextTokenIs(builder_, MYSQL_SHOW))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, MYSQL_SHOW);
		// The pin is set right after SHOW. Any SHOW is kept as a SHOW statement node and reports
		// success, even when no variant below matches.
		pinned_ = result_;
		result_ = result_ && show_statement_1(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, MYSQL_SHOW_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean show_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement_1"))
		{
			return false;
		}
		// Variants are tried in order and the first success wins. A failed multi-token variant is
		// rolled back, so a later variant that shares its first token still sees that token.
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_AUTHORS);
		if(!result_)
		{
			result_ = show_statement_1_1(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_2(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_3(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_4(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_5(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_CONTRIBUTORS);
		}
		if(!result_)
		{
			result_ = show_statement_1_7(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_8(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_9(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_10(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_11(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_12(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_13(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_14(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_15(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_16(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_17(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_18(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_19(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_20(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_21(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_22(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_23(builder_, level_ + 1);
		}
		if(!result_)
		{
			// Both tokens are required. MASTER LOGS is already handled by show_statement_1_1
			// above, and MASTER STATUS reaches this variant only after that attempt has been
			// rolled back.
			result_ = parseTokens(builder_, 0, MYSQL_MASTER, MYSQL_STATUS);
		}
		if(!result_)
		{
			result_ = show_statement_1_25(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_PLUGINS);
		}
		if(!result_)
		{
			result_ = show_statement_1_27(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_28(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_PRIVILEGES);
		}
		if(!result_)
		{
			result_ = show_statement_1_30(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_31(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_PROFILES);
		}
		if(!result_)
		{
			result_ = parseTokens(builder_, 0, MYSQL_SLAVE, MYSQL_HOSTS);
		}
		if(!result_)
		{
			result_ = parseTokens(builder_, 0, MYSQL_SLAVE, MYSQL_STATUS);
		}
		if(!result_)
		{
			result_ = show_statement_1_35(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_36(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_37(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_38(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_39(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_40(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * BINARY LOGS or MASTER LOGS. A MASTER that is not followed by LOGS fails here and is rolled
	 * back for the later variants.
	 */
	private static boolean show_statement_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement_1_1"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = show_statement_1_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, MYSQL_LOGS);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean show_statement_1_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement_1_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_BINARY);
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_MASTER);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}
}
