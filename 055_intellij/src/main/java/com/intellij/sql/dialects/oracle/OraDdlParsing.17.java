package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DROP statements: each rule matches one kind of DROP and its optional clauses.
 */
public class OraDdlParsing {

	/**
	 * <pre>
	 * drop_procedure_statement ::= DROP PROCEDURE procedure_reference
	 * </pre>
	 */
	public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
		// recursion_guard_ rejects the call once nesting gets too deep. Every rule and helper here
		// starts with it, so keep it as the first step.
		if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
		// Returns before opening a marker when the next token is not DROP, so a mismatch leaves
		// nothing to roll back.
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		// The 2 is the pin position in the token list: once DROP and PROCEDURE both match, the
		// rule is committed.
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROCEDURE);
		// From here a committed rule returns true even if the reference is missing. The error is
		// reported in place, and drop_statement does not try its remaining alternatives.
		pinned_ = result_;
		// Nothing follows the reference, so it has no report_error_ wrapper. A failure here is
		// left to the pinned exit_section_.
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_profile_statement ::= DROP PROFILE profile_reference [CASCADE]
	 * </pre>
	 */
	public static boolean drop_profile_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_profile_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROFILE);
		pinned_ = result_;
		// report_error_ flags a missing profile name as an error without stopping the trailing
		// CASCADE check below.
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE));
		// pinned_ is tested before the call and result_ after it, so CASCADE is still consumed
		// after a missing reference. For example, "DROP PROFILE CASCADE" keeps CASCADE inside this
		// statement.
		result_ = pinned_ && drop_profile_statement_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_PROFILE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_profile_statement_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_profile_statement_3")) return false;
		// CASCADE is optional: the token is consumed if present, and the helper succeeds either
		// way.
		consumeToken(builder_, ORA_CASCADE);
		return true;
	}

	/**
	 * <pre>
	 * drop_restore_point_statement ::= DROP restore_point_clause
	 * </pre>
	 */
	public static boolean drop_restore_point_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_restore_point_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		// This section is not pinned. If restore_point_clause fails, exit_section_ rolls back DROP
		// too, so drop_statement can go on to the next alternative.
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_DROP);
		result_ = result_ && OraOtherParsing.restore_point_clause(builder_, level_ + 1);
		exit_section_(builder_, marker_, ORA_DROP_RESTORE_POINT_STATEMENT, result_);
		return result_;
	}

	/**
	 * <pre>
	 * drop_role_statement ::= DROP ROLE role_reference
	 * </pre>
	 */
	public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLE);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_ROLE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_rollback_segment_statement ::= DROP ROLLBACK SEGMENT rollback_segment_reference
	 * </pre>
	 */
	public static boolean drop_rollback_segment_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_rollback_segment_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLLBACK, ORA_SEGMENT);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_ROLLBACK_SEGMENT_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_sequence_statement ::= DROP SEQUENCE sequence_reference
	 * </pre>
	 */
	public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_SEQUENCE);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * Tries each kind of DROP statement in turn; the first one that matches wins.
	 */
	public static boolean drop_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, 1, null);
		// Alternatives run in this order, and the first one that returns true wins. A pinned
		// alternative returns true once its leading keywords match, even if later parts have
		// errors, so the later alternatives are not tried.
		result_ = drop_cluster_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_context_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_database_link_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_database_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_dimension_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_directory_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_diskgroup_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_edition_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_flashback_archive_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_indextype_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_java_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_library_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_materialized_view_log_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_materialized_view_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_operator_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_outline_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_profile_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_restore_point_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_rollback_segment_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_type_body_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
		// Not pinned: if no alternative matched, the section is rolled back and false is returned.
		exit_section_(builder_, level_, marker_, ORA_DROP_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * <pre>
	 * drop_synonym_statement ::= DROP [PUBLIC] SYNONYM synonym_reference [FORCE]
	 * </pre>
	 */
	public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeToken(builder_, ORA_DROP);
		// PUBLIC is optional, so both "DROP SYNONYM s" and "DROP PUBLIC SYNONYM s FORCE" reach
		// SYNONYM.
		result_ = result_ && drop_synonym_statement_1(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_SYNONYM);
		// The pin is set after SYNONYM rather than after DROP, because the optional PUBLIC sits
		// between them. DROP followed by any other keyword still fails here and rolls back.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
		// The order pinned_, call, result_ means FORCE is still consumed when the synonym name is
		// missing.
		result_ = pinned_ && drop_synonym_statement_4(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_SYNONYM_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_synonym_statement_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_synonym_statement_1")) return false;
		consumeToken(builder_, ORA_PUBLIC);
		return true;
	}

	private static boolean drop_synonym_statement_4(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_synonym_statement_4")) return false;
		consumeToken(builder_, ORA_FORCE);
		return true;
	}

	/**
	 * <pre>
	 * drop_table_statement ::= DROP TABLE table_reference [CASCADE CONSTRAINTS] [PURGE]
	 * </pre>
	 */
	public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLE);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
		result_ = pinned_ && report_error_(builder_, drop_table_statement_3(builder_, level_ + 1)) && result_;
		// The two trailing clauses are independent optionals tried in order. "DROP TABLE t PURGE"
		// skips CASCADE CONSTRAINTS and still consumes PURGE.
		result_ = pinned_ && drop_table_statement_4(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_TABLE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
		// CASCADE and CONSTRAINTS are matched together. The helper returns true regardless, so the
		// pair is optional.
		parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
		return true;
	}

	private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
		consumeToken(builder_, ORA_PURGE);
		return true;
	}

	/**
	 * <pre>
	 * drop_tablespace_statement ::= DROP TABLESPACE tablespace_reference
	 *     [INCLUDING CONTENTS [(AND | KEEP) DATAFILES] [CASCADE CONSTRAINTS]]
	 * </pre>
	 */
	public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLESPACE);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
		result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_TABLESPACE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
		// The result is ignored, which makes the whole INCLUDING CONTENTS group optional.
		drop_tablespace_statement_3_0(builder_, level_ + 1);
		return true;
	}

	private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// INCLUDING and CONTENTS must both appear. Otherwise the section rolls back and neither
		// token is consumed.
		result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_CONTENTS);
		// The DATAFILES and CASCADE CONSTRAINTS parts are only reached after INCLUDING CONTENTS
		// has matched, which mirrors the nesting in the grammar above.
		result_ = result_ && drop_tablespace_statement_3_0_2(builder_, level_ + 1);
		result_ = result_ && drop_tablespace_statement_3_0_3(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean drop_tablespace_statement_3_0_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2")) return false;
		// The result is ignored, so "(AND | KEEP) DATAFILES" is optional.
		drop_tablespace_statement_3_0_2_0(builder_, level_ + 1);
		return true;
	}

	private static boolean drop_tablespace_statement_3_0_2_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// AND or KEEP must be followed by DATAFILES. "KEEP" alone makes this section roll back,
		// leaving KEEP unconsumed while the optional wrapper still succeeds.
		result_ = drop_tablespace_statement_3_0_2_0_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_DATAFILES);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean drop_tablespace_statement_3_0_2_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_AND);
		// AND is tried first. Only one of the two keywords is consumed.
		if (!result_) result_ = consumeToken(builder_, ORA_KEEP);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean drop_tablespace_statement_3_0_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3")) return false;
		// Same unit as in DROP TABLE: CASCADE and CONSTRAINTS are matched together, and a lone
		// CASCADE is not part of this clause.
		parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
		return true;
	}

	/**
	 * <pre>
	 * drop_trigger_statement ::= DROP TRIGGER trigger_reference
	 * </pre>
	 */
	public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TRIGGER);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_type_body_statement ::= DROP TYPE BODY type_reference
	 * </pre>
	 */
	public static boolean drop_type_body_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_type_body_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		// Three keywords with pin 2: the rule commits once DROP and TYPE match.
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE, ORA_BODY);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_TYPE_BODY_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}
}
