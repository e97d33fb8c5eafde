package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Holds the parse methods for table definitions, table options, size clauses and service parameter
 * lists; the first alternative that succeeds wins, so the order of alternatives decides the
 * result.
 */
public class AseDdlParsing {
  /**
   * Wraps comma_paren_semicolon_recover as a Parser object so exit_section_ can run it as the
   * recovery step after a failed table_element.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // ('=' simple_expression)?
  private static boolean service_parameter_definition_2(PsiBuilder builder_, int level_) {
    // Optional part: the inner result is ignored, so this returns true whether or not '=' follows.
    if (!recursion_guard_(builder_, level_, "service_parameter_definition_2")) return false;
    service_parameter_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // '=' simple_expression
  private static boolean service_parameter_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OP_EQ);
    // Nothing is parsed after a missing '='; exit_section_ then rolls the marker back, so a failed
    // default consumes no tokens.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'output'?
  private static boolean service_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_definition_3")) return false;
    // Optional keyword: a missing 'output' is not an error, and the method still returns true.
    consumeToken(builder_, ASE_OUTPUT);
    return true;
  }

  /* ********************************************************** */
  // '(' service_param_definition_list ')' | !'as' service_param_definition_list
  static boolean service_parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = service_parameter_list_0(builder_, level_ + 1);
    // The bare list is tried only when no '(' opens a parenthesised list.
    if (!result_) result_ = service_parameter_list_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' service_param_definition_list ')'
  private static boolean service_parameter_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    // Once '(' is consumed the branch is committed: later failures are reported as errors instead
    // of letting service_parameter_list try the unparenthesised form.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, service_param_definition_list(builder_, level_ + 1));
    // pinned_ is tested first so ')' is still looked for after a broken inner list, letting the
    // closing paren be matched and the error stay inside the parens.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned branch returns true even if the list or ')' failed, so callers keep going instead
    // of backtracking.
    return result_ || pinned_;
  }

  // !'as' service_param_definition_list
  private static boolean service_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = service_parameter_list_1_0(builder_, level_ + 1);
    // The pin sits on a lookahead that consumes nothing, so any token other than 'as' commits this
    // branch and it returns true even if the list fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && service_param_definition_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !'as'
  private static boolean service_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list_1_0")) return false;
    boolean result_ = false;
    // The _NOT_ section makes this a pure lookahead: a matched 'as' is rolled back and the result
    // is inverted, so 'as' stays for the caller.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, ASE_AS);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // 'CLEAR' | 'SSL'
  static boolean service_security_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_security_option")) return false;
    // Returns false before opening a marker when neither keyword is next.
    if (!nextTokenIs(builder_, "", ASE_CLEAR, ASE_SSL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLEAR);
    if (!result_) result_ = consumeToken(builder_, ASE_SSL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '='  number_string
  static boolean size_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_clause")) return false;
    if (!nextTokenIs(builder_, ASE_OP_EQ)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_OP_EQ);
    // After '=' the clause is committed, so a missing number is reported here and the method still
    // returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '=' (number_literal | string_literal) | 'FROM' number_literal ('TO' number_literal)? | ('TO' number_literal)?
  static boolean size_or_from_to_opt_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // '=' and 'FROM' must be tried before the third alternative, which can match nothing and would
    // otherwise always win.
    result_ = size_or_from_to_opt_clause_0(builder_, level_ + 1);
    if (!result_) result_ = size_or_from_to_opt_clause_1(builder_, level_ + 1);
    // This alternative is optional and always succeeds, so the whole clause never fails; an absent
    // clause parses as empty.
    if (!result_) result_ = size_or_from_to_opt_clause_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' (number_literal | string_literal)
  private static boolean size_or_from_to_opt_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OP_EQ);
    // A number is tried before a string after '='.
    result_ = result_ && size_or_from_to_opt_clause_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number_literal | string_literal
  private static boolean size_or_from_to_opt_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FROM' number_literal ('TO' number_literal)?
  private static boolean size_or_from_to_opt_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FROM);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The trailing 'TO' part is optional, so 'FROM n' alone is accepted.
    result_ = result_ && size_or_from_to_opt_clause_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('TO' number_literal)?
  private static boolean size_or_from_to_opt_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2")) return false;
    // The inner result is ignored; an incomplete 'TO' is rolled back by its own section and this
    // still returns true.
    size_or_from_to_opt_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TO' number_literal
  private static boolean size_or_from_to_opt_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TO);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('TO' number_literal)?
  private static boolean size_or_from_to_opt_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2")) return false;
    // Always true: with no 'TO' this consumes nothing and the enclosing clause still succeeds.
    size_or_from_to_opt_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TO' number_literal
  private static boolean size_or_from_to_opt_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TO);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // check_constraint_definition
  // | unique_constraint_definition
  // | primary_key_definition
  // | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The four constraint forms are tried in this order, and the first that matches is kept.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_constraint | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Constraints are tried before column_definition, so input matching a constraint form is never
    // read as a column.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // If neither form matches, the recovery parser skips input so one bad element does not stop
    // parsing of the rest of the list.
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Returns false before opening a marker when the next token is not '('.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing first element but lets parsing continue with the ','
    // elements and ')'.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // result_ is ANDed last so the rest of the list is still parsed after an earlier failure.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which keeps a non-advancing element
      // from looping forever.
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // After a ',' an element is required; a missing one is reported and the loop still advances
    // past the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // max_rows_per_page | exp_row_size | reservepagegap | identity_gap | transfer_table | dml_logging_option | compression | lob_compression
  static boolean table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each option begins with its own keyword, so at most one alternative can match the next
    // token.
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_option_2(builder_, level_ + 1);
    if (!result_) result_ = table_option_3(builder_, level_ + 1);
    if (!result_) result_ = table_option_4(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = table_option_6(builder_, level_ + 1);
    if (!result_) result_ = table_option_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // max_rows_per_page
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // Takes a number_string after '=', which table_option_3 does not use; identity_gap takes a
    // simple expression instead.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // exp_row_size
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_EXP_ROW_SIZE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reservepagegap
  private static boolean table_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identity_gap
  private static boolean table_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_IDENTITY_GAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // transfer_table
  private static boolean table_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both 'TRANSFER' and 'TABLE' must follow in this order before the on/off value is read.
    result_ = consumeTokens(builder_, 0, ASE_TRANSFER, ASE_TABLE);
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compression
  private static boolean table_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && table_option_6_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NONE' | 'PAGE' | 'ROW'
  private static boolean table_option_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only 'NONE', 'PAGE' or 'ROW' are accepted as the compression value.
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lob_compression
  private static boolean table_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && table_option_7_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
