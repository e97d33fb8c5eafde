package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  // number | UNLIMITED
  private static boolean external_table_clause_4_0_2(PsiBuilder builder_, int level_) {
    // The recursion guard makes the rule fail rather than recurse past the depth limit. Every
    // nested call passes level_ + 1 for this reason.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A number is tried before the UNLIMITED keyword. Either one satisfies the choice, and on
    // failure the section restores the input position.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNLIMITED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // failgroup_definition
  static boolean failgroup_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "failgroup_definition")) return false;
    // The cheap token check avoids opening a marker when FAILGROUP cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FAILGROUP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FAILGROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback_mode_clause
  static boolean flashback_mode_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FLASHBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FLASHBACK);
    pinned_ = result_;
    result_ = result_ && flashback_mode_clause_1(builder_, level_ + 1);
    // The element type is null, so this clause gets no node of its own. Its tokens belong to the
    // enclosing element.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once FLASHBACK has been consumed, the method returns true even without ON or OFF. The caller
    // then keeps the partial clause with an error instead of backtracking and trying another
    // alternative.
    return result_ || pinned_;
  }

  // ON | OFF
  private static boolean flashback_mode_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFF);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for_each_row_opt
  static boolean for_each_row_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_each_row_opt")) return false;
    // The result is ignored, so this optional FOR EACH ROW always succeeds, including when none of
    // the three tokens are present.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_FOR, OraTypes.ORA_EACH, OraTypes.ORA_ROW);
    return true;
  }

  // foreign_key_definition
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The quick check accepts either CONSTRAINT or FOREIGN as the first token, because
    // constraint_name may come first. "<constraint>" is the text shown as expected when neither is
    // present.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", OraTypes.ORA_CONSTRAINT, OraTypes.ORA_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_FOREIGN, OraTypes.ORA_KEY);
    // The pin is set only after the optional constraint name and FOREIGN KEY match. Input that
    // starts with CONSTRAINT but goes on differently still fails cleanly, so other constraint
    // kinds can be tried.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The call sits before "&& result_" so that references_clause is still parsed after a failed
    // column list once the rule is pinned; moving result_ first would skip it and leave its tokens
    // unconsumed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    // After the pin the method never returns false, so callers cannot use this rule as a probe. A
    // malformed foreign key is kept as an ORA_FOREIGN_KEY_DEFINITION node holding errors.
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    // This optional part always returns true. A missing or failed constraint_state consumes
    // nothing and never fails the enclosing definition.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // func_decl_in_type
  public static boolean func_decl_in_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FUNCTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The pin comes after the name, so FUNCTION alone followed by a non-reference still fails.
    // Everything after the name is parsed with errors reported rather than rolled back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, func_decl_in_type_2(builder_, level_ + 1));
    // Each later part is still attempted when an earlier one failed, so returns, IS/AS and the
    // body keep their structure in broken code.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraPlParsing.returns_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1)) && result_;
    result_ = pinned_ && func_decl_in_type_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FUNCTION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameter_list?
  private static boolean func_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_2")) return false;
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  // call_spec | function_body
  private static boolean func_decl_in_type_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    // This is an ordered choice. call_spec is tried first, and function_body is reached only when
    // call_spec fails.
    if (!result_) result_ = OraPlParsing.function_body(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_spec
  public static boolean function_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FUNCTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, function_spec_2(builder_, level_ + 1));
    // function_spec_return_clause bails out early unless RETURN is next. A spec with no RETURN
    // therefore yields a pinned definition with an error, not a rejection.
    result_ = pinned_ && function_spec_return_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FUNCTION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameter_list?
  private static boolean function_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_2")) return false;
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  // function_spec_return_clause
  public static boolean function_spec_return_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    pinned_ = result_;
    result_ = result_ && function_spec_return_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_RETURNS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // data_type function_spec_return_clause_1_0_1 | sqlj_object_type_sig
  private static boolean function_spec_return_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = function_spec_return_clause_1_0(builder_, level_ + 1);
    // sqlj_object_type_sig is tried only when "data_type [IS/AS call_spec]" fails. The first
    // alternative that matches wins, with no longest-match comparison.
    if (!result_) result_ = sqlj_object_type_sig(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // data_type function_spec_return_clause_1_0_1
  private static boolean function_spec_return_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && function_spec_return_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_spec_return_clause_1_0_1_0?
  private static boolean function_spec_return_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1")) return false;
    // The optional IS/AS call_spec tail never makes the return clause fail. If it is absent or
    // partial, its section rewinds and only data_type stays consumed.
    function_spec_return_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // is_as call_spec
  private static boolean function_spec_return_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_partitioned_index
  static boolean global_partitioned_index(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_GLOBAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A pin of 0 means GLOBAL PARTITION BY must match in full. This section is unpinned, so any
    // failure below rewinds to before GLOBAL.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_GLOBAL, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    result_ = result_ && global_partitioned_index_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_partitioned_index_3_0 | global_partitioned_index_3_1
  private static boolean global_partitioned_index_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = global_partitioned_index_3_0(builder_, level_ + 1);
    // HASH is tried only after the RANGE form fails and has rewound its tokens.
    if (!result_) result_ = global_partitioned_index_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RANGE column_list_as_ref_list '(' index_partition_definition ')'
  private static boolean global_partitioned_index_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && index_partition_definition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HASH column_list_as_ref_list (individual_hash_partitions| hash_partitions_by_quantity)
  private static boolean global_partitioned_index_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && global_partitioned_index_3_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // individual_hash_partitions| hash_partitions_by_quantity
  private static boolean global_partitioned_index_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = individual_hash_partitions(builder_, level_ + 1);
    // individual_hash_partitions takes precedence. The PARTITIONS count form is used only when it
    // does not match.
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // hash_partitions
  static boolean hash_partitions(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin is set as soon as PARTITION BY HASH has been consumed. After that, a bad column list
    // or partition spec is reported as an error and the method still returns true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 3, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_HASH);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The partition spec is parsed even if the column list failed, because pinned_ is tested
    // before result_.
    result_ = pinned_ && hash_partitions_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean hash_partitions_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // hash_partitions_by_quantity
  //   : PARTITIONS number store_in_clause? (key_compression| table_compression)? (OVERFLOW store_in_clause)?
  static boolean hash_partitions_by_quantity(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity")) return false;
    // This clause is unpinned. PARTITIONS without a following number rewinds completely, so the
    // caller's alternative sees the original input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Each of the three tails below is optional and always succeeds, so only PARTITIONS and the
    // number can make this rule fail.
    result_ = result_ && hash_partitions_by_quantity_2(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_3(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause?
  private static boolean hash_partitions_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_2")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (key_compression| table_compression)?
  private static boolean hash_partitions_by_quantity_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3")) return false;
    hash_partitions_by_quantity_3_0(builder_, level_ + 1);
    return true;
  }

  // key_compression| table_compression
  private static boolean hash_partitions_by_quantity_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = key_compression(builder_, level_ + 1);
    // Key compression is preferred when both alternatives could match the same tokens.
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OVERFLOW store_in_clause)?
  private static boolean hash_partitions_by_quantity_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4")) return false;
    hash_partitions_by_quantity_4_0(builder_, level_ + 1);
    return true;
  }

  // OVERFLOW store_in_clause
  private static boolean hash_partitions_by_quantity_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    // OVERFLOW must be followed by a store_in_clause. Otherwise the OVERFLOW token is given back
    // and the optional part matches nothing.
    result_ = result_ && store_in_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // implementation_clause_0 | implementation_clause_1
  public static boolean implementation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause")) return false;
    boolean result_ = false;
    // "<implementation clause>" names this rule in expected-token error messages.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<implementation clause>");
    result_ = implementation_clause_0(builder_, level_ + 1);
    if (!result_) result_ = implementation_clause_1(builder_, level_ + 1);
    // The pinned argument is false, so a failed match of both alternatives rewinds completely and
    // creates no ORA_IMPLEMENTATION_CLAUSE node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_IMPLEMENTATION_CLAUSE, result_, false, null);
    return result_;
  }
}
