package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for HSQLDB DDL: sequence generator options, constraint characteristics
 * and names, and the create statements for aliases, assertions, casts and character sets.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class HsqlDdlParsing {
  private static boolean common_sequence_generator_option_0(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard and passes level_ + 1 to its children, so overly
    // deep nesting makes it return false instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // START and WITH must both be present before the number is read; any miss makes the option
    // fail as a whole.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_START, HsqlTypes.HSQL_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INCREMENT BY must be followed by a number, as in "INCREMENT BY 5"; without the number the
    // option fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_INCREMENT, HsqlTypes.HSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAXVALUE followed by a number is tried first, and NO MAXVALUE is the fallback when that
    // fails.
    result_ = common_sequence_generator_option_2_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HsqlTypes.HSQL_NO, HsqlTypes.HSQL_MAXVALUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_MAXVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same shape as the MAXVALUE option: MINVALUE followed by a number first, then NO MINVALUE.
    result_ = common_sequence_generator_option_3_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HsqlTypes.HSQL_NO, HsqlTypes.HSQL_MINVALUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_MINVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CYCLE);
    // Plain CYCLE is tried first; NO CYCLE is matched only when the next token is not CYCLE.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HsqlTypes.HSQL_NO, HsqlTypes.HSQL_CYCLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ constraint_check_time [ NOT ] DEFERRABLE [ constraint_check_time ] ]
  static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    // The result is ignored because the whole clause is optional; a partial match such as a lone
    // "DEFERRABLE" without INITIALLY matches nothing, and this still returns true.
    constraint_characteristic_clause_0(builder_, level_ + 1);
    return true;
  }

  // constraint_check_time [ NOT ] DEFERRABLE [ constraint_check_time ]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The check time is required first in this shape, so "INITIALLY DEFERRED NOT DEFERRABLE" and
    // "INITIALLY IMMEDIATE DEFERRABLE INITIALLY DEFERRED" match, but "NOT DEFERRABLE" alone does
    // not.
    result_ = constraint_check_time(builder_, level_ + 1);
    result_ = result_ && constraint_characteristic_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ NOT ] DEFERRABLE [ constraint_check_time ]
  private static boolean constraint_characteristic_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = constraint_characteristic_clause_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DEFERRABLE);
    result_ = result_ && constraint_characteristic_clause_0_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ NOT ]
  private static boolean constraint_characteristic_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1_0")) return false;
    // NOT is optional: its result is dropped and the step always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_NOT);
    return true;
  }

  // [ constraint_check_time ]
  private static boolean constraint_characteristic_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1_2")) return false;
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  // INITIALLY ( DEFERRED | IMMEDIATE )
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    // This fails fast before a section is opened when the next token cannot start the rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_INITIALLY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DEFERRED);
    // DEFERRED is tried first and IMMEDIATE only if it is absent; anything else fails the whole
    // check time after INITIALLY.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_IMMEDIATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ CONSTRAINT constraint_name_condition constraint_reference ]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference, pinned on CONSTRAINT
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CONSTRAINT);
    // The pin is set right after CONSTRAINT, so only a missing CONSTRAINT lets the optional
    // wrapper match nothing.
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once CONSTRAINT is consumed, this returns true even if the name is bad or missing, so the
    // error is reported here and the enclosing rule keeps going instead of backing out.
    return result_ || pinned_;
  }

  // !(CHECK|FOREIGN|NOT|NULL|PRIMARY|UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The check is negated, so it succeeds only when the next token is none of the six keywords;
    // "CONSTRAINT PRIMARY KEY" therefore never takes PRIMARY as the constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CHECK|FOREIGN|NOT|NULL|PRIMARY|UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_NOT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE ALIAS function_reference FOR string
  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    // This fails fast on the first token, which all the CREATE statements here share, before any
    // section or pin is set up.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_ALIAS);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The pin comes after the function reference: until then a mismatch returns false and another
    // CREATE rule can be tried, and after it the rule always claims the input.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_FOR));
    // pinned_ is checked first and result_ last, so the string is still parsed after a missing FOR
    // has been reported, and the statement is still built.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_CREATE_ALIAS_STATEMENT, result_, pinned_, null);
    // A pinned but broken statement still counts as parsed, so callers do not try other
    // alternatives on it.
    return result_ || pinned_;
  }

  /**
   * CREATE ASSERTION assertion_reference check_clause [ constraint_characteristic_clause ]
   */
  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_ASSERTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ASSERTION_REFERENCE);
    pinned_ = result_;
    // A missing check clause is reported but does not stop the rest of the statement from being
    // parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, check_clause(builder_, level_ + 1));
    // The trailing clause always returns true, so only the earlier steps decide result_; it is
    // still tried after a missing check clause.
    result_ = pinned_ && create_assertion_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_CREATE_ASSERTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [constraint_characteristic_clause]
  private static boolean create_assertion_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement_4")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE CAST ( type_element AS type_element )
   * WITH specific_ref_clause
   * [AS ASSIGNMENT]
   */
  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    // This rule has no pin: any missing piece makes the whole statement fail and return false,
    // unlike the other CREATE rules here.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_CAST);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_WITH);
    result_ = result_ && specific_ref_clause(builder_, level_ + 1);
    // The [AS ASSIGNMENT] step always returns true, so the cast ends validly after the WITH clause
    // whether or not it is present.
    result_ = result_ && create_cast_statement_9(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, HsqlTypes.HSQL_CREATE_CAST_STATEMENT, result_);
    return result_;
  }

  // [AS ASSIGNMENT]
  private static boolean create_cast_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement_9")) return false;
    create_cast_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // AS ASSIGNMENT
  private static boolean create_cast_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AS and ASSIGNMENT must appear together; a lone AS fails this step, and the optional wrapper
    // then matches nothing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_AS, HsqlTypes.HSQL_ASSIGNMENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * CREATE CHARACTER SET charset_reference [ AS ] GET character_set_specification
   * [ collate_clause ]
   */
  public static boolean create_charset_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_charset_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_CHARACTER, HsqlTypes.HSQL_SET);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    pinned_ = result_;
    // The [ AS ] step always returns true, so report_error_ never fires here; this line only fails
    // if the reference before it failed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_charset_statement_4(builder_, level_ + 1));
    // GET and the specification below are each reported separately when missing, while parsing
    // goes on to the collate clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_GET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_charset_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_CREATE_CHARSET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ AS ]
  private static boolean create_charset_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_charset_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS);
    return true;
  }

  // [ collate_clause ]
  private static boolean create_charset_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_charset_statement_7")) return false;
    // The collate clause is optional; its result is dropped so the statement can end after the
    // specification.
    collate_clause(builder_, level_ + 1);
    return true;
  }
}
