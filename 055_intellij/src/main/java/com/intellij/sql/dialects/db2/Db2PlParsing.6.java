package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Each method parses the grammar rule written in the comment above it. level_ is the nesting depth
 * checked by recursion_guard_, and a method that returns false leaves its section unmatched so the
 * caller can try another alternative.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2PlParsing {
  // THREADSAFE | NOT THREADSAFE
  private static boolean function_option_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_THREADSAFE);
    // THREADSAFE alone is tried first; "NOT THREADSAFE" is matched as a pair, so a NOT with
    // anything else after it fails the whole option.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MODIFIES | READS) SQL DATA
  private static boolean function_option_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = function_option_15_0(builder_, level_ + 1);
    // SQL DATA is required after MODIFIES or READS; either keyword on its own does not match the
    // option.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODIFIES | READS
  private static boolean function_option_15_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_15_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_READS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCRATCHPAD [integer]
  private static boolean function_option_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && function_option_16_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [integer]
  private static boolean function_option_16_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_16_1")) return false;
    // The size is optional and its result is ignored, so "SCRATCHPAD" on its own is accepted.
    SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    return true;
  }

  // ALLOW PARALLEL [EXECUTE ON ALL [DATABASE PARTITIONS] RESULT TABLE DISTRIBUTED]
  private static boolean function_option_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ALLOW, DB2_PARALLEL);
    result_ = result_ && function_option_19_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [EXECUTE ON ALL [DATABASE PARTITIONS] RESULT TABLE DISTRIBUTED]
  private static boolean function_option_19_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19_2")) return false;
    // The EXECUTE ON ALL tail is optional: ALLOW PARALLEL on its own matches, and a partial tail
    // is rewound.
    function_option_19_2_0(builder_, level_ + 1);
    return true;
  }

  // EXECUTE ON ALL [DATABASE PARTITIONS] RESULT TABLE DISTRIBUTED
  private static boolean function_option_19_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXECUTE, DB2_ON, DB2_ALL);
    result_ = result_ && function_option_19_2_0_3(builder_, level_ + 1);
    // RESULT TABLE DISTRIBUTED must follow, whether or not DATABASE PARTITIONS was present.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_RESULT, DB2_TABLE, DB2_DISTRIBUTED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DATABASE PARTITIONS]
  private static boolean function_option_19_2_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19_2_0_3")) return false;
    // Optional: parseTokens is used so that a lone DATABASE without PARTITIONS is rewound, and
    // then RESULT is expected next in the caller.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_DATABASE, DB2_PARTITIONS);
    return true;
  }

  // TRANSFORM GROUP transform-reference
  private static boolean function_option_21(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRANSFORM, DB2_GROUP);
    // The group name is parsed as a DB2_TRANSFORM_REFERENCE; GROUP with no name after it fails the
    // option.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INHERIT (SPECIAL REGISTERS | ISOLATION LEVEL with-without LOCK REQUEST)
  private static boolean function_option_22(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INHERIT);
    result_ = result_ && function_option_22_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIAL REGISTERS | ISOLATION LEVEL with-without LOCK REQUEST
  private static boolean function_option_22_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_22_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_SPECIAL, DB2_REGISTERS);
    // SPECIAL REGISTERS is tried as a pair; if only SPECIAL matches, the ISOLATION LEVEL form is
    // tried instead and fails, so the INHERIT option fails as a whole.
    if (!result_) result_ = function_option_22_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ISOLATION LEVEL with-without LOCK REQUEST
  private static boolean function_option_22_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_22_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ISOLATION, DB2_LEVEL);
    // with-without is parsed in another class; the whole clause fails unless LOCK REQUEST follows
    // it.
    result_ = result_ && Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_LOCK, DB2_REQUEST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PREDICATES LEFT_PAREN predicate-specification RIGHT_PAREN
  private static boolean function_option_23(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PREDICATES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // Both parentheses are required around the predicate specification; none of these steps is
    // pinned, so any failure rewinds to before PREDICATES.
    result_ = result_ && predicate_specification(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SOURCE (SPECIFIC function-name | function-name [argument-type-list])
  private static boolean function_option_24(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SOURCE);
    result_ = result_ && function_option_24_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIFIC function-name | function-name [argument-type-list]
  private static boolean function_option_24_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SPECIFIC is tried first; if it is not followed by a function reference, this section rewinds
    // and the plain function-name form is tried from the same token.
    result_ = function_option_24_1_0(builder_, level_ + 1);
    if (!result_) result_ = function_option_24_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIFIC function-name
  private static boolean function_option_24_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function-name [argument-type-list]
  private static boolean function_option_24_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The argument type list is optional, so "SOURCE f" and "SOURCE f(INT)" both match.
    result_ = result_ && function_option_24_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [argument-type-list]
  private static boolean function_option_24_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1_1_1")) return false;
    Db2Ddl2Parsing.argument_type_list(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // (IN | OUT | INOUT)? name-type-element-opt default-clause? (AS LOCATOR)?
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<function parameter definition>");
    // The mode keyword is optional and this call always returns true, so whether a parameter is
    // recognized depends on name_type_element_opt.
    result_ = function_parameter_definition_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_2(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_3(builder_, level_ + 1);
    // On success the section becomes a DB2_PARAMETER_DEFINITION node; the frame name given on
    // entry is what error messages show for this rule.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

  // (IN | OUT | INOUT)?
  private static boolean function_parameter_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_0")) return false;
    function_parameter_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // IN | OUT | INOUT
  private static boolean function_parameter_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_IN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OUT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INOUT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // default-clause?
  private static boolean function_parameter_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_2")) return false;
    // The default clause is optional and its result is ignored.
    Db2DdlParsing.default_clause(builder_, level_+1);
    return true;
  }

  // (AS LOCATOR)?
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    // Optional: AS without LOCATOR is rewound and left for whatever follows the parameter.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN (function_parameter_definition (COMMA function_parameter_definition)*) RIGHT_PAREN
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    // Fails quickly, with no marker, when the next token is not "(", so callers can probe for an
    // optional parameter list cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // Once "(" is consumed the rule is pinned: it returns true even if the rest fails, and errors
    // are reported in place rather than rewinding, so a half-typed list still becomes a
    // DB2_PARAMETER_LIST node.
    pinned_ = result_; // pin = 1
    // The inner list always succeeds, so "()" with no parameters is accepted; report_error_ only
    // matters when the pinned inner part left tokens it could not match.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // The closing paren is tried before result_ is checked, so ")" is still consumed after a
    // broken parameter list and the error stays inside the parentheses instead of spilling into
    // the following tokens.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_PARAMETER_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (function_parameter_definition (COMMA function_parameter_definition)*)
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    function_parameter_list_1_0(builder_, level_ + 1);
    return true;
  }

  // function_parameter_definition (COMMA function_parameter_definition)*
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = function_parameter_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The first definition pins the list, so a bad first parameter is reported in place rather
    // than failing the whole list.
    result_ = result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COMMA function_parameter_definition
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // The comma pins this repetition, so "a INT," followed by a bad or missing definition reports
    // an error after the comma instead of rewinding it and ending the list early.
    pinned_ = result_; // pin = 1
    result_ = result_ && function_parameter_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA function_parameter_definition)*
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!function_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration returned true without moving forward; a pinned comma always
      // moves forward, so this only guards against an endless loop on a zero-width match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "function_parameter_list_1_0_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // sqlexception-or-warning (COMMA sqlexception-or-warning)*
  static boolean general_condition_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = sqlexception_or_warning(builder_, level_ + 1);
    result_ = result_ && general_condition_value_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA sqlexception-or-warning)*
  private static boolean general_condition_value_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!general_condition_value_1_0(builder_, level_ + 1)) break;
      // Same no-progress guard as in the parameter list; each iteration that succeeds has consumed
      // at least a comma.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "general_condition_value_1", pos_)) break;
    }
    return true;
  }

  // COMMA sqlexception-or-warning
  private static boolean general_condition_value_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This comma is not pinned, so a trailing comma with no condition after it rewinds and the
    // list ends before the comma, leaving it for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && sqlexception_or_warning(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // begin-declare-section-statement |
  //                               call-statement |
  //                               case-statement |
  //                               declare-statement |
  //                               end-declare-section-statement |
  //                               for-loop-statement |
  //                               goto-statement |
  //                               if-statement |
  //                               iterate-statement |
  //                               leave-statement |
  //                               loop-statement |
  //                               sql-embedded-statement |
  //                               block-statement |
  //                               repeat-loop-statement |
  //                               return-statement |
  //                               whenever-statement |
  //                               while-loop-statement
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<general pl statement>");
    // Alternatives are tried in this order and the first that matches wins. A rule placed earlier
    // that accepts the same leading tokens as a later one would hide the later one, so keep that
    // in mind when reordering or adding statements.
    result_ = begin_declare_section_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = case_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_statement(builder_, level_ + 1);
    if (!result_) result_ = end_declare_section_statement(builder_, level_ + 1);
    if (!result_) result_ = for_loop_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = iterate_statement(builder_, level_ + 1);
    if (!result_) result_ = leave_statement(builder_, level_ + 1);
    if (!result_) result_ = loop_statement(builder_, level_ + 1);
    if (!result_) result_ = sql_embedded_statement(builder_, level_ + 1);
    if (!result_) result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = repeat_loop_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = whenever_statement(builder_, level_ + 1);
    if (!result_) result_ = while_loop_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_GENERAL_PL_STATEMENT, result_, false, null);
    return result_;
  }

}
