/*
 * Parses the procedural statements of this SQL dialect into PSI nodes: blocks, conditionals,
 * loops, jumps, declarations, procedure calls, and the headers and bodies of stored routines.
 * Every rule is a static method that takes the shared PsiBuilder and a depth counter. A rule
 * either consumes its tokens and returns true, or rolls its section marker back and returns false
 * so the caller can try another branch from the same token. Statement bodies call back into
 * AseGeneratedParser.statement, so rules here and there recurse into each other, and each call
 * passes level_ + 1 so recursion_guard_ can cut off runaway depth. Pinned rules commit once a
 * fixed prefix matches: they keep the node, still try the remaining parts, and report errors
 * instead of backtracking.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Every member is static, so the class keeps no per-parse state. All a rule needs travels in
 * builder_ and level_, which lets any rule be called from anywhere in the grammar without setup or
 * a required call order.
 */
public class AsePlParsing {
  /**
   * Logger registered under the class's fully qualified name, which makes its output filterable by
   * that category.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AsePlParsing");

  /**
   * Parses BEGIN, a possibly empty statement list, then END, and produces ASE_BLOCK_STATEMENT. The
   * pin is set right after BEGIN, so once BEGIN is consumed the node is kept and true is returned
   * even when END is missing. Enclosing rules such as pl_statement therefore stop here instead of
   * retrying other branches. Example: for "BEGIN return" with no END, the list takes "return",
   * consumeToken(END) fails, result_ is false, pinned_ is true, the node is closed with an error
   * and the method returns true.
   */
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "block_statement")) return false;
    // Cheap check on the next token that creates no marker, so the rule rejects non-BEGIN input
    // before any section bookkeeping.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BEGIN);
    pinned_ = result_; // pin = 1
    // pl_statement_list returns true whenever its recursion guard passes, so in practice
    // report_error_ records nothing here. The call keeps the same shape as the other pinned rules.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    // The END check is guarded by pinned_, not by result_, so END is still looked for after a
    // failed list. result_ sits last in the conjunction so its value cannot short-circuit the
    // consumeToken call.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_END) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_BLOCK_STATEMENT, result_, pinned_, null);
    // Returning true when pinned tells callers the input belongs to this rule even if it was
    // malformed. That keeps a choice such as pl_statement from handing the same BEGIN to another
    // alternative.
    return result_ || pinned_;
  }

  /**
   * A lone BREAK token wrapped as ASE_BREAK_STATEMENT. There is no pin and no sub-rule: once the
   * pre-check sees BREAK, the consumeToken below matches it, and the simple exit_section_ marks
   * the node.
   */
  public static boolean break_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "break_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_BREAK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BREAK);
    // The four-argument exit_section_ marks the node on success and rolls the marker back on
    // failure. No pin flag is passed, so nothing is kept when the token is missing.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_BREAK_STATEMENT, result_);
    return result_;
  }

  /**
   * Parses the statement form of CASE: CASE, an optional operand, one or more WHEN/THEN pairs, an
   * optional ELSE, then END, producing ASE_CASE_STATEMENT. It is pinned on CASE, so a broken body
   * still yields the node, and END is sought even when the body failed. Example: "CASE x WHEN 1
   * THEN return END" consumes CASE, case_statement_1 takes "x" as operand, one WHEN pair and no
   * ELSE, then END is consumed.
   */
  public static boolean case_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASE);
    pinned_ = result_; // pin = 1
    // The whole body sits in one helper, so a body failure produces a single reported error at the
    // body's start instead of one per missing piece.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, case_statement_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_END) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // case_statement_1_0 case_statement_1_1 case_statement_1_2
  private static boolean case_statement_1(PsiBuilder builder_, int level_) {
    // Runs operand, WHEN pairs and ELSE strictly in that order inside one unpinned section. If no
    // WHEN pair follows, the marker rolls back, and any operand already parsed is undone with it,
    // so case_statement reports the error at the token after CASE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The operand helper always returns true, so the first real test in this sequence is the
    // WHEN-pair loop.
    result_ = case_statement_1_0(builder_, level_ + 1);
    result_ = result_ && case_statement_1_1(builder_, level_ + 1);
    result_ = result_ && case_statement_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // case_statement_1_0_0?
  private static boolean case_statement_1_0(PsiBuilder builder_, int level_) {
    // The operand is optional: the inner result is ignored and true is returned, so a searched
    // CASE, where WHEN follows CASE directly, passes this step without consuming anything.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_0")) return false;
    case_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  // case_statement_1_0_0_0 simple_expression
  private static boolean case_statement_1_0_0(PsiBuilder builder_, int level_) {
    // The WHEN check runs before the expression parse so that a leading WHEN is never read as the
    // operand expression. On failure the section rolls back, leaving the token stream where it
    // was.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = case_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !when_token
  private static boolean case_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead. It succeeds only when the next token is not WHEN, and the flagged frame
    // rewinds the builder afterwards. A WHEN that this consumeToken matched is therefore still
    // there for case_when_then_clause.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHEN);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // case_when_then_clause+
  private static boolean case_statement_1_1(PsiBuilder builder_, int level_) {
    // One or more WHEN/THEN pairs: the first is required and further ones are taken while they
    // match. pos_ records the offset after each success so the guard can tell whether an iteration
    // actually consumed input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = case_when_then_clause(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!case_when_then_clause(builder_, level_ + 1)) break;
      // Breaks the loop when a clause reported success without moving past pos_, which would
      // otherwise repeat forever on the same token.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "case_statement_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // The section was opened before the first required clause, so if that clause fails the section
    // rolls back; after at least one success, later failed attempts have already rolled themselves
    // back.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // else_clause?
  private static boolean case_statement_1_2(PsiBuilder builder_, int level_) {
    // ELSE is optional: else_clause's result is dropped and true is returned, so a CASE without
    // ELSE goes straight on to END.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_2")) return false;
    else_clause(builder_, level_ + 1);
    return true;
  }

  // when_token simple_expression
  public static boolean case_when_clause(PsiBuilder builder_, int level_) {
    // WHEN followed by a condition expression, producing ASE_CASE_WHEN_CLAUSE. It is pinned on
    // WHEN, so "WHEN THEN" with no expression still returns true with an error node. Because of
    // that, the caller's THEN check runs at the right place.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CASE_WHEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // case_when_clause then_clause
  public static boolean case_when_then_clause(PsiBuilder builder_, int level_) {
    // Pairs a WHEN clause with its THEN clause as ASE_CASE_WHEN_THEN_CLAUSE. The pin follows
    // case_when_clause, which itself returns true whenever WHEN was consumed, so in practice the
    // pin holds as soon as WHEN is matched. A missing THEN then gives an error node and true, and
    // the loop in case_statement_1_1 keeps going past it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_then_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = case_when_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // then_clause checks for THEN before creating a marker, so a missing THEN fails fast and only
    // result_ turns false.
    result_ = result_ && then_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CASE_WHEN_THEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same shape as break_statement, for CONTINUE: a single token wrapped as ASE_CONTINUE_STATEMENT,
   * with the pre-check guaranteeing the consumeToken succeeds.
   */
  public static boolean continue_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "continue_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONTINUE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONTINUE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_CONTINUE_STATEMENT, result_);
    return result_;
  }

  // create_token func_or_function function_reference
  //   create_function_statement_3
  //   returns_clause
  //   create_function_statement_5
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE, the FUNC/FUNCTION keyword, a name, an optional parameter list, RETURNS with a
    // type, and then either an AS body or external options, producing
    // ASE_CREATE_FUNCTION_STATEMENT. The pin is set after the name, the third item, so a failure
    // before it rolls back and frees CREATE for other CREATE rules. Example: "CREATE FUNCTION f
    // RETURNS int AS select 1 return 1" takes the name f, finds no parentheses, parses RETURNS
    // int, then the AS branch with one statement and a RETURN.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && AseDdlParsing.func_or_function(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Pinning only after parseReference means "CREATE FUNCTION" followed by no usable name fails
    // outright and returns every token to the caller.
    pinned_ = result_; // pin = 3
    // create_function_statement_3 always returns true past its guard, so this report_error_ only
    // matters if the recursion guard trips.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_function_statement_3(builder_, level_ + 1));
    // RETURNS is attempted even when earlier parts failed, because pinned_ guards it rather than
    // result_. A missing RETURNS clause is reported, and parsing still goes on to the body.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, returns_clause(builder_, level_ + 1)) && result_;
    // The body choice has no report_error_ wrapper. Its branch 5_1 accepts zero options, so this
    // choice returns true whenever its guard passes, and a function with neither AS nor options
    // simply ends after the RETURNS clause.
    result_ = pinned_ && create_function_statement_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // function_parameter_list?
  private static boolean create_function_statement_3(PsiBuilder builder_, int level_) {
    // The parameter list is optional: its result is ignored, so a function without parentheses
    // moves straight on to RETURNS.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_3")) return false;
    function_parameter_list(builder_, level_ + 1);
    return true;
  }

  // ( create_function_statement_5_0
  //   | create_function_statement_5_1 )
  private static boolean create_function_statement_5(PsiBuilder builder_, int level_) {
    // Ordered choice between an AS body and external options. Branch 5_0 rolls back on failure, so
    // 5_1 starts from the same token. Since 5_1 matches zero options, this choice cannot fail once
    // the guard passes.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_function_statement_5_0(builder_, level_ + 1);
    if (!result_) result_ = create_function_statement_5_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_function_statement_5_0_0
  //   as_token
  //   create_function_statement_5_0_2
  //   create_function_statement_5_0_3
  private static boolean create_function_statement_5_0(PsiBuilder builder_, int level_) {
    // AS-body branch: an optional WITH RECOMPILE, a required AS, any number of statements, then an
    // optional RETURN. If AS is missing, rolling back the section also undoes a WITH RECOMPILE
    // just consumed, so branch 5_1 sees the original tokens.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_function_statement_5_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && create_function_statement_5_0_2(builder_, level_ + 1);
    result_ = result_ && create_function_statement_5_0_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (with_token recompile_token)?
  private static boolean create_function_statement_5_0_0(PsiBuilder builder_, int level_) {
    // parseTokens is used instead of consumeTokens so that a WITH not followed by RECOMPILE is
    // rewound rather than left half-consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_RECOMPILE);
    return true;
  }

  // create_function_statement_5_0_2_0*
  private static boolean create_function_statement_5_0_2(PsiBuilder builder_, int level_) {
    // Zero or more body statements; always true. Each pass runs 5_0_2_0, whose lookahead ends the
    // loop at RETURN or GO: the RETURN is then taken by 5_0_3, and GO is left for the caller.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_function_statement_5_0_2_0(builder_, level_ + 1)) break;
      // Stops if a pass succeeded without consuming anything, which would otherwise make this loop
      // spin in place.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_function_statement_5_0_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // create_function_statement_5_0_2_0_0 statement semicolon?
  private static boolean create_function_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    // One body statement: the RETURN/GO lookahead, a statement from the main rule, then an
    // optional ';'. If the statement fails after the lookahead passed, the section rolls back and
    // the loop in 5_0_2 ends at that token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_function_statement_5_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && create_function_statement_5_0_2_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(return_token|go_token)
  private static boolean create_function_statement_5_0_2_0_0(PsiBuilder builder_, int level_) {
    // Succeeds only when neither RETURN nor GO is next. The flagged frame rewinds either way, so
    // nothing is consumed by this check.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !create_function_statement_5_0_2_0_0_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // return_token|go_token
  private static boolean create_function_statement_5_0_2_0_0_0(PsiBuilder builder_, int level_) {
    // Tries RETURN, then GO. It is reached only through the negative lookahead above, so whatever
    // it consumes is rewound by that frame.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETURN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GO);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // semicolon?
  private static boolean create_function_statement_5_0_2_0_2(PsiBuilder builder_, int level_) {
    // Optional statement terminator; the result of consumeToken is ignored.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_2_0_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    return true;
  }

  // return_statement?
  private static boolean create_function_statement_5_0_3(PsiBuilder builder_, int level_) {
    // The trailing RETURN is optional and its result ignored. return_statement is pinned on
    // RETURN, so a RETURN with a malformed tail is still consumed here rather than rolled back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_3")) return false;
    return_statement(builder_, level_ + 1);
    return true;
  }

  // external_function_option*
  private static boolean create_function_statement_5_1(PsiBuilder builder_, int level_) {
    // Zero or more external options. It returns true whatever it matched, which is what lets the
    // enclosing body choice always succeed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!external_function_option(builder_, level_ + 1)) break;
      // Ends the loop if an option matched without moving the position, keeping a zero-length
      // match from looping forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_function_statement_5_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // create_token proc_or_procedure procedure_reference
  //   version_spec_opt
  //   create_procedure_statement_4
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE, the PROC/PROCEDURE keyword, a name, an optional ";n" version suffix, then one
    // of two tails, producing ASE_CREATE_PROCEDURE_STATEMENT. It is pinned after the name.
    // Example: for "CREATE PROC p AS select 1", version_spec_opt finds no ';', tail 4_0 fails at
    // its '(' lookahead and rolls back, and tail 4_1 skips the parameter list because AS is next,
    // consumes AS, then parses "select 1" as the statement block.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && AseDdlParsing.proc_or_procedure(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Everything before this point rolls back on failure, so a CREATE that is not followed by a
    // procedure keyword and name is free for other CREATE rules.
    pinned_ = result_; // pin = 3
    // version_spec_opt returns true once its guard passes, so this report_error_ does not fire in
    // normal parsing; it keeps the pinned pattern uniform.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, version_spec_opt(builder_, level_ + 1));
    // The tail is tried even after a failed version suffix, and its failure only clears result_;
    // the pinned node is still closed and the method returns true.
    result_ = pinned_ && create_procedure_statement_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( create_procedure_statement_4_0
  //   | create_procedure_statement_4_1 )
  private static boolean create_procedure_statement_4(PsiBuilder builder_, int level_) {
    // Ordered choice of two tails. The external form needs a '(' next, a parameter list and at
    // least one external option, with no AS. Any other input goes to the SQL-body form, which
    // starts from the same token because 4_0's section rolls back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_procedure_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = create_procedure_statement_4_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_procedure_statement_4_0_0
  //   procedure_parameter_list
  //   create_procedure_statement_4_0_2
  private static boolean create_procedure_statement_4_0(PsiBuilder builder_, int level_) {
    // External form: the lookahead guarantees the next token is '(', so procedure_parameter_list
    // takes its parenthesised branch, and one or more options must follow the closing ')'.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_procedure_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_list(builder_, level_ + 1);
    result_ = result_ && create_procedure_statement_4_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &left_paren
  private static boolean create_procedure_statement_4_0_0(PsiBuilder builder_, int level_) {
    // Positive lookahead: true only when '(' is next. The flagged frame rewinds afterwards, so the
    // '(' is still there for procedure_parameter_list_0 to consume.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // external_procedure_option+
  private static boolean create_procedure_statement_4_0_2(PsiBuilder builder_, int level_) {
    // One or more external procedure options; the first is required, so a parenthesised list
    // followed by AS fails this branch and rolls back the whole external form.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = external_procedure_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!external_procedure_option(builder_, level_ + 1)) break;
      // Breaks out if an option reported success without consuming input, so the loop cannot
      // repeat on one token.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_procedure_statement_4_0_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // procedure_parameter_list?
  //   create_procedure_statement_4_1_1
  //   as_token
  //   create_procedure_statement_4_1_3
  private static boolean create_procedure_statement_4_1(PsiBuilder builder_, int level_) {
    // SQL-body form: every part before AS is optional, so a bare AS is enough to start it. After
    // AS comes either a run of external options or a statement block.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_procedure_statement_4_1_0(builder_, level_ + 1);
    result_ = result_ && create_procedure_statement_4_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && create_procedure_statement_4_1_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // procedure_parameter_list?
  private static boolean create_procedure_statement_4_1_0(PsiBuilder builder_, int level_) {
    // The parameter list is optional. procedure_parameter_list may match with or without
    // parentheses, and its result is discarded either way.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_0")) return false;
    procedure_parameter_list(builder_, level_ + 1);
    return true;
  }

  // (with_token recompile_token)?
  private static boolean create_procedure_statement_4_1_1(PsiBuilder builder_, int level_) {
    // WITH RECOMPILE is taken only as a full pair; parseTokens rewinds a lone WITH, and the
    // required AS check then fails on it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_1")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_RECOMPILE);
    return true;
  }

  // create_procedure_statement_4_1_3_0 | statement_block
  private static boolean create_procedure_statement_4_1_3(PsiBuilder builder_, int level_) {
    // External options are tried first. That branch needs at least one option, so any other input
    // falls to statement_block, which accepts zero statements. This choice therefore succeeds
    // whenever the guard passes, even for an AS with nothing after it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_procedure_statement_4_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = statement_block(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // external_procedure_option+
  private static boolean create_procedure_statement_4_1_3_0(PsiBuilder builder_, int level_) {
    // One or more external options after AS; on failure the section rolls back so statement_block
    // starts from the token after AS.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = external_procedure_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!external_procedure_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_procedure_statement_4_1_3_0", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cursor_reference
  //   cursor_definition_1
  //   cursor_token for_token
  //   query_expression
  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    // Parses a cursor name, zero or more flags, CURSOR FOR, then a query, producing
    // ASE_CURSOR_DEFINITION. There is no token pre-check because the rule starts with a reference.
    // The pin is set after the CURSOR FOR pair. Before that point a failure rolls everything back,
    // which is how declare_statement_1 moves on: when the reference parses but CURSOR does not
    // follow, this returns false with nothing consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<cursor definition>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    // consumeTokens with pin 1 treats CURSOR as the commit point inside the pair: a CURSOR without
    // FOR is reported as an error but still counts as matched, which in turn sets pinned_ below.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_CURSOR, AseTypes.ASE_FOR);
    pinned_ = result_; // pin = 3
    // The query is parsed only after the pin, so a broken query gives an error inside a kept
    // ASE_CURSOR_DEFINITION node rather than a rollback.
    result_ = result_ && AseDmlParsing.query_expression(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CURSOR_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cursor_flag*
  private static boolean cursor_definition_1(PsiBuilder builder_, int level_) {
    // Zero or more cursor flags, in any order and with repeats allowed; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!cursor_flag(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cursor_definition_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // semi_sensitive_token|insensitive_token|scroll_token|no_token scroll_token|release_locks_on_close_token
  static boolean cursor_flag(PsiBuilder builder_, int level_) {
    // Ordered choice of single-token flags and the two-token NO SCROLL. NO SCROLL uses parseTokens
    // so that a NO without SCROLL is rewound before the next alternative is tried. SCROLL alone
    // and NO SCROLL cannot clash because they start with different tokens.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMI_SENSITIVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INSENSITIVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SCROLL);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_NO, AseTypes.ASE_SCROLL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RELEASE_LOCKS_ON_CLOSE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // declare_token (cursor_definition|simple_query_expression|variable_definition_list)
  public static boolean declare_statement(PsiBuilder builder_, int level_) {
    // Parses DECLARE, pinned on that keyword, followed by the first of three forms that matches,
    // producing ASE_DECLARE_STATEMENT. Example: "DECLARE c CURSOR FOR select 1" takes the cursor
    // form; a declaration whose name is not followed by flags or CURSOR rolls the cursor branch
    // back and ends up in variable_definition_list.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DECLARE);
    pinned_ = result_; // pin = 1
    // If none of the forms match, result_ is false, but the pin keeps the DECLARE node and returns
    // true with an error.
    result_ = result_ && declare_statement_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DECLARE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cursor_definition|simple_query_expression|variable_definition_list
  private static boolean declare_statement_1(PsiBuilder builder_, int level_) {
    // Tried in order: cursor definition, query expression, variable list. The cursor branch rolls
    // back on any failure before its pin, so the later branches start right after DECLARE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = variable_definition_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // else_token pl_statement_list
  public static boolean else_clause(PsiBuilder builder_, int level_) {
    // Parses ELSE followed by a statement list, producing ASE_ELSE_CLAUSE. It is pinned on ELSE,
    // and pl_statement_list succeeds past its guard, so this returns true whenever ELSE is next.
    // It serves the CASE statement and the IF ... END IF form; the single-statement IF form uses
    // tsql_else_clause.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "else_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ELSE);
    pinned_ = result_; // pin = 1
    result_ = result_ && pl_statement_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_ELSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // execute_token|exec_token
  static boolean exec_or_execute(PsiBuilder builder_, int level_) {
    // Accepts either keyword. The pre-check covers both tokens, EXECUTE is tried first and EXEC
    // second, and the two are distinct tokens, so the order does not change which input matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_or_execute")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_EXEC, AseTypes.ASE_EXECUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXECUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXEC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // var_assignment simple_expression output_token?
  static boolean exec_param(PsiBuilder builder_, int level_) {
    // One call argument: an optional "name =" prefix, a value expression, and an optional OUTPUT.
    // Example: "x = 5 output" lets var_assignment take "x =", 5 is the expression, and OUTPUT is
    // consumed. For a plain "x", var_assignment_0 fails at '=' and rolls back, so x is then parsed
    // as the value expression.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = var_assignment(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && exec_param_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // output_token?
  private static boolean exec_param_2(PsiBuilder builder_, int level_) {
    // OUTPUT is optional; its consumeToken result is discarded.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
    return true;
  }

  // execute_statement_0 | execute_statement_1 | execute_statement_2
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    // Three call forms tried in order: EXEC/EXECUTE followed by a call or a string expression,
    // "var = call" without EXEC, and a bare call. There is no pin, so a failed attempt leaves
    // nothing consumed. pl_statement tries this rule last, so a leading name that no keyword rule
    // claimed, as in "p 1, 2", is read here as a procedure call.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, "<execute statement>");
    // Each alternative rolls itself back on failure, so the second and third start from the same
    // token as the first.
    result_ = execute_statement_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_1(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_EXECUTE_STATEMENT, result_, false, null);
    return result_;
  }

  // exec_or_execute execute_statement_0_1
  private static boolean execute_statement_0(PsiBuilder builder_, int level_) {
    // EXEC/EXECUTE keyword followed by either a call or a parenthesised string; if the tail fails,
    // the keyword is rolled back too.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = exec_or_execute(builder_, level_ + 1);
    result_ = result_ && execute_statement_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute_statement_0_1_0|execute_statement_0_1_1
  private static boolean execute_statement_0_1(PsiBuilder builder_, int level_) {
    // The call form is tried first; when it fails, its section has already rolled back, so the
    // string form sees the token right after the keyword.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = execute_statement_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_0_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // var_assignment function_call
  private static boolean execute_statement_0_1_0(PsiBuilder builder_, int level_) {
    // Call with an optional result variable, as in "EXEC r = p 1". var_assignment always returns
    // true, so "EXEC p" also matches, with no assignment consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = var_assignment(builder_, level_ + 1);
    result_ = result_ && function_call(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // left_paren STRING_LITERAL ('+' STRING_LITERAL)* right_paren
  private static boolean execute_statement_0_1_1(PsiBuilder builder_, int level_) {
    // String form: '(' then one or more string literals joined by '+', then ')'. Example: "EXEC
    // ('select ' + 'x')" consumes '(' and the first string, makes one pass of the '+ string' loop,
    // then consumes ')'. A missing ')' rolls back the whole group.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && execute_statement_0_1_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute_statement_0_1_1_2_0*
  private static boolean execute_statement_0_1_1_2(PsiBuilder builder_, int level_) {
    // Zero or more "+ string" pieces; always true, so a single parenthesised string is accepted.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_1_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!execute_statement_0_1_1_2_0(builder_, level_ + 1)) break;
      // Stops the loop if a piece matched without consuming anything.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "execute_statement_0_1_1_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // '+' STRING_LITERAL
  private static boolean execute_statement_0_1_1_2_0(PsiBuilder builder_, int level_) {
    // consumeToken is given the text "+" rather than an element type, so the operator is matched
    // by its token text. If no string follows, the '+' is rolled back with the section.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "+");
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_reference '=' function_call
  private static boolean execute_statement_1(PsiBuilder builder_, int level_) {
    // Assigns a call result without a keyword: reference, '=', then the call. If '=' is absent,
    // the section rolls back, and the bare-call form gets the same tokens.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && function_call(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute_statement_2_0 function_call
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    // Bare call, refused when the next token is a reserved keyword or GO. Keywords that start
    // other statements, and GO itself, are therefore never taken as procedure names.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = execute_statement_2_0(builder_, level_ + 1);
    result_ = result_ && function_call(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved_keyword|go_token)
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    // Negative lookahead over the keyword/GO check; the flagged frame rewinds, so no token is
    // consumed whether the check matches or not.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !execute_statement_2_0_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved_keyword|go_token
  private static boolean execute_statement_2_0_0(PsiBuilder builder_, int level_) {
    // reservedKeywordCondition is tested before GO. This helper is reached only under the negation
    // above, so anything it matches is rewound.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GO);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modifies_token sql_token data_token |
  //   returns_token null_token on_token null_token input_token |
  //   called_token on_token null_token input_token  |
  //   deterministic_token  |
  //   not_token deterministic_token  |
  //   exportable_token |
  //   language_token java_token |
  //   parameter_token style_token java_token |
  //   external_token name_token STRING_LITERAL
  static boolean external_function_option(PsiBuilder builder_, int level_) {
    // Ordered choice of the option phrases allowed after a function header. Multi-token phrases
    // use parseTokens, so a partial phrase is rewound before the next one is tried: "NOT NULL"
    // fails the NOT DETERMINISTIC phrase and leaves NOT in place. Single-token options use
    // consumeToken. The EXTERNAL NAME phrase has its own helper because it ends with a string
    // parse rather than a token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_MODIFIES, AseTypes.ASE_SQL, AseTypes.ASE_DATA);
    // Five tokens with NULL appearing twice. A RETURNS followed by a type fails at the second
    // token and is rewound, so it is not mistaken for this option.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_RETURNS, AseTypes.ASE_NULL, AseTypes.ASE_ON, AseTypes.ASE_NULL, AseTypes.ASE_INPUT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_CALLED, AseTypes.ASE_ON, AseTypes.ASE_NULL, AseTypes.ASE_INPUT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DETERMINISTIC);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_NOT, AseTypes.ASE_DETERMINISTIC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPORTABLE);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_LANGUAGE, AseTypes.ASE_JAVA);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_PARAMETER, AseTypes.ASE_STYLE, AseTypes.ASE_JAVA);
    if (!result_) result_ = external_function_option_8(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // external_token name_token STRING_LITERAL
  private static boolean external_function_option_8(PsiBuilder builder_, int level_) {
    // EXTERNAL NAME then a string literal. consumeTokens with pin 0 needs both tokens, and any
    // failure, including a missing string, rolls back the section.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modifies_token sql_token data_token |
  //   dynamic_token result_token sets_token integer_token |
  //   deterministic_token  |
  //   not_token deterministic_token  |
  //   language_token java_token |
  //   parameter_token style_token java_token  |
  //   external_token name_token STRING_LITERAL
  static boolean external_procedure_option(PsiBuilder builder_, int level_) {
    // Option phrases allowed for external procedures. It shares several phrases with
    // external_function_option but differs in others, such as the four-token DYNAMIC RESULT SETS
    // phrase and the absence of the null-input and EXPORTABLE phrases. Partial phrases are rewound
    // by parseTokens in the same way.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_MODIFIES, AseTypes.ASE_SQL, AseTypes.ASE_DATA);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_DYNAMIC, AseTypes.ASE_RESULT, AseTypes.ASE_SETS, AseTypes.ASE_INTEGER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DETERMINISTIC);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_NOT, AseTypes.ASE_DETERMINISTIC);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_LANGUAGE, AseTypes.ASE_JAVA);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_PARAMETER, AseTypes.ASE_STYLE, AseTypes.ASE_JAVA);
    if (!result_) result_ = external_procedure_option_6(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // external_token name_token STRING_LITERAL
  private static boolean external_procedure_option_6(PsiBuilder builder_, int level_) {
    // Same EXTERNAL NAME shape as the function variant, kept separate so each option list is
    // self-contained.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // procedure_reference
  //   version_spec_opt
  //   function_call_2
  //   function_call_3
  public static boolean function_call(PsiBuilder builder_, int level_) {
    // Parses a procedure reference, an optional ";n" version, optional arguments and an optional
    // WITH RECOMPILE, producing ASE_FUNCTION_CALL. Only the reference is required, so a bare name
    // is a complete call. Example: "p;2 a = 1, 5 output with recompile" takes the reference p,
    // version ";2", the arguments "a = 1" and "5 output", then WITH RECOMPILE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<function call>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result_ = result_ && version_spec_opt(builder_, level_ + 1);
    result_ = result_ && function_call_2(builder_, level_ + 1);
    result_ = result_ && function_call_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_FUNCTION_CALL, result_, false, null);
    return result_;
  }

  // function_call_2_0?
  private static boolean function_call_2(PsiBuilder builder_, int level_) {
    // Arguments are optional; the helper's result is ignored, so a call with no arguments passes
    // this step.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2")) return false;
    function_call_2_0(builder_, level_ + 1);
    return true;
  }

  // exec_param function_call_2_0_1
  private static boolean function_call_2_0(PsiBuilder builder_, int level_) {
    // First argument, then any ", argument" repeats. This is unpinned, so if the first argument
    // fails nothing is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = exec_param(builder_, level_ + 1);
    result_ = result_ && function_call_2_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_call_2_0_1_0*
  private static boolean function_call_2_0_1(PsiBuilder builder_, int level_) {
    // Zero or more ", argument" pairs; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!function_call_2_0_1_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "function_call_2_0_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma exec_param
  private static boolean function_call_2_0_1_0(PsiBuilder builder_, int level_) {
    // If no argument follows the comma, the pair rolls back and the comma stays unconsumed for
    // whatever comes next.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && exec_param(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (with_token recompile_token)?
  private static boolean function_call_3(PsiBuilder builder_, int level_) {
    // WITH RECOMPILE is matched only as a full pair; parseTokens rewinds a WITH that is not
    // followed by RECOMPILE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_3")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_RECOMPILE);
    return true;
  }

  // identifier
  // as_token?
  // type_element
  // function_parameter_definition_3
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    // Parses a name, an optional AS, a type and an optional default, producing
    // ASE_PARAMETER_DEFINITION, the same element type that procedure_parameter_definition
    // produces. There is no pin, so a parameter missing its type rolls back completely. Example:
    // "a as int = 0" takes the identifier a, AS, the type int and the default 0.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<function parameter definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_1(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

  // as_token?
  private static boolean function_parameter_definition_1(PsiBuilder builder_, int level_) {
    // AS between name and type is optional; its consumeToken result is dropped.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    return true;
  }

  // function_parameter_definition_3_0?
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    // The default is optional, so the definition may end right after the type.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    function_parameter_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // '=' simple_expression
  private static boolean function_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    // '=' then an expression. A '=' with no expression after it rolls back, so the definition ends
    // at the type and the '=' remains.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // left_paren (function_parameter_definition (comma function_parameter_definition)*)? right_paren
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    // Parses '(', an optional comma list of definitions, then ')', producing ASE_PARAMETER_LIST.
    // It is pinned on '('. Example: "()" consumes '(', the inner list finds no parameters but
    // returns true, then ')' is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // function_parameter_list_1 returns true past its guard, so this report_error_ has no effect
    // in normal parsing.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // ')' is checked even after a failed inner list, because pinned_ guards it rather than
    // result_.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARAMETER_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // function_parameter_list_1_0?
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    // The inner list is optional, which is what allows empty parentheses.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    function_parameter_list_1_0(builder_, level_ + 1);
    return true;
  }

  // function_parameter_definition function_parameter_list_1_0_1
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the first definition: once one parameter parses, the list returns true. The repeat
    // helper after it also always returns true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = function_parameter_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    // This section has no element type, so on success or pin the marker is dropped and the
    // definitions sit directly under the parameter list node.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (function_parameter_list_1_0_1_0)*
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    // Each pass parses ", definition". That pair is pinned on the comma, so for "a int," followed
    // by ')', the comma is consumed, the missing definition is reported, and the pass still
    // returns true. The guard sees progress, and the next pass fails at ')'.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!function_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
      // Breaks the loop when a pass reported success without consuming input.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "function_parameter_list_1_0_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma function_parameter_definition
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a comma with no definition after it is kept with an error instead of
    // being rolled back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && function_parameter_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // goto_token label_reference
  public static boolean goto_statement(PsiBuilder builder_, int level_) {
    // Parses GOTO then a label reference, producing ASE_GOTO_STATEMENT. It is pinned on GOTO, so a
    // missing label still yields the node with an error.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_GOTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GOTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_GOTO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // else_token if_token simple_expression then_clause
  public static boolean if_elseif_clause(PsiBuilder builder_, int level_) {
    // Parses ELSE IF, a condition and a THEN clause for the IF ... END IF form, producing
    // ASE_IF_ELSEIF_CLAUSE. consumeTokens with pin 2 over two tokens needs both. A plain ELSE
    // therefore fails, and the unpinned section rewinds it, leaving it for else_clause. Example:
    // "ELSE IF x THEN return" consumes both keywords, sets the pin, parses x, then the THEN
    // clause.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_elseif_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ELSE, AseTypes.ASE_IF);
    pinned_ = result_; // pin = 2
    // A bad condition is reported but does not stop parsing; THEN is still looked for below.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // then_clause checks for THEN first; if THEN is absent, result_ becomes false while the pinned
    // node is still kept.
    result_ = pinned_ && then_clause(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_IF_ELSEIF_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_token simple_expression (if_statement_2_0 | if_statement_2_1)
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    // Parses IF and a condition, then one of two bodies, producing ASE_IF_STATEMENT. The first
    // body is a single statement with an optional single-statement ELSE; the second is a THEN
    // clause, ELSE IF clauses, an optional ELSE and END IF. It is pinned on IF. Example: "IF x
    // return 1 ELSE return 2" takes branch 2_0: no THEN, then-statement "return 1", else-clause
    // "ELSE return 2".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IF);
    pinned_ = result_; // pin = 1
    // The condition's failure is reported, yet the body is still attempted.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // The body choice comes last, so its failure clears result_ without undoing IF and the
    // condition, which the pin keeps.
    result_ = pinned_ && if_statement_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_IF_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_statement_2_0|if_statement_2_1
  private static boolean if_statement_2(PsiBuilder builder_, int level_) {
    // Single-statement form first, block form second. The THEN lookahead makes the first fail
    // whenever THEN is next, so the two branches do not overlap.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = if_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = if_statement_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !then_token tsql_then_clause tsql_else_clause?
  private static boolean if_statement_2_0(PsiBuilder builder_, int level_) {
    // Single-statement form. The lookahead keeps a THEN from being fed to the main statement rule,
    // and the optional ELSE takes one statement.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = if_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && tsql_then_clause(builder_, level_ + 1);
    result_ = result_ && if_statement_2_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !then_token
  private static boolean if_statement_2_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead on THEN; the flagged frame rewinds, so a matched THEN is still available
    // to the block form.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_THEN);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // tsql_else_clause?
  private static boolean if_statement_2_0_2(PsiBuilder builder_, int level_) {
    // The ELSE statement is optional; if ELSE is not next, tsql_else_clause returns false at once
    // and nothing is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_0_2")) return false;
    tsql_else_clause(builder_, level_ + 1);
    return true;
  }

  // then_clause if_statement_2_1_1 if_statement_2_1_2 end_token if_token
  private static boolean if_statement_2_1(PsiBuilder builder_, int level_) {
    // Block form ending in END IF. All parts share one unpinned section, so any failure rolls back
    // to just after the condition, and if_statement then closes its pinned node with an error.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = then_clause(builder_, level_ + 1);
    result_ = result_ && if_statement_2_1_1(builder_, level_ + 1);
    result_ = result_ && if_statement_2_1_2(builder_, level_ + 1);
    // END and IF are consumed as a pair with pin 0, so both are required.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_END, AseTypes.ASE_IF);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // if_elseif_clause+
  private static boolean if_statement_2_1_1(PsiBuilder builder_, int level_) {
    // One or more ELSE IF clauses; the first is required for this branch to succeed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = if_elseif_clause(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!if_elseif_clause(builder_, level_ + 1)) break;
      // Ends the loop if a clause matched without consuming input.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "if_statement_2_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // else_clause?
  private static boolean if_statement_2_1_2(PsiBuilder builder_, int level_) {
    // The final ELSE is optional; else_clause rejects anything but ELSE via its pre-check.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2_1_2")) return false;
    else_clause(builder_, level_ + 1);
    return true;
  }

  // identifier ':'
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    // Parses an identifier followed by ':' (matched by its text), producing ASE_LABEL_DEFINITION.
    // It is unpinned, so an identifier without a colon is rewound and returns false.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<label definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ":");
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_LABEL_DEFINITION, result_, false, null);
    return result_;
  }

  // block_statement
  // |break_statement
  // |case_statement
  // |continue_statement
  // |declare_statement
  // |goto_statement
  // |if_statement
  // |remove_java_statement
  // |return_statement
  // |while_statement
  // |execute_statement
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    // Ordered choice over the procedural statement rules, wrapped as ASE_PL_STATEMENT. Keyword-led
    // rules come first, and each rejects quickly through nextTokenIs. execute_statement comes last
    // because its bare-call form accepts any non-reserved leading name. A pinned rule returns true
    // once its leading keyword is consumed, so the choice stops there even for a broken statement.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, "<pl statement>");
    result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = break_statement(builder_, level_ + 1);
    if (!result_) result_ = case_statement(builder_, level_ + 1);
    if (!result_) result_ = continue_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = while_statement(builder_, level_ + 1);
    // The last alternative; if it also fails, each earlier attempt has rolled itself back and this
    // rule returns false with nothing consumed.
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PL_STATEMENT, result_, false, null);
    return result_;
  }

  // pl_statement_with_separator*
  static boolean pl_statement_list(PsiBuilder builder_, int level_) {
    // Passes the item parser object to parseAsTree and discards its result, returning true so an
    // empty statement list is accepted.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_list")) return false;
    AseGeneratedParserUtil.parseAsTree(builder_, level_ + 1, pl_statement_with_separator_parser_);
    return true;
  }

  /**
   * Wraps pl_statement_with_separator as a GeneratedParserUtilBase.Parser so it can be handed to
   * parseAsTree as a callback. Being static and stateless, one instance serves every parse.
   */
  static final GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Adds a level before delegating, so depth keeps growing through the callback the same way
      // it does through direct calls.
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };

  // statement semicolon?
  static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
    // One list item: a statement from the main rule, then an optional ';'. It calls
    // AseGeneratedParser.statement rather than pl_statement, so lists inside BEGIN, THEN and ELSE
    // accept whatever the main statement rule accepts.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && pl_statement_with_separator_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // semicolon?
  private static boolean pl_statement_with_separator_1(PsiBuilder builder_, int level_) {
    // The ';' is optional, so statements in a list may be separated by nothing but whitespace.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    return true;
  }

  // procedure_param_definition_list_0?
  static boolean procedure_param_definition_list(PsiBuilder builder_, int level_) {
    // Possibly empty comma list of procedure parameters; always true, which lets "()" and an
    // unparenthesised empty list pass.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list")) return false;
    procedure_param_definition_list_0(builder_, level_ + 1);
    return true;
  }

  // procedure_parameter_definition procedure_param_definition_list_0_1
  private static boolean procedure_param_definition_list_0(PsiBuilder builder_, int level_) {
    // Pinned on the first definition; the ", definition" repeats after it cannot fail, so a list
    // that starts well always returns true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = procedure_parameter_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && procedure_param_definition_list_0_1(builder_, level_ + 1);
    // No element type is given, so the marker is dropped and the definitions attach directly to
    // the enclosing parameter list node.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (procedure_param_definition_list_0_1_0)*
  private static boolean procedure_param_definition_list_0_1(PsiBuilder builder_, int level_) {
    // Zero or more ", definition" pairs, stopping at the first pair that fails or makes no
    // progress.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!procedure_param_definition_list_0_1_0(builder_, level_ + 1)) break;
      // Breaks the loop if a pair succeeded without consuming input.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "procedure_param_definition_list_0_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma procedure_parameter_definition
  private static boolean procedure_param_definition_list_0_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: a comma followed by something that is not a parameter is kept and
    // reported instead of rolled back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && procedure_parameter_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // procedure_parameter_definition_0 identifier type_element procedure_parameter_definition_3 procedure_parameter_definition_4 procedure_parameter_definition_5
  public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
    // Parses an optional IN, OUT or INOUT, a name, a type, an optional VARYING, an optional
    // default and an optional OUTPUT, producing ASE_PARAMETER_DEFINITION. Only name and type are
    // required. Example: "out a int = 0 output" takes mode OUT, identifier a, type int, no
    // VARYING, default 0, then OUTPUT. It is unpinned, so a missing type rolls back even the
    // consumed mode keyword.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<procedure parameter definition>");
    result_ = procedure_parameter_definition_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_3(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_4(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_5(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

  // procedure_parameter_definition_0_0?
  private static boolean procedure_parameter_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0")) return false;
    // The mode keyword is optional; its result is ignored.
    procedure_parameter_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // inout_token|out_token|in_token
  private static boolean procedure_parameter_definition_0_0(PsiBuilder builder_, int level_) {
    // INOUT is tried before OUT and IN. They are distinct tokens, so the order only decides which
    // check runs first.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INOUT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IN);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // varying_token?
  private static boolean procedure_parameter_definition_3(PsiBuilder builder_, int level_) {
    // VARYING is optional; the consumeToken result is dropped.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_3")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VARYING);
    return true;
  }

  // procedure_parameter_definition_4_0?
  private static boolean procedure_parameter_definition_4(PsiBuilder builder_, int level_) {
    // The default is optional, so a definition may end after the type or VARYING.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_4")) return false;
    procedure_parameter_definition_4_0(builder_, level_ + 1);
    return true;
  }

  // '=' simple_expression
  private static boolean procedure_parameter_definition_4_0(PsiBuilder builder_, int level_) {
    // A '=' with no expression after it rolls back, leaving the '=' unconsumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // output_token?
  private static boolean procedure_parameter_definition_5(PsiBuilder builder_, int level_) {
    // OUTPUT is optional and comes after any default.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_5")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
    return true;
  }

  // procedure_parameter_list_0|procedure_parameter_list_1
  public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
    // Parenthesised list first, then an unparenthesised one, producing ASE_PARAMETER_LIST. Both
    // branches are pinned on their first item, so once '(' is consumed the second branch is never
    // reached. The second branch also succeeds with no parameters whenever the next token is not
    // AS, FOR or WITH, because its definition list is optional.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<procedure parameter list>");
    result_ = procedure_parameter_list_0(builder_, level_ + 1);
    if (!result_) result_ = procedure_parameter_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARAMETER_LIST, result_, false, null);
    return result_;
  }

  // left_paren procedure_param_definition_list right_paren
  private static boolean procedure_parameter_list_0(PsiBuilder builder_, int level_) {
    // '(' pinned, then the possibly empty list, then ')'. Example: "(a int, b int)" consumes '(',
    // two definitions and ')'.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // procedure_param_definition_list returns true past its guard, so report_error_ does not fire
    // here in normal parsing.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, procedure_param_definition_list(builder_, level_ + 1));
    // ')' is sought even after the list failed, because pinned_ guards the check.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // procedure_parameter_list_1_0 procedure_param_definition_list
  private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
    // Unparenthesised list. Its lookahead refuses AS, FOR and WITH, so those keywords, which
    // follow the parameters in a procedure header, are not mistaken for a parameter.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = procedure_parameter_list_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Reached only once the lookahead passes; the list itself may match nothing, in which case the
    // branch still returns true.
    result_ = result_ && procedure_param_definition_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(as_token|for_token|with_token)
  private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
    // Negative lookahead on AS, FOR or WITH; the flagged frame rewinds, so nothing is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !procedure_parameter_list_1_0_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // as_token|for_token|with_token
  private static boolean procedure_parameter_list_1_0_0(PsiBuilder builder_, int level_) {
    // Ordered check of three distinct tokens; reached only under the negation above, so any match
    // is rewound.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // remove_token java_token remove_java_statement_2
  public static boolean remove_java_statement(PsiBuilder builder_, int level_) {
    // Parses REMOVE JAVA followed by one of three target forms, producing
    // ASE_REMOVE_JAVA_STATEMENT. consumeTokens with pin 2 over two tokens needs both, and the rule
    // pins only after JAVA, so a REMOVE without JAVA rolls back and returns false.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_REMOVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_REMOVE, AseTypes.ASE_JAVA);
    pinned_ = result_; // pin = 2
    // A missing or malformed target clears result_, but the pinned node is kept with an error.
    result_ = result_ && remove_java_statement_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_REMOVE_JAVA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // remove_java_statement_2_0|remove_java_statement_2_1|remove_java_statement_2_2
  private static boolean remove_java_statement_2(PsiBuilder builder_, int level_) {
    // Choice by leading keyword: CLASS, PACKAGE or JAR. Each branch rolls back on failure, so the
    // next one starts from the token after JAVA.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = remove_java_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement_2_1(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement_2_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // class_token STRING_LITERAL (comma STRING_LITERAL)*
  private static boolean remove_java_statement_2_0(PsiBuilder builder_, int level_) {
    // CLASS, a string, then any number of ", string". Example: "CLASS 'a', 'b'" consumes CLASS,
    // 'a', then one loop pass for ", 'b'".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLASS);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // remove_java_statement_2_0_2_0*
  private static boolean remove_java_statement_2_0_2(PsiBuilder builder_, int level_) {
    // Zero or more ", string" pairs; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!remove_java_statement_2_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop if a pair made no progress.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "remove_java_statement_2_0_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma STRING_LITERAL
  private static boolean remove_java_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    // A comma with no string after it rolls back, so the comma stays for the caller.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // package_token STRING_LITERAL comma STRING_LITERAL
  private static boolean remove_java_statement_2_1(PsiBuilder builder_, int level_) {
    // PACKAGE, a string, then exactly one ", string"; unlike the CLASS form, the second string is
    // required.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PACKAGE);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comma STRING_LITERAL
  private static boolean remove_java_statement_2_1_2(PsiBuilder builder_, int level_) {
    // If the second string is missing, this pair rolls back, and so does the whole PACKAGE branch.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // jar_token STRING_LITERAL remove_java_statement_2_2_2 remove_java_statement_2_2_3
  private static boolean remove_java_statement_2_2(PsiBuilder builder_, int level_) {
    // JAR, a string, any number of ", string", then an optional RETAIN CLASSES. Example: "JAR 'a'
    // RETAIN CLASSES" consumes JAR and 'a', makes no loop passes, then takes the pair.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_JAR);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_2_2(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_2_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // remove_java_statement_2_2_2_0*
  private static boolean remove_java_statement_2_2_2(PsiBuilder builder_, int level_) {
    // Zero or more further strings; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!remove_java_statement_2_2_2_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration consumed nothing.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "remove_java_statement_2_2_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma STRING_LITERAL
  private static boolean remove_java_statement_2_2_2_0(PsiBuilder builder_, int level_) {
    // The comma rolls back when no string follows it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (retain_token classes_token)?
  private static boolean remove_java_statement_2_2_3(PsiBuilder builder_, int level_) {
    // RETAIN CLASSES is taken only as a pair; parseTokens rewinds a lone RETAIN.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_2_3")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_RETAIN, AseTypes.ASE_CLASSES);
    return true;
  }

  // return_token return_statement_1 return_statement_2
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    // Parses RETURN, an optional value and an optional plan clause, producing
    // ASE_RETURN_STATEMENT. It is pinned on RETURN, and both tails are optional helpers that
    // return true, so this always succeeds once RETURN is next. Example: for RETURN followed by
    // END, no expression is found and the failure is ignored, no plan clause is found, and the
    // node ends after RETURN.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETURN);
    pinned_ = result_; // pin = 1
    // return_statement_1 returns true past its guard, so report_error_ records nothing here in
    // normal parsing.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, return_statement_1(builder_, level_ + 1));
    result_ = pinned_ && return_statement_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_RETURN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_expression?
  private static boolean return_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement_1")) return false;
    // The value expression is optional; a failed parse is ignored.
    AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  // plan_clause?
  private static boolean return_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement_2")) return false;
    // The plan clause is optional; its result is ignored.
    AseDmlParsing.plan_clause(builder_, level_ + 1);
    return true;
  }

  // returns_token type_element
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    // Parses RETURNS then a type, producing ASE_RETURNS_CLAUSE, pinned on RETURNS. In
    // create_function_statement it is reached after that rule's pin, so a missing clause there is
    // reported as an error rather than causing a rollback.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RETURNS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETURNS);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_RETURNS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // statement_block_0*
  static boolean statement_block(PsiBuilder builder_, int level_) {
    // Statements until GO, a failing statement, or no progress, each with an optional ';'. It
    // returns true whatever it matched, so an empty body is allowed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!statement_block_0(builder_, level_ + 1)) break;
      // Breaks out when an iteration reported success without moving the position.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "statement_block", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // !go_token statement semicolon?
  private static boolean statement_block_0(PsiBuilder builder_, int level_) {
    // One block item: the GO lookahead, a statement from the main rule, then an optional ';'. A
    // failed statement rolls back the item and ends the block at that token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = statement_block_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && statement_block_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !go_token
  private static boolean statement_block_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead on GO; the flagged frame rewinds, so GO stays in the stream for the
    // caller.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GO);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // semicolon?
  private static boolean statement_block_0_2(PsiBuilder builder_, int level_) {
    // The ';' after a block statement is optional.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    return true;
  }

  // then_token pl_statement_list
  public static boolean then_clause(PsiBuilder builder_, int level_) {
    // Parses THEN followed by a statement list, producing ASE_THEN_CLAUSE. It is pinned on THEN,
    // and the list succeeds past its guard, so this returns true whenever THEN is next.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "then_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_THEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_THEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && pl_statement_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_THEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // else_token statement
  public static boolean tsql_else_clause(PsiBuilder builder_, int level_) {
    // Parses ELSE followed by exactly one statement from the main rule, producing
    // ASE_TSQL_ELSE_CLAUSE. It is pinned on ELSE. Unlike else_clause it takes one statement rather
    // than a list.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "tsql_else_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ELSE);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_TSQL_ELSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // statement
  public static boolean tsql_then_clause(PsiBuilder builder_, int level_) {
    // Wraps one statement from the main rule as ASE_TSQL_THEN_CLAUSE. The named frame gives error
    // messages a readable label, and there is no pin, so a failed statement rolls back and this
    // returns false.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "tsql_then_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<tsql then clause>");
    result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_TSQL_THEN_CLAUSE, result_, false, null);
    return result_;
  }

  // for_token (read_token only_token|update_token (of_token column_long_list)?)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    // FOR READ ONLY or FOR UPDATE [OF columns], pinned on both parts. A FOR followed by anything
    // else is given back for later clauses such as FOR XML.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    // pinned_ is copied from result_ after both items, so it always equals result_ here. A failure
    // therefore rolls back completely, and a success is kept as usual.
    pinned_ = result_; // pin = 2
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_UPDATABILITY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // read_token only_token|updatability_clause_1_1
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    // READ ONLY is matched with parseTokens, so a READ not followed by ONLY is rewound before the
    // UPDATE branch is tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_READ, AseTypes.ASE_ONLY);
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // update_token updatability_clause_1_1_1
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    // UPDATE followed by an optional column list; a FOR not followed by READ ONLY or UPDATE fails
    // both branches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // updatability_clause_1_1_1_0?
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    // The OF part is optional, so FOR UPDATE alone matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // of_token column_long_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    // OF then a column list. If the list fails, OF is rolled back and FOR UPDATE still matches
    // without it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OF);
    result_ = result_ && AseGeneratedParser.column_long_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // var_assignment_0?
  static boolean var_assignment(PsiBuilder builder_, int level_) {
    // Optional "reference =" prefix, used by exec_param and by the EXEC call form; always true.
    // For "x" without '=', the reference is rolled back so the caller can parse x again as a value
    // or procedure name.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "var_assignment")) return false;
    var_assignment_0(builder_, level_ + 1);
    return true;
  }

  // variable_reference '='
  private static boolean var_assignment_0(PsiBuilder builder_, int level_) {
    // Reference then '='; both must match or the section rewinds everything.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "var_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_reference type_element
  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    // Parses a variable reference and its type, producing ASE_VARIABLE_DEFINITION. It is unpinned,
    // so a reference with no type rolls back and returns false.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<variable definition>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }

  // variable_definition variable_definition_list_1
  static boolean variable_definition_list(PsiBuilder builder_, int level_) {
    // Comma list of variable definitions. The first definition pins, and each later ", definition"
    // is pinned on its comma. Example: "a int, b int" parses the first definition, then makes one
    // loop pass for ", b int".
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = variable_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_list_1(builder_, level_ + 1);
    // No element type is passed, so the marker is dropped and the definitions attach directly to
    // the DECLARE node.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // variable_definition_list_1_0*
  private static boolean variable_definition_list_1(PsiBuilder builder_, int level_) {
    // Zero or more ", definition" pairs; always true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!variable_definition_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if a pair made no progress.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "variable_definition_list_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma variable_definition
  private static boolean variable_definition_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so "a int," followed by something that is not a definition keeps the
    // comma and reports the error.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // version_spec_opt_0?
  static boolean version_spec_opt(PsiBuilder builder_, int level_) {
    // Optional ';' plus a number after a procedure name; always true. The pair rolls back when no
    // number follows, so a ';' that ends a statement, as in "exec p; select 1", is left for the
    // separator rule.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "version_spec_opt")) return false;
    version_spec_opt_0(builder_, level_ + 1);
    return true;
  }

  // semicolon integer
  private static boolean version_spec_opt_0(PsiBuilder builder_, int level_) {
    // ';' then a number. Both are needed, and a lone ';' is rewound by the section.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "version_spec_opt_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEMICOLON);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // while_token simple_expression while_statement_2 statement
  public static boolean while_statement(PsiBuilder builder_, int level_) {
    // Parses WHILE, a condition, an optional plan clause, then one statement from the main rule,
    // producing ASE_WHILE_STATEMENT. It is pinned on WHILE. After the pin, each part is attempted
    // even when an earlier one failed, because each is guarded by pinned_ rather than result_.
    // Example: "WHILE x return" consumes WHILE, parses x, finds no plan clause, then parses
    // "return" as the body.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "while_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHILE);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // while_statement_2 returns true past its guard, so this report_error_ does not fire in normal
    // parsing.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, while_statement_2(builder_, level_ + 1)) && result_;
    // The body comes last; its failure only clears result_, and the pinned node is still kept.
    result_ = pinned_ && AseGeneratedParser.statement(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_WHILE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // plan_clause?
  private static boolean while_statement_2(PsiBuilder builder_, int level_) {
    // The plan clause is optional; its result is discarded so the body follows directly when none
    // is present.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "while_statement_2")) return false;
    AseDmlParsing.plan_clause(builder_, level_ + 1);
    return true;
  }

}
