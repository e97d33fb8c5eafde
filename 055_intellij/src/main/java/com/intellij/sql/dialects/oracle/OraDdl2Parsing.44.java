package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {
	// REPLACE [invoker_rights_clause] AS OBJECT ( procedure_prototype [ , element_spec ... ] )

	static boolean replace_type_clause(PsiBuilder builder_, int level_) {
		boolean r, p;
		// Returns false once the nesting depth is too deep. Every rule here starts with this
		// guard.
		if (!recursion_guard_(builder_, level_, "replace_type_clause")) return false;
		// Cheap look-ahead so no marker is opened when the clause cannot start here.
		if (!nextTokenIs(builder_, ORA_REPLACE)) return false;
		// _NONE_ section: it carries the pin and error handling but has no element type of its
		// own.
		Marker m = enter_section_(builder_, level_, _NONE_, null);
		r = consumeToken(builder_, ORA_REPLACE);
		// Pin on REPLACE. Once it is consumed, p stays true, so every later step still runs and
		// reports its own error. The section is kept even when something after REPLACE is missing.
		p = r; // pin = 1
		r = r && report_error_(builder_, replace_type_clause_1(builder_, level_ + 1));
		// The "p &&" prefix runs each step even after an earlier one failed. The trailing "&& r"
		// keeps any earlier failure in r.
		r = p && report_error_(builder_, consumeTokens(builder_, -1, ORA_AS, ORA_OBJECT)) && r;
		r = p && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && r;
		r = p && report_error_(builder_, OraDdlParsing.procedure_prototype(builder_, level_ + 1)) && r;
		r = p && report_error_(builder_, replace_type_clause_6(builder_, level_ + 1)) && r;
		// The closing parenthesis is not wrapped in report_error_. A missing one only clears r.
		r = p && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && r;
		exit_section_(builder_, level_, m, null, r, p, null);
		// Returns true whenever REPLACE was consumed, even if a later part failed. Callers
		// therefore treat a broken clause as matched and do not try other alternatives.
		return r || p;
	}

	// [invoker_rights_clause]
	private static boolean replace_type_clause_1(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "replace_type_clause_1")) return false;
		// The result is ignored because the invoker rights clause is optional. The method always
		// returns true unless the recursion guard trips.
		invoker_rights_clause(builder_, level_ + 1);
		r = true;
		return r;
	}

	// [ , element_spec ... ]
	private static boolean replace_type_clause_6(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "replace_type_clause_6")) return false;
		replace_type_clause_6_0(builder_, level_ + 1);
		return true;
	}

	// , element_spec ( , element_spec ) ...
	private static boolean replace_type_clause_6_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "replace_type_clause_6_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, OraTypes.ORA_COMMA);
		// The first element_spec must follow the comma. The rest repeat through the loop below.
		r = r && OraDdlParsing.element_spec(builder_, level_ + 1);
		r = r && replace_type_clause_6_0_2(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// ( , element_spec ) ...
	private static boolean replace_type_clause_6_0_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "replace_type_clause_6_0_2")) return false;
		while (true) {
			int c = current_position_(builder_);
			if (!replace_type_clause_6_0_2_0(builder_, level_ + 1)) break;
			// Stops the loop if an iteration succeeded without moving the position. Otherwise a
			// match that consumed nothing would repeat forever.
			if (!empty_element_parsed_guard_(builder_, "replace_type_clause_6_0_2", c)) break;
		}
		// Zero repetitions is valid, so this always succeeds. A single trailing element_spec
		// leaves the loop after one failed attempt.
		return true;
	}

	// , element_spec
	private static boolean replace_type_clause_6_0_2_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "replace_type_clause_6_0_2_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, OraTypes.ORA_COMMA);
		r = r && OraDdlParsing.element_spec(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	/*
	resize_disk_clauses ::= RESIZE
	{ ALL [ SIZE size_with_measure ]
	| [ QUORUM | REGULAR ] DISK disk [ SIZE size_with_measure ] [ , disk [ SIZE size_with_measure ] ]...
	| DISKS IN [ QUORUM | REGULAR ] FAILGROUP failgroup [ SIZE size_with_measure ] [ , failgroup [ SIZE size_with_measure ] ]...
	}
	 */
	static boolean resize_disk_clauses(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses")) return false;
		if (!nextTokenIs(builder_, ORA_RESIZE)) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_RESIZE);
		r = r && resize_disk_clauses_1(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	private static boolean resize_disk_clauses_1(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1")) return false;
		Marker m = enter_section_(builder_);
		r = resize_disk_clauses_1_0(builder_, level_ + 1);
		// Alternatives are tried in order: ALL, then DISK, then DISKS IN. Each one is exited with
		// its result before the next is tried, so a failed one does not leave its tokens consumed.
		if (!r) r = resize_disk_clauses_1_1(builder_, level_ + 1);
		if (!r) r = resize_disk_clauses_1_2(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	private static boolean resize_disk_clauses_1_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_ALL);
		r = r && resize_disk_clauses_1_0_1(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// disk_measure?
	private static boolean resize_disk_clauses_1_0_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1")) return false;
		// SIZE is optional, so a bare "RESIZE ALL" is accepted.
		resize_disk_clauses_1_0_1_0(builder_, level_ + 1);
		return true;
	}

	// SIZE size_with_measure
	private static boolean resize_disk_clauses_1_0_1_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_SIZE);
		r = r && size_with_measure(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	private static boolean resize_disk_clauses_1_1(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1")) return false;
		Marker m = enter_section_(builder_);
		// The optional QUORUM/REGULAR prefix always succeeds, so this alternative hinges on the
		// DISK keyword that follows it.
		r = resize_disk_clauses_1_1_0(builder_, level_ + 1);
		r = r && consumeToken(builder_, ORA_DISK);
		// The disk name is parsed as a reference of type ORA_DISK_REFERENCE, both here and for
		// each later list entry.
		r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
		r = r && resize_disk_clauses_1_1_3(builder_, level_ + 1);
		r = r && resize_disk_clauses_1_1_4(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	private static boolean resize_disk_clauses_1_1_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_0")) return false;
		resize_disk_clauses_1_1_0_0(builder_, level_ + 1);
		return true;
	}

	// QUORUM | REGULAR
	private static boolean resize_disk_clauses_1_1_0_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_0_0")) return false;
		Marker m = enter_section_(builder_);
		// QUORUM and REGULAR are mutually exclusive. At most one is consumed.
		r = consumeToken(builder_, ORA_QUORUM);
		if (!r) r = consumeToken(builder_, ORA_REGULAR);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// disk_measure?
	private static boolean resize_disk_clauses_1_1_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_3")) return false;
		resize_disk_clauses_1_1_3_0(builder_, level_ + 1);
		return true;
	}

	private static boolean resize_disk_clauses_1_1_3_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_3_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_SIZE);
		r = r && size_with_measure(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// (',' disk reference disk_measure?)...
	private static boolean resize_disk_clauses_1_1_4(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_4")) return false;
		while (true) {
			int c = current_position_(builder_);
			if (!resize_disk_clauses_1_1_4_0(builder_, level_ + 1)) break;
			// For "RESIZE DISK d1 SIZE 10G, d2, d3" this loop runs twice, for ", d2" and ", d3".
			// It stops at the first token that is not a comma.
			if (!empty_element_parsed_guard_(builder_, "resize_disk_clauses_1_1_4", c)) break;
		}
		return true;
	}

	// ',' disk reference disk_measure?
	private static boolean resize_disk_clauses_1_1_4_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_4_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_COMMA);
		r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
		r = r && resize_disk_clauses_1_1_4_0_2(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// [ SIZE size_with_measure ]
	private static boolean resize_disk_clauses_1_1_4_0_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_4_0_2")) return false;
		resize_disk_clauses_1_1_4_0_2_0(builder_, level_ + 1);
		return true;
	}

	// SIZE size_with_measure
	private static boolean resize_disk_clauses_1_1_4_0_2_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_1_4_0_2_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_SIZE);
		r = r && size_with_measure(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	private static boolean resize_disk_clauses_1_2(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2")) return false;
		Marker m = enter_section_(builder_);
		// In this alternative, QUORUM/REGULAR comes after DISKS IN, not before the keyword as in
		// the DISK form.
		r = consumeTokens(builder_, 0, ORA_DISKS, ORA_IN);
		r = r && resize_disk_clauses_1_2_2(builder_, level_ + 1);
		r = r && consumeToken(builder_, ORA_FAILGROUP);
		// The failgroup name is parsed as a failgroup reference, not a disk reference. The element
		// type tells the two lists apart.
		r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
		r = r && resize_disk_clauses_1_2_5(builder_, level_ + 1);
		r = r && resize_disk_clauses_1_2_6(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// [ QUORUM | REGULAR ]
	private static boolean resize_disk_clauses_1_2_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_2")) return false;
		resize_disk_clauses_1_2_2_0(builder_, level_ + 1);
		return true;
	}

	// QUORUM | REGULAR
	private static boolean resize_disk_clauses_1_2_2_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_2_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_QUORUM);
		if (!r) r = consumeToken(builder_, ORA_REGULAR);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// [ SIZE size_with_measure ]
	private static boolean resize_disk_clauses_1_2_5(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_5")) return false;
		resize_disk_clauses_1_2_5_0(builder_, level_ + 1);
		return true;
	}

	// SIZE size_with_measure
	private static boolean resize_disk_clauses_1_2_5_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_5_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_SIZE);
		r = r && size_with_measure(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// (',' failgroup disk_measure?)...
	private static boolean resize_disk_clauses_1_2_6(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_6")) return false;
		while (true) {
			int c = current_position_(builder_);
			if (!resize_disk_clauses_1_2_6_0(builder_, level_ + 1)) break;
			if (!empty_element_parsed_guard_(builder_, "resize_disk_clauses_1_2_6", c)) break;
		}
		return true;
	}

	// ',' failgroup disk_measure?
	private static boolean resize_disk_clauses_1_2_6_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_6_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_COMMA);
		r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
		r = r && resize_disk_clauses_1_2_6_0_2(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// [ SIZE size_with_measure ]
	private static boolean resize_disk_clauses_1_2_6_0_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_6_0_2")) return false;
		resize_disk_clauses_1_2_6_0_2_0(builder_, level_ + 1);
		return true;
	}

	// SIZE size_with_measure
	private static boolean resize_disk_clauses_1_2_6_0_2_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_2_6_0_2_0")) return false;
		Marker m = enter_section_(builder_);
		r = consumeToken(builder_, ORA_SIZE);
		r = r && size_with_measure(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	static boolean resource_parameters(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resource_parameters")) return false;
		Marker m = enter_section_(builder_);
		// The first alternative needs a resource limit name followed by its value part. If it
		// fails, the second alternative is tried from the same position.
		r = resource_parameters_0(builder_, level_ + 1);
		if (!r) r = resource_parameters_1(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	private static boolean resource_parameters_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resource_parameters_0")) return false;
		Marker m = enter_section_(builder_);
		r = resource_parameters_0_0(builder_, level_ + 1);
		r = r && resource_parameters_0_1(builder_, level_ + 1);
		exit_section_(builder_, m, null, r);
		return r;
	}

	// resource limit names
	private static boolean resource_parameters_0_0(PsiBuilder builder_, int level_) {
		boolean r;
		if (!recursion_guard_(builder_, level_, "resource_parameters_0_0")) return false;
		Marker m = enter_section_(builder_);
		// Exactly one of the eight limit names is accepted. They are distinct tokens, so their
		// order does not change the result.
		r = consumeToken(builder_, ORA_SESSIONS_PER_USER);
		if (!r) r = consumeToken(builder_, ORA_CPU_PER_SESSION);
		if (!r) r = consumeToken(builder_, ORA_CPU_PER_CALL);
		if (!r) r = consumeToken(builder_, ORA_CONNECT_TIME);
		if (!r) r = consumeToken(builder_, ORA_IDLE_TIME);
		if (!r) r = consumeToken(builder_, ORA_LOGICAL_READS_PER_SESSION);
		if (!r) r = consumeToken(builder_, ORA_LOGICAL_READS_PER_CALL);
		if (!r) r = consumeToken(builder_, ORA_COMPOSITE_LIMIT);
		exit_section_(builder_, m, null, r);
		return r;
	}
}
