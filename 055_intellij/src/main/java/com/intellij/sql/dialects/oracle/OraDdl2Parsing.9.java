package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdl2Parsing {
	/**
	 * partition_extended_name followed by modify_partition_tail, and both must match. On failure
	 * the section is rolled back, so the caller can try its next alternative from the same token.
	 */
	private static boolean alter_mview_instruction_5_1_1(PsiBuilder builder_, int level_) {
		// Fails without consuming anything once the nesting depth passes the guard's limit. Every
		// rule in this class opens this way.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_5_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = partition_extended_name(builder_, level_ + 1);
		result_ = result_ && modify_partition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * subpartition_extended_name followed by modify_table_subpartition_tail. This is the same
	 * all-or-nothing sequence as the partition form.
	 */
	private static boolean alter_mview_instruction_5_1_2(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_5_1_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = subpartition_extended_name(builder_, level_ + 1);
		result_ = result_ && modify_table_subpartition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * MOVE (partition_extended_name move_table_partition_tail | SUBPARTITION
	 * move_table_subpartition_tail)
	 */
	private static boolean alter_mview_instruction_6(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_6")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MOVE);
		result_ = result_ && alter_mview_instruction_6_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_6_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_6_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// The partition form is tried first. The SUBPARTITION branch is attempted only after the
		// first branch has failed and been rolled back.
		result_ = alter_mview_instruction_6_1_0(builder_, level_ + 1);
		if(!result_) result_ = alter_mview_instruction_6_1_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_6_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_6_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = partition_extended_name(builder_, level_ + 1);
		result_ = result_ && move_table_partition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_6_1_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_6_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
		result_ = result_ && move_table_subpartition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * ADD (add_overflow_clause_tail | table_partition_definition)
	 */
	private static boolean alter_mview_instruction_7(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_7")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
		result_ = result_ && alter_mview_instruction_7_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_7_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_7_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Order matters because the first alternative that succeeds wins.
		// table_partition_definition is reached only when add_overflow_clause_tail fails.
		result_ = add_overflow_clause_tail(builder_, level_ + 1);
		if(!result_) result_ = table_partition_definition(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * COALESCE followed by an optional partition or subpartition tail, so a bare COALESCE is
	 * accepted.
	 */
	private static boolean alter_mview_instruction_8(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_8")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COALESCE);
		result_ = result_ && alter_mview_instruction_8_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * Optional wrapper: once past the guard, the inner result is ignored and true is returned, so
	 * a missing tail never fails the parent.
	 */
	private static boolean alter_mview_instruction_8_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_8_1")) return false;
		alter_mview_instruction_8_1_0(builder_, level_ + 1);
		return true;
	}

	private static boolean alter_mview_instruction_8_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_8_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = coalesce_table_partition_tail(builder_, level_ + 1);
		if(!result_) result_ = coalesce_table_subpartition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * DROP (partition_extended_name [update_index_clauses [parallel_clause]] |
	 * subpartition_extended_name [update_index_clauses [parallel_clause]])
	 */
	private static boolean alter_mview_instruction_9(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
		result_ = result_ && alter_mview_instruction_9_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_9_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = alter_mview_instruction_9_1_0(builder_, level_ + 1);
		if(!result_) result_ = alter_mview_instruction_9_1_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_9_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = partition_extended_name(builder_, level_ + 1);
		result_ = result_ && alter_mview_instruction_9_1_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_9_1_0_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_1")) return false;
		alter_mview_instruction_9_1_0_1_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * parallel_clause is looked for only after update_index_clauses has matched. A parallel_clause
	 * standing alone after the name is not consumed here.
	 */
	private static boolean alter_mview_instruction_9_1_0_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = update_index_clauses(builder_, level_ + 1);
		result_ = result_ && alter_mview_instruction_9_1_0_1_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * parallel_clause may be absent, so once past the guard this step always succeeds.
	 */
	private static boolean alter_mview_instruction_9_1_0_1_0_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_1_0_1")) return false;
		OraDdlParsing.parallel_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean alter_mview_instruction_9_1_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = subpartition_extended_name(builder_, level_ + 1);
		result_ = result_ && alter_mview_instruction_9_1_1_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_9_1_1_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_1_1")) return false;
		alter_mview_instruction_9_1_1_1_0(builder_, level_ + 1);
		return true;
	}

	private static boolean alter_mview_instruction_9_1_1_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_1_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = update_index_clauses(builder_, level_ + 1);
		result_ = result_ && alter_mview_instruction_9_1_1_1_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_9_1_1_1_0_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_1_1_0_1")) return false;
		OraDdlParsing.parallel_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * SPLIT (split_table_partition_tail | split_table_subpartition_tail), with the partition form
	 * tried first.
	 */
	private static boolean alter_mview_instruction_12(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_12")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SPLIT);
		result_ = result_ && alter_mview_instruction_12_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_12_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_12_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = split_table_partition_tail(builder_, level_ + 1);
		if(!result_) result_ = split_table_subpartition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * MERGE (merge_table_partitions_tail | merge_table_subpartitions_tail), with the partition
	 * form tried first.
	 */
	private static boolean alter_mview_instruction_13(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_13")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MERGE);
		result_ = result_ && alter_mview_instruction_13_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_13_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_13_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = merge_table_partitions_tail(builder_, level_ + 1);
		if(!result_) result_ = merge_table_subpartitions_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * OVERFLOW followed by zero or more storage clauses. OVERFLOW alone is accepted because the
	 * loop never fails past its guard.
	 */
	private static boolean alter_mview_instruction_21(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_21")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
		result_ = result_ && alter_mview_instruction_21_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_21_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_21_1")) return false;
		// Zero-or-more loop that stops at the first element that does not match. That element's
		// own section rolls back whatever it consumed.
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true) {
			if(!alter_mview_instruction_21_1_0(builder_, level_ + 1)) break;
			// Ends the loop when an element succeeds without moving past pos_, so an element that
			// matches empty input cannot spin forever.
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_mview_instruction_21_1", pos_)) break;
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	/**
	 * One storage clause, tried in this order: segment attributes, allocate extent, shrink,
	 * deallocate unused.
	 */
	private static boolean alter_mview_instruction_21_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_21_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
		if(!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
		if(!result_) result_ = shrink_clause(builder_, level_ + 1);
		if(!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * MAPPING TABLE (allocate_extent_clause | deallocate_unused_clause)
	 */
	private static boolean alter_mview_instruction_22(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_22")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// With pin 0 no error is reported partway through the sequence. If TABLE is missing the
		// call fails, and the enclosing section rolls back the consumed MAPPING.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MAPPING, OraTypes.ORA_TABLE);
		result_ = result_ && alter_mview_instruction_22_2(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean alter_mview_instruction_22_2(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_22_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = allocate_extent_clause(builder_, level_ + 1);
		if(!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * USING INDEX followed by exactly one physical_attribute.
	 */
	private static boolean alter_mview_instruction_24(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_24")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_USING, OraTypes.ORA_INDEX);
		result_ = result_ && OraDdlParsing.physical_attribute(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * enable_disable followed by QUERY REWRITE, and both parts are required.
	 */
	private static boolean alter_mview_instruction_26(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_26")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_QUERY, OraTypes.ORA_REWRITE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// RENAME (partition_extended_name | subpartition_extended_name) TO identifier
	public static boolean alter_mview_rename_clause(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_rename_clause")) return false;
		// Cheap lookahead: if the next token is not RENAME, the rule fails before any section is
		// opened.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RENAME)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RENAME);
		// Once RENAME is consumed the clause is pinned. Later mismatches are reported as errors,
		// but the ORA_RENAME_TO_CLAUSE node is still built.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_mview_rename_clause_1(builder_, level_ + 1));
		// result_ is placed last so TO is still attempted after a failed name. One bad clause can
		// then report several errors instead of stopping at the first.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO)) && result_;
		// Same ordering: the identifier is parsed even when earlier parts failed, provided RENAME
		// was consumed.
		result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_RENAME_TO_CLAUSE, result_, pinned_, null);
		// Returning true when pinned stops the parent from trying other alternatives over a RENAME
		// clause that has already started.
		return result_ || pinned_;
	}

	private static boolean alter_mview_rename_clause_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_rename_clause_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = partition_extended_name(builder_, level_ + 1);
		if(!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}
}
