package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Oracle DDL clauses over PsiBuilder. Each rule returns true when it
 * matched. A failing unpinned section rewinds the builder to where it started, so the next
 * alternative starts from the same token.
 */
public class OraDdl2Parsing {
	// [table_partition_description]
    private static boolean partition_spec_2(PsiBuilder builder_, int level_) {
		// Every rule starts with this check. Passing level_ + 1 on each nested call is what lets
		// it stop runaway recursion.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_spec_2")) return false;
		// The result is ignored because a missing description is allowed. This method returns
		// false only when the recursion guard trips.
		table_partition_description(builder_, level_ + 1);
		return true;
	}

	/**
	 * @sql: password_parameter_name password_parameter_value | PASSWORD_VERIFY_FUNCTION (NULL | DEFAULT | function_name)
	 */
	static boolean password_parameters(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = password_parameters_0(builder_, level_ + 1);
		// The name/value form is tried first. Its own section rewinds a failed attempt, so
		// PASSWORD_VERIFY_FUNCTION is tested from the same token.
		if (!result_) result_ = password_parameters_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// password_parameter_name password_parameter_value
	private static boolean password_parameters_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = password_parameters_0_0(builder_, level_ + 1);
		// A parameter name without a value fails the whole pair and rewinds past the name.
		result_ = result_ && password_parameters_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// FAILED_LOGIN_ATTEMPTS | PASSWORD_LIFE_TIME | PASSWORD_REUSE_TIME | PASSWORD_REUSE_MAX |	PASSWORD_LOCK_TIME | PASSWORD_GRACE_TIME
	private static boolean password_parameters_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0_0")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FAILED_LOGIN_ATTEMPTS);
		if (!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PASSWORD_LIFE_TIME);
		if (!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PASSWORD_REUSE_TIME);
		if (!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PASSWORD_REUSE_MAX);
		if (!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PASSWORD_LOCK_TIME);
		if (!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PASSWORD_GRACE_TIME);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// UNLIMITED | DEFAULT | value_expression
	private static boolean password_parameters_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0_1")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// UNLIMITED and DEFAULT are tried ahead of the general expression, which comes last.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNLIMITED);
		if (!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
		if (!result_)
			result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// PASSWORD_VERIFY_FUNCTION (NULL | DEFAULT | function_name)
	private static boolean password_parameters_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_1")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PASSWORD_VERIFY_FUNCTION);
		result_ = result_ && password_parameters_1_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// NULL | DEFAULT | function_name
	private static boolean password_parameters_1_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_1_1")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// NULL and DEFAULT are tried before the function reference, so these keywords are not
		// taken as a function name.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULL);
		if (!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
		if (!result_)
			result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * @sql: <proxy clause>
	 *   GRANT CONNECT THROUGH (ENTERPRISE USERS | user_reference db_user_proxy_clauses)
	 *   | REVOKE CONNECT THROUGH (ENTERPRISE USERS | user_reference)
	 */
	public static boolean proxy_clause(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause")) return false;
		// This check runs before a marker is opened, so any token other than GRANT or REVOKE fails
		// at once. "<proxy clause>" names the clause in the error for an unexpected token.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<proxy clause>", OraTypes.ORA_GRANT, OraTypes.ORA_REVOKE))
			return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<proxy clause>");
		result_ = proxy_clause_0(builder_, level_ + 1);
		// GRANT and REVOKE start different alternatives, so when the statement begins with REVOKE
		// the first branch fails on its first token and is rewound.
		if (!result_) result_ = proxy_clause_1(builder_, level_ + 1);
		// On success the consumed tokens become an ORA_PROXY_CLAUSE node. On failure the section
		// is rewound so the caller can try something else.
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_PROXY_CLAUSE, result_, false, null);
		return result_;
	}

	/* ********************************************************** */
	// GRANT CONNECT THROUGH (ENTERPRISE USERS | user_reference db_user_proxy_clauses)
	private static boolean proxy_clause_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_GRANT, OraTypes.ORA_CONNECT, OraTypes.ORA_THROUGH);
		result_ = result_ && proxy_clause_0_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ENTERPRISE USERS | user_reference db_user_proxy_clauses
	private static boolean proxy_clause_0_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0_3")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// The keyword pair is tried before the user reference, so ENTERPRISE USERS takes
		// precedence whenever both could match. A failed pair is rewound before the reference is
		// tried.
		result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_ENTERPRISE, OraTypes.ORA_USERS);
		if (!result_) result_ = proxy_clause_0_3_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// user_reference db_user_proxy_clauses
	private static boolean proxy_clause_0_3_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0_3_1")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
		result_ = result_ && db_user_proxy_clauses(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/* ********************************************************** */
	// REVOKE CONNECT THROUGH (ENTERPRISE USERS | user_reference)
	private static boolean proxy_clause_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_1")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REVOKE, OraTypes.ORA_CONNECT, OraTypes.ORA_THROUGH);
		result_ = result_ && proxy_clause_1_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ENTERPRISE USERS | user_reference
	private static boolean proxy_clause_1_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_1_3")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Same precedence as in the GRANT branch, but no proxy clauses follow the user reference
		// here.
		result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_ENTERPRISE, OraTypes.ORA_USERS);
		if (!result_)
			result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * @sql:
	 * 		<qualified_disk_clause> ::=
	 *     		<string> [ <disk_name_definition> ] [ SIZE <size_with_measure> ] [FORCE | NOFORCE]
	 *
	 */
	static boolean qualified_disk_clause(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause")) return false;
		boolean result_ = false, pinned_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
		// Once the leading string is consumed, the clause is committed. Later failures are
		// reported as errors, but the section is kept rather than rewound.
		pinned_ = result_ ; // pin = 1
		// report_error_ records an error for a failed part but still lets the following parts run.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, qualified_disk_clause_1(builder_, level_ + 1));
		// The call comes before "&& result_", so the SIZE part is still parsed after an earlier
		// failure and the rest of the input stays in this clause. pinned_ keeps anything from
		// running when the string is missing.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, qualified_disk_clause_2(builder_, level_ + 1)) && result_;
		// There is no report_error_ on the last part, so a failure here only clears result_.
		result_ = pinned_ && qualified_disk_clause_3(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		// Returning true whenever pinned_ is set stops an enclosing alternative from trying
		// another branch once the string was consumed, even when result_ is false.
		return result_ || pinned_;
	}

	// [ <disk_name_definition> ]
	private static boolean qualified_disk_clause_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_1")) return false;
		disk_name_definition(builder_, level_ + 1);
		return true;
	}

