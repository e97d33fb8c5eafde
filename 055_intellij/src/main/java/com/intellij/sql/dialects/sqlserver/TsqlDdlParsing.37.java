package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class TsqlDdlParsing {
  
  static boolean exec_2(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails rather than recursing without bound.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The negative lookahead has to come first. Without it, exec_procedure_tail would accept a
    // keyword or GO as a module name and swallow the next statement.
    result_ = exec_2_0(builder_, level_ + 1);
    result_ = result_ && exec_tail(builder_, level_ + 1);
    // A plain section rewinds the input when result_ is false, so a failed exec_2 leaves the
    // builder where it started.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // !(exec_2_0_0)
  private static boolean exec_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 
      TsqlGeneratedParserUtil._NOT_, null);
    // A _NOT_ section always rewinds the input, so this lookahead consumes nothing and only
    // inverts the inner match. exec_tail is tried only when the next token is neither a reserved
    // keyword nor GO.
    result_ = !exec_2_0_0(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }
  
  // reservedKeywordCondition|"go"
  private static boolean exec_2_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_2_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_GO);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // AS context_spec
  static boolean exec_as_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_as_tail")) {
      return false;
    }
    // This is a quick check so exec_tail can move on to the next alternative without opening a
    // section.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_AS)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 
      TsqlGeneratedParserUtil._NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    // After AS is consumed, this returns true even when context_spec fails. exec_tail then stops
    // at this alternative and reports the error instead of trying the others.
    pinned_ = result_;
    result_ = result_ && context_spec(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  
  // (exec_param_0_0)? simple_expression output_out_opt
  static boolean exec_param(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = exec_param_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && TsqlPlParsing.output_out_opt(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // (exec_param_0_0)?
  private static boolean exec_param_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_0")) {
      return false;
    }
    // The result is ignored on purpose. An optional part always succeeds, and a failed inner
    // section leaves the input untouched.
    exec_param_0_0(builder_, level_ + 1);
    return true;
  }
  
  // reference "="
  private static boolean exec_param_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_0_0")) {
      return false;
    }
    boolean result_ = false;
    // If the reference parses but "=" does not follow, this section rolls back. In "@x OUTPUT", @x
    // is then re-read by parseSimpleExpression. In "@x = 1", the prefix is kept and 1 is the
    // expression.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, 
      SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // exec_param exec_param_list_1
  static boolean exec_param_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 
      TsqlGeneratedParserUtil._NONE_, null);
    result_ = exec_param(builder_, level_ + 1);
    // The pin follows the first parameter. Once one parameter is read, the list counts as present
    // even if a later part fails.
    pinned_ = result_;
    result_ = result_ && exec_param_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  
  // exec_param_list_1_0*
  private static boolean exec_param_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_list_1")) {
      return false;
    }
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!exec_param_list_1_0(builder_, level_ + 1)) {
        break;
      }
      // This stops the loop if an iteration succeeded without advancing. Without it, a match that
      // consumes nothing would spin forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "exec_param_list_1", pos_)) {
        break;
      }
    }
    return true;
  }
  
  // "," exec_param
  private static boolean exec_param_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_list_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 
      TsqlGeneratedParserUtil._NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    // The pin is on the comma. With "a, b," the trailing comma is consumed, the missing parameter
    // is reported, and the next iteration ends the loop because it finds no comma.
    pinned_ = result_;
    result_ = result_ && exec_param(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  
  // (exec_procedure_tail_0_0)? module_ref version_spec_opt exec_param_list? ("with" "recompile")?
  static boolean exec_procedure_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_procedure_tail")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 
      TsqlGeneratedParserUtil._NONE_, null);
    result_ = exec_procedure_tail_0(builder_, level_ + 1);
    result_ = result_ && module_ref(builder_, level_ + 1);
    // The pin sits after module_ref, not after the optional "@x =" prefix. Input with no module
    // name still fails cleanly and lets the caller try something else. Once a name is read, later
    // problems are reported as errors and do not cause a rollback.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, version_spec_opt(builder_, level_ + 1));
    // The sub-parse runs even when result_ is already false, because it is called before "&&
    // result_" is evaluated. Trailing parts are still consumed after an earlier error.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, exec_procedure_tail_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && exec_procedure_tail_4(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  
  // (exec_procedure_tail_0_0)?
  private static boolean exec_procedure_tail_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_procedure_tail_0")) {
      return false;
    }
    exec_procedure_tail_0_0(builder_, level_ + 1);
    return true;
  }
  
  // reference "="
  private static boolean exec_procedure_tail_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_procedure_tail_0_0")) {
      return false;
    }
    boolean result_ = false;
    // This is the return-status target, as in "@rc = proc". Without "=" the section rewinds, so a
    // name is not taken for a target.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, 
      SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // exec_param_list?
  private static boolean exec_procedure_tail_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_procedure_tail_3")) {
      return false;
    }
    // An empty parameter list is allowed. A procedure called with no arguments still parses.
    exec_param_list(builder_, level_ + 1);
    return true;
  }
  
  // ("with" "recompile")?
  private static boolean exec_procedure_tail_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_procedure_tail_4")) {
      return false;
    }
    // WITH RECOMPILE is optional. The tail succeeds whether or not it follows.
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, TsqlTypes.TSQL_WITH, TsqlTypes.TSQL_RECOMPILE);
    return true;
  }
  
  // "(" string ("+" string)* ("," simple_expression)* ")" exec_as_tail? ("@" server_reference)?
  static boolean exec_string_or_passthrough_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 
      TsqlGeneratedParserUtil._NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    // Everything from "(" on belongs to this form. Examples are ('SELECT ' + 'x'), then ('...', 1,
    // 2) with arguments, then an optional AS context and a server reference.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseString(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, exec_string_or_passthrough_tail_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, exec_string_or_passthrough_tail_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN)) && result_;
    // The AS tail comes after ")", and the server reference comes last. Swapping these calls would
    // reject the order the grammar comment describes.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, exec_string_or_passthrough_tail_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && exec_string_or_passthrough_tail_6(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  
  // (exec_string_or_passthrough_tail_2_0)*
  private static boolean exec_string_or_passthrough_tail_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail_2")) {
      return false;
    }
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!exec_string_or_passthrough_tail_2_0(builder_, level_ + 1)) {
        break;
      }
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "exec_string_or_passthrough_tail_2", pos_)) {
        break;
      }
    }
    return true;
  }
  
  // "+" string
  private static boolean exec_string_or_passthrough_tail_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PLUS);
    // Only string literals can be joined with "+" here. Other expressions are accepted only as
    // comma-separated arguments after the string parts.
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // (exec_string_or_passthrough_tail_3_0)*
  private static boolean exec_string_or_passthrough_tail_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail_3")) {
      return false;
    }
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!exec_string_or_passthrough_tail_3_0(builder_, level_ + 1)) {
        break;
      }
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "exec_string_or_passthrough_tail_3", pos_)) {
        break;
      }
    }
    return true;
  }
  
  // "," simple_expression
  private static boolean exec_string_or_passthrough_tail_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // exec_as_tail?
  private static boolean exec_string_or_passthrough_tail_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail_5")) {
      return false;
    }
    exec_as_tail(builder_, level_ + 1);
    return true;
  }
  
  // ("@" server_reference)?
  private static boolean exec_string_or_passthrough_tail_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail_6")) {
      return false;
    }
    exec_string_or_passthrough_tail_6_0(builder_, level_ + 1);
    return true;
  }
  
  // "@" server_reference
  private static boolean exec_string_or_passthrough_tail_6_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_string_or_passthrough_tail_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The token and the reference must both match, or the section rewinds and the optional part is
    // skipped.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AT);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, 
      TsqlElementTypes.Extra.TSQL_SERVER_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // exec_as_tail|exec_string_or_passthrough_tail|exec_procedure_tail
  static boolean exec_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_tail")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = exec_as_tail(builder_, level_ + 1);
    if (!result_) result_ = exec_string_or_passthrough_tail(builder_, level_ + 1);
    // The order matters. exec_as_tail and exec_string_or_passthrough_tail fail fast on their first
    // token, and each pins once that token is consumed. exec_procedure_tail is the catch-all and
    // must stay last.
    if (!result_) result_ = exec_procedure_tail(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // exec_1 | exec_2
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) {
      return false;
    }
    boolean result_ = false;
    // With _COLLAPSE_, the node is marked as TSQL_EXECUTE_STATEMENT only on success. "<execute
    // statement>" is the name used in error messages when neither branch matches.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 
      TsqlGeneratedParserUtil._COLLAPSE_, "<execute statement>");
    result_ = exec_1(builder_, level_ + 1);
    // exec_1 is tried first. exec_2 is the fallback and begins with its keyword lookahead.
    if (!result_) result_ = exec_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_EXECUTE_STATEMENT, result_, false, null);
    return result_;
  }
  
  // (existing_keys_0 | existing_keys_1)
  static boolean existing_keys(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "existing_keys")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = existing_keys_0(builder_, level_ + 1);
    // An assembly is tried before a file. EXECUTABLE is optional and applies only to the file
    // form, as in EXECUTABLE FILE = '...'.
    if (!result_) result_ = existing_keys_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // "assembly" assembly_reference
  private static boolean existing_keys_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "existing_keys_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ASSEMBLY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, 
      TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // existing_keys_1_0 "file" "=" string existing_keys_1_4
  private static boolean existing_keys_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "existing_keys_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = existing_keys_1_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FILE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && existing_keys_1_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // "executable"?
  private static boolean existing_keys_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "existing_keys_1_0")) {
      return false;
    }
    // The result is ignored, so a missing EXECUTABLE consumes nothing and does not fail the rule.
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_EXECUTABLE);
    return true;
  }
  
  // with_private_key_clause?
  private static boolean existing_keys_1_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "existing_keys_1_4")) {
      return false;
    }
    // The private-key clause is optional. Its failure does not undo the FILE = string already
    // read.
    with_private_key_clause(builder_, level_ + 1);
    return true;
  }
  
  // "db_chaining" on_off |"trustworthy" on_off
  static boolean external_access_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_access_option")) {
      return false;
    }
    // This is a quick check before opening a section. Any token other than DB_CHAINING or
    // TRUSTWORTHY fails here without building a marker.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TsqlTypes.TSQL_DB_CHAINING, TsqlTypes.TSQL_TRUSTWORTHY)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = external_access_option_0(builder_, level_ + 1);
    if (!result_) result_ = external_access_option_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // "db_chaining" on_off
  private static boolean external_access_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_access_option_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DB_CHAINING);
    // Both the keyword and on_off are required. A bare DB_CHAINING fails the whole section and
    // rewinds the keyword.
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // "trustworthy" on_off
  private static boolean external_access_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_access_option_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRUSTWORTHY);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
}
