package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.ccsid_table_option;
import static com.intellij.sql.dialects.db2.Db2DmlParsing.eq_op;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parser rules for DB2 routine and method options, CREATE TYPE MAPPING and index-extension WHEN
 * predicates. Each rule opens a section and closes it with its result; closing a section with
 * false rolls the builder back to where the section opened, so a failed alternative consumes
 * nothing and the next alternative starts from the same token.
 */
public class Db2PlParsing {
  // 'C' | 'JAVA' | 'OLE' | 'SQL'
  private static boolean method_option_2_1(PsiBuilder builder_, int level_) {
    // Each rule checks the nesting depth first and fails when it is too deep; children are called
    // with level_ + 1.
    if (!recursion_guard_(builder_, level_, "method_option_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The four keywords are distinct single tokens, so at most one can match and their order does
    // not matter.
    result_ = consumeToken(builder_, DB2_C);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_JAVA);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_OLE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SQL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'PARAMETER' ( 'STYLE' ( 'DB2GENERAL' | 'SQL' ) | ccsid_table_option )
  private static boolean method_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_PARAMETER);
    // 'PARAMETER' alone is rejected: a STYLE clause or CCSID option must follow.
    result_ = result_ && method_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'SQL' )
  //        | ccsid_table_option
  private static boolean method_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The STYLE form is tried first; ccsid_table_option only runs when the next token does not
    // start 'STYLE' 'DB2GENERAL' or 'STYLE' 'SQL'.
    result_ = method_option_3_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = ccsid_table_option(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'SQL' )
  private static boolean method_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_STYLE);
    result_ = result_ && method_option_3_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'DB2GENERAL' | 'SQL'
  private static boolean method_option_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DB2GENERAL);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SQL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NO' ( 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO' )
  private static boolean method_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    // 'NO' alone is rejected; one of the listed keywords must follow.
    result_ = result_ && method_option_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO'
  private static boolean method_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Both tokens are needed. 'EXTERNAL' without 'ACTION' rolls back so the single-token
    // alternatives are tried from 'EXTERNAL'.
    result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SQL);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    }
    if (!result_) {
      // 'FINAL' must be followed by 'CALL'; otherwise this alternative matches nothing.
      result_ = parseTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_DBINFO);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NOT' ( 'DETERMINISTIC' | 'FENCED' [ 'THREADSAFE' ] )
  private static boolean method_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NOT);
    // 'NOT' alone is rejected; DETERMINISTIC or FENCED must follow.
    result_ = result_ && method_option_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'DETERMINISTIC' | 'FENCED' [ 'THREADSAFE' ]
  private static boolean method_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    // DETERMINISTIC and FENCED are distinct tokens, so the order of these two alternatives does
    // not change the result.
    if (!result_) {
      result_ = method_option_7_1_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FENCED' [ 'THREADSAFE' ]
  private static boolean method_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_7_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ 'THREADSAFE' ]
  private static boolean method_option_7_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1_1")) {
      return false;
    }
    // THREADSAFE is optional; 'NOT' 'FENCED' alone is accepted.
    consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // ('MODIFIES' | 'READS' ) 'SQL' 'DATA'
  private static boolean method_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_10")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = method_option_10_0(builder_, level_ + 1);
    // The verb must be followed by exactly 'SQL' 'DATA'; pin 0 keeps no partial match.
    result_ = result_ && consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'MODIFIES' | 'READS'
  private static boolean method_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_10_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_READS);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('CALLED' | 'RETURNS' 'NULL') 'ON' 'NULL' 'INPUT'
  private static boolean method_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_11")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = method_option_11_0(builder_, level_ + 1);
    // All three of ON NULL INPUT are required after the prefix, e.g. 'CALLED ON NULL INPUT' or
    // 'RETURNS NULL ON NULL INPUT'.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_NULL, DB2_INPUT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CALLED' | 'RETURNS' 'NULL'
  private static boolean method_option_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_11_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CALLED);
    if (!result_) {
      // 'RETURNS' needs 'NULL' right after it; otherwise the prefix fails and the option is not
      // matched.
      result_ = parseTokens(builder_, 0, DB2_RETURNS, DB2_NULL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FENCED' ['THREADSAFE' | 'NOT' 'THREADSAFE']
  private static boolean method_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_13_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['THREADSAFE' | 'NOT' 'THREADSAFE']
  private static boolean method_option_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13_1")) {
      return false;
    }
    // Result ignored: 'FENCED' with no threadsafe clause is valid.
    method_option_13_1_0(builder_, level_ + 1);
    return true;
  }

  // 'THREADSAFE' | 'NOT' 'THREADSAFE'
  private static boolean method_option_13_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Plain THREADSAFE is tried first. If NOT is not followed by THREADSAFE, the pair rolls back
    // and NOT is not left consumed.
    result_ = consumeToken(builder_, DB2_THREADSAFE);
    if (!result_) {
      result_ = parseTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SCRATCHPAD' [number]
  private static boolean method_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_14")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && method_option_14_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean method_option_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_14_1")) {
      return false;
    }
    // The number is optional; 'SCRATCHPAD' on its own is accepted.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // CREATE TYPE MAPPING type_mapping_definition_tail
  public static boolean nodef_create_type_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_type_mapping_statement")) return false;
    // Cheap lookahead: without CREATE next, the rule fails before any marker is created.
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 3: once CREATE TYPE MAPPING is consumed, the statement node is kept even if the tail
    // fails, and an error is reported inside it instead of backtracking.
    result_ = consumeTokens(builder_, 3, DB2_CREATE, DB2_TYPE, DB2_MAPPING);
    pinned_ = result_; // pin = 3
    result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT, result_, pinned_, null);
    // Returning pinned_ makes a statement with a broken tail count as matched, so callers do not
    // try other statements on the same CREATE.
    return result_ || pinned_;
  }

  // block_statement_item SEMICOLON
  static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = block_statement_item(builder_, level_ + 1);
    // Pin 1: once a statement item parses, a missing SEMICOLON is an error inside this node, not a
    // failure that throws the statement away.
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, DB2_SEMICOLON);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // True after a pinned partial match, so a list of statements keeps going past a missing
    // separator.
    return result_ || pinned_;
  }

  // identifier
  public static boolean predicate_rvalue_variable_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_rvalue_variable_definition")) return false;
    boolean result_ = false;
    // The quoted name labels this frame in error messages when no identifier follows.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<predicate rvalue variable definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // The identifier is wrapped in a DB2_VARIABLE_DEFINITION node even though the rule has its own
    // name, so it is seen as a declared variable.
    exit_section_(builder_, level_, marker_, DB2_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }

  // WHEN comparison_operator (EXPRESSION_TOKEN AS predicate_rvalue_variable_definition | expression)
  //      (data_filter [index_exploitation] | predicate_specification_3_1)
  static boolean predicate_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification")) return false;
    // WHEN must be the next token, otherwise the rule fails at once with nothing consumed.
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    // There is no pin, so if the operator, operand or filter part fails, the whole WHEN clause is
    // rolled back, WHEN included.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_WHEN);
    result_ = result_ && predicate_specification_1(builder_, level_ + 1);
    result_ = result_ && predicate_specification_2(builder_, level_ + 1);
    result_ = result_ && predicate_specification_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // eq_op | '<' '>' | '<' | '>' | '<' eq_op | '>' eq_op
  private static boolean predicate_specification_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = eq_op(builder_, level_ + 1);
    if (!result_) {
      result_ = predicate_specification_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, "<");
    }
    if (!result_) {
      result_ = consumeToken(builder_, ">");
    }
    if (!result_) {
      result_ = predicate_specification_1_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = predicate_specification_1_5(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '<' '>'
  private static boolean predicate_specification_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "<");
    result_ = result_ && consumeToken(builder_, ">");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '<' eq_op
  private static boolean predicate_specification_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_1_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "<");
    result_ = result_ && eq_op(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '>' eq_op
  private static boolean predicate_specification_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_1_5")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ">");
    result_ = result_ && eq_op(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (EXPRESSION_TOKEN AS predicate_rvalue_variable_definition) | expression
  private static boolean predicate_specification_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The EXPRESSION AS <name> form is tried first; if EXPRESSION is not followed by AS and a
    // name, it rolls back and the simple-expression parse runs from the same token.
    result_ = predicate_specification_2_0(builder_, level_ + 1);
    if (!result_) {
      // Priority 0 accepts an expression with any operators.
      result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPRESSION_TOKEN AS predicate_rvalue_variable_definition
  private static boolean predicate_specification_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXPRESSION_TOKEN);
    result_ = result_ && consumeToken(builder_, DB2_AS);
    result_ = result_ && predicate_rvalue_variable_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (data_filter [index_exploitation]) | predicate_specification_3_1
  private static boolean predicate_specification_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A data filter with optional index exploitation is preferred; predicate_specification_3_1 is
    // only tried after it fails.
    result_ = predicate_specification_3_0(builder_, level_ + 1);
    if (!result_) {
      result_ = predicate_specification_3_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // data_filter [index_exploitation]
  private static boolean predicate_specification_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = data_filter(builder_, level_ + 1);
    result_ = result_ && predicate_specification_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_exploitation]
  private static boolean predicate_specification_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "predicate_specification_3_0_1")) {
      // Like every optional wrapper here, this returns false only when the recursion guard trips.
      return false;
    }
    // The result is ignored, so a missing index_exploitation never fails the data filter sequence.
    index_exploitation(builder_, level_ + 1);
    return true;
  }

}
