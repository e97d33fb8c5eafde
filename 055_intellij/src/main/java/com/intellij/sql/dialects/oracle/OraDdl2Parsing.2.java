package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Static parsing routines for Oracle DDL fragments, built on PsiBuilder sections. Each routine
 * either consumes a complete match and returns true or leaves the builder where it found it. The
 * numbered private helpers each stand for one part of the rule named by their prefix.
 */
public class OraDdl2Parsing {
    private static boolean add_logfile_clauses_3_1_6_0(PsiBuilder builder_, int level_) {
	    // Every call passes level_ + 1 down, and recursion_guard_ uses it to cap nesting depth.
	    // When the guard refuses, this returns false and the enclosing sequence fails.
	    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_logfile_clauses_3_1_6_0")) {
		    return false;
	    }
	    boolean result_ = false;
	    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
	    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
	    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
	    // With result_ false, the section is rolled back, including the comma. An enclosing
	    // repetition then stops just before an unmatched comma instead of swallowing it.
	    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
	    return result_;
    }

	static boolean add_mv_log_instruction(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_mv_log_instruction")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = add_mv_log_instruction_0(builder_, level_ + 1);
		result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_mv_log_instruction_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_mv_log_instruction_0")) {
			return false;
		}
		// The leading keyword pair or keyword is optional, so its result is ignored. Only the
		// column list after it is required.
		add_mv_log_instruction_0_0(builder_, level_ + 1);
		return true;
	}

	private static boolean add_mv_log_instruction_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_mv_log_instruction_0_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Alternatives are tried in order and the first that matches wins. OBJECT ID and PRIMARY
		// KEY need both tokens, so a lone OBJECT or PRIMARY falls through to the next choice.
		result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_OBJECT, OraTypes.ORA_ID);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_PRIMARY, OraTypes.ORA_KEY);
		}
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWID);
		}
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEQUENCE);
		}
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	static boolean add_overflow_clause_tail(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail")) {
			return false;
		}
		// Checks for OVERFLOW before opening a section, so the common case without an overflow
		// clause returns at once.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OVERFLOW)) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
		result_ = result_ && add_overflow_clause_tail_1(builder_, level_ + 1);
		result_ = result_ && add_overflow_clause_tail_2(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_overflow_clause_tail_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail_1")) {
			return false;
		}
		// Zero or more segment attribute clauses directly after OVERFLOW.
		for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		     OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
		     pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
			// Stops the loop when an iteration consumed no tokens. Without this, a
			// segment_attribute_clause that succeeds on empty input would repeat forever at the
			// same position.
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "add_overflow_clause_tail_1", pos_)) {
				break;
			}
		}
		// Zero attribute clauses is valid, so this always succeeds unless the recursion guard
		// trips.
		return true;
	}

	private static boolean add_overflow_clause_tail_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail_2")) {
			return false;
		}
		// The parenthesized partition list is optional. A failed attempt is rolled back inside the
		// helper, so the tokens stay for the caller.
		add_overflow_clause_tail_2_0(builder_, level_ + 1);
		return true;
	}

	private static boolean add_overflow_clause_tail_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Parses "( PARTITION attrs* { , PARTITION attrs* } )". With two commas, the list holds
		// three PARTITION entries.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
		result_ = result_ && add_overflow_clause_tail_2_0_2(builder_, level_ + 1);
		result_ = result_ && add_overflow_clause_tail_2_0_3(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_overflow_clause_tail_2_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_2")) {
			return false;
		}
		for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		     OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
		     pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "add_overflow_clause_tail_2_0_2", pos_)) {
				break;
			}
		}
		return true;
	}

	private static boolean add_overflow_clause_tail_2_0_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_3")) {
			return false;
		}
		// Each iteration takes one ", PARTITION attrs*" group. A comma not followed by PARTITION
		// is rolled back and ends the loop.
		for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		     add_overflow_clause_tail_2_0_3_0(builder_, level_ + 1);
		     pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "add_overflow_clause_tail_2_0_3", pos_)) {
				break;
			}
		}
		return true;
	}

	private static boolean add_overflow_clause_tail_2_0_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_3_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
		result_ = result_ && add_overflow_clause_tail_2_0_3_0_2(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_overflow_clause_tail_2_0_3_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_3_0_2")) {
			return false;
		}
		for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		     OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
		     pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "add_overflow_clause_tail_2_0_3_0_2", pos_)) {
				break;
			}
		}
		return true;
	}
	
	static boolean add_partition_clause_tail(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Ordered choice: the first alternative that succeeds is kept, and each failed one is
		// rolled back by its own section before the next is tried.
		result_ = add_partition_clause_tail_0(builder_, level_ + 1);
		if (!result_) {
			result_ = add_partition_clause_tail_1(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = add_partition_clause_tail_2(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = add_partition_clause_tail_3(builder_, level_ + 1);
		}
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// A range values clause is required here. Description, subpartition list and index clauses
		// after it are optional.
		result_ = range_values_clause(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_0_1(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_0_2(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_0_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_0_1")) {
			return false;
		}
		table_partition_description(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_0_2")) {
			return false;
		}
		add_partition_clause_tail_0_2_0(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_0_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_0_2_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
		result_ = result_ && add_partition_clause_tail_0_2_0_1(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_0_2_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_0_2_0_1")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Range or list subpartitions are tried before a hash subpartition count. Whichever
		// matches first inside the parentheses is taken.
		result_ = range_or_list_subpartition_desc(builder_, level_ + 1);
		if (!result_) {
			result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
		}
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_0_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_0_3")) {
			return false;
		}
		update_index_clauses(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_1")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Same shape as the range form, but it starts with a list values clause.
		result_ = list_values_clause(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_1_1(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_1_2(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_1_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_1_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_1_1")) {
			return false;
		}
		table_partition_description(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_1_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_1_2")) {
			return false;
		}
		add_partition_clause_tail_1_2_0(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_1_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_1_2_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = range_or_list_subpartition_desc(builder_, level_ + 1);
		if (!result_) {
			result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
		}
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_1_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_1_3")) {
			return false;
		}
		update_index_clauses(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_2")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Storage, index clauses and parallel clause follow in this fixed order, each of them
		// optional.
		result_ = add_partition_clause_tail_2_0(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_2_1(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_2_2(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_2_0")) {
			return false;
		}
		OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_2_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_2_1")) {
			return false;
		}
		update_index_clauses(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_2_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_2_2")) {
			return false;
		}
		OraDdlParsing.parallel_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_3")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = add_partition_clause_tail_3_0(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_3_1(builder_, level_ + 1);
		result_ = result_ && add_partition_clause_tail_3_2(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_3_0")) {
			return false;
		}
		add_partition_clause_tail_3_0_0(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_3_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_3_0_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// BEFORE must be followed by a partition target. If the target fails, BEFORE is rolled
		// back and the optional part matches nothing.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
		result_ = result_ && add_partition_clause_tail_3_0_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_3_0_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_3_0_0_1")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// A partition name is tried before a number, so input that parses as a reference is never
		// read as a number.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		}
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean add_partition_clause_tail_3_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_3_1")) {
			return false;
		}
		table_partition_description(builder_, level_ + 1);
		return true;
	}

	private static boolean add_partition_clause_tail_3_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_clause_tail_3_2")) {
			return false;
		}
		update_index_clauses(builder_, level_ + 1);
		return true;
	}

    static boolean add_volume_clause(PsiBuilder builder_, int level_) {
	    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause")) {
		    return false;
	    }
	    // Checks the next token before opening a section, so input that does not start with ADD
	    // costs no marker.
	    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ADD)) {
		    return false;
	    }
	    boolean result_ = false;
	    boolean pinned_ = false;
	    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
	    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_ADD, OraTypes.ORA_VOLUME);
	    // pinned_ takes the result of the ADD VOLUME match. It is the point after which this rule
	    // no longer fails as a whole.
	    pinned_ = result_;
	    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, asm_volume(builder_, level_ + 1));
	    // Each later step checks pinned_ first and result_ last, so after ADD VOLUME matched,
	    // every remaining part is still parsed even when an earlier one failed. A missing SIZE is
	    // reported where it occurs, and the parser carries on with the parts after it.
	    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE)) && result_;
	    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, size_with_measure(builder_, level_ + 1)) && result_;
	    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, add_volume_clause_5(builder_, level_ + 1)) && result_;
	    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, add_volume_clause_6(builder_, level_ + 1)) && result_;
	    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, add_volume_clause_7(builder_, level_ + 1)) && result_;
	    // The last part is not wrapped in report_error_, so its failure only clears result_ and
	    // adds no error report at this level.
	    result_ = pinned_ && add_volume_clause_8(builder_, level_ + 1) && result_;
	    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
	    // Once pinned, the clause counts as present even if later parts failed. Callers then do
	    // not backtrack past ADD VOLUME, and the errors stay inside this clause.
	    return result_ || pinned_;
    }

    private static boolean add_volume_clause_5(PsiBuilder builder_, int level_) {
	    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause_5")) {
		    return false;
	    }
	    // The redundancy clause is optional, so a failure here adds no error to the volume clause.
	    redundancy_clause(builder_, level_ + 1);
	    return true;
    }

    private static boolean add_volume_clause_6(PsiBuilder builder_, int level_) {
	    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause_6")) {
		    return false;
	    }
	    add_volume_clause_6_0(builder_, level_ + 1);
	    return true;
    }
}