	// [ SIZE <size_with_measure> ]
	private static boolean qualified_disk_clause_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_2")) return false;
		// A SIZE keyword without a valid size is rewound as well, leaving the clause without it.
		qualified_disk_clause_2_0(builder_, level_ + 1);
		return true;
	}

	private static boolean qualified_disk_clause_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
		result_ = result_ && size_with_measure(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// [FORCE | NOFORCE]
	 private static boolean qualified_disk_clause_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_3")) return false;
		qualified_disk_clause_3_0(builder_, level_ + 1);
		return true;
	}

	private static boolean qualified_disk_clause_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_3_0")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
		// Only one of FORCE and NOFORCE is taken. When neither is present, qualified_disk_clause_3
		// still returns true.
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOFORCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ATTRIBUTE '(' [redundancy_clause] [striping_clause] disk_region_clause_part ')'
	static boolean qualified_template_clause(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_template_clause")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ATTRIBUTE)) return false;
		boolean result_ = false, pinned_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ATTRIBUTE);
		// ATTRIBUTE is the pin. After it, a missing '(' or ')' or a failing inner part is
		// reported, and parsing goes on with the remaining parts instead of rewinding.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, qualified_template_clause_2(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, qualified_template_clause_3(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, disk_region_clause_part(builder_, level_ + 1)) && result_;
		// With ATTRIBUTE consumed, the method still returns true when ')' is missing. Only result_
		// records the failure.
		result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}

	// [redundancy_clause]
	private static boolean qualified_template_clause_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_template_clause_2")) return false;
		// The optional parts always succeed unless the recursion guard trips, so only '(' ,
		// disk_region_clause_part and ')' can fail this clause after ATTRIBUTE.
		redundancy_clause(builder_, level_ + 1);
		return true;
	}

	// [striping_clause]
	private static boolean qualified_template_clause_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_template_clause_3")) return false;
		striping_clause(builder_, level_ + 1);
		return true;
	}

	// QUIESCE RESTRICTED | UNQUIESCE
	static boolean quiesce_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_clauses")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "",
                                            OraTypes.ORA_QUIESCE,OraTypes.ORA_UNQUIESCE)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // QUIESCE must be followed by RESTRICTED. A bare QUIESCE fails here, and the UNQUIESCE test
    // cannot match it either, so the method returns false.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_QUIESCE, OraTypes.ORA_RESTRICTED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNQUIESCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

	/*
<range_or_list_subpartition_desc>::=
  <subpartition_name>
  ( <range_values_clause> | <list_values_clause> )
  [ <partitioning_storage_clause> ]
	 */
	static boolean range_or_list_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_or_list_subpartition_desc")) return false;
    // This rule is entered only at SUBPARTITION, and unlike range_subpartition_desc the name is
    // required.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && range_or_list_subpartition_desc_1(builder_, level_ + 1);
    result_ = result_ && range_or_list_subpartition_desc_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

	// <range_values_clause> | <list_values_clause>
  private static boolean range_or_list_subpartition_desc_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_or_list_subpartition_desc_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = range_values_clause(builder_, level_ + 1);
    if (!result_) result_ = list_values_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

	// [ <partitioning_storage_clause> ]
  private static boolean range_or_list_subpartition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_or_list_subpartition_desc_2")) return false;
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

	/**
	 *
	 * @sql
	 *    <range_partition_desc> ::=
	 *    	<range_values_clause> <table_partition_description> [subpartitioning_part]
	 *
	 */
	static boolean range_partition_desc(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc")) return false;
		// The clause must start with VALUES, the first token of range_values_clause.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES)) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = range_values_clause(builder_, level_ + 1);
		// table_partition_description is required here, while partition_spec_2 treats it as
		// optional.
		result_ = result_ && table_partition_description(builder_, level_ + 1);
		// This part is true unless the recursion guard trips, so a partition without
		// subpartitioning still succeeds.
		result_ = result_ && range_partition_desc_2(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// [ <subpartition_template_tail> | <hash_subpartition_by_quantity> ]
	private static boolean range_partition_desc_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2")) return false;
		range_partition_desc_2_0(builder_, level_ + 1);
		return true;
	}

	// <subpartition_template_tail> | <hash_subpartition_by_quantity>
	private static boolean range_partition_desc_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = OraDdlParsing.subpartition_template_tail(builder_, level_ + 1);
		if (!result_) result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// [<subpartition_name>] <range_values_clause> [<partitioning_storage_clause>]
	static boolean range_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc")) return false;
    // The name is optional, so the clause may also begin directly at VALUES.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "",
                                            OraTypes.ORA_SUBPARTITION, OraTypes.ORA_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = range_subpartition_desc_0(builder_, level_ + 1);
    result_ = result_ && range_values_clause(builder_, level_ + 1);
    result_ = result_ && range_subpartition_desc_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [<subpartition_name>]
  private static boolean range_subpartition_desc_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc_0")) return false;
    subpartition_name(builder_, level_ + 1);
    return true;
  }

  // [<partitioning_storage_clause>]
  private static boolean range_subpartition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc_2")) return false;
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

	/*
	<range_values_clause>::= VALUES LESS THAN '(' <first value> <further values> ')'
	 */
	public static boolean range_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // VALUES, LESS and THAN must appear in this order.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_VALUES, OraTypes.ORA_LESS, OraTypes.ORA_THAN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && range_values_clause_4(builder_, level_ + 1);
    result_ = result_ && range_values_clause_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // Only a complete clause, from VALUES through ')', becomes an ORA_RANGE_VALUES_CLAUSE node.
    // Any missing piece, including ')', rewinds all of it.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_RANGE_VALUES_CLAUSE, result_);
    return result_;
  }
}
