package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Each rule first sets result_ to false and then overwrites it, which is why unused-assignment
 * warnings are suppressed.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseOtherParsing {

  // (COMMA set_assignment)*
  private static boolean set_assignment_list_1(PsiBuilder builder_, int level_) {
    // Stops descent past the allowed nesting depth by reporting no match.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_assignment_list_1_0(builder_, level_ + 1)) break;
      // Ends the loop when an iteration leaves the position unchanged. Without it, a success that
      // consumes nothing would spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_assignment_list_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this always succeeds once the guard has passed.
    return true;
  }

  // COMMA set_assignment
  private static boolean set_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pin after the comma: once a comma is consumed this element counts as matched even if
    // set_assignment fails. The error stays inside the list and the loop goes on.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseDmlParsing.set_assignment(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // True when pinned, so a comma followed by a broken assignment does not end the list.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET (standard_set | set_assignment_list)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // Cheap check on the next token before any section is opened, so other statements fail fast
    // here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    // Once SET is consumed, the ASE_SET_STATEMENT node is always closed and reported as matched,
    // even if neither alternative follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // standard_set | set_assignment_list
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Order matters: standard_set is tried first, so input that both alternatives could start is
    // read as standard_set. set_assignment_list is the fallback only when standard_set fails.
    result_ = standard_set(builder_, level_ + 1);
    if (!result_) result_ = set_assignment_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SETUSER string?
  public static boolean setuser_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SETUSER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SETUSER);
    result_ = result_ && setuser_statement_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_SETUSER_STATEMENT, result_);
    return result_;
  }

  // string?
  private static boolean setuser_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement_1")) return false;
    // The string is optional and its result is ignored, so a bare SETUSER is a complete statement.
    AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SHUTDOWN [CLUSTER | server_reference &WITH | statement_recover server_reference] [WITH (WAIT [OP_EQ string] | NOWAIT)]
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SHUTDOWN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHUTDOWN);
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    // Pin at the second element: the SHUTDOWN options group never fails, so once SHUTDOWN is
    // consumed the statement is effectively pinned. A bad WITH clause is then reported inside
    // ASE_SHUTDOWN_STATEMENT instead of failing the statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && shutdown_statement_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_SHUTDOWN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [CLUSTER | server_reference &WITH | statement_recover server_reference]
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    // The options group is optional: its result is dropped and the method always returns true.
    shutdown_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTER | server_reference &WITH | statement_recover server_reference
  private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTER);
    // CLUSTER is tried first, then a server reference that must be followed by WITH. The
    // statement_recover form comes last.
    if (!result_) result_ = shutdown_statement_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement_1_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // server_reference &WITH
  private static boolean shutdown_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    result_ = result_ && shutdown_statement_1_0_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &WITH
  private static boolean shutdown_statement_1_0_1_1(PsiBuilder builder_, int level_) {
    // Lookahead for WITH. The server reference is taken only when WITH follows it, and WITH is
    // left for shutdown_statement_2 to consume. Without it, a bare name after SHUTDOWN could be
    // read as a server reference.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // statement_recover server_reference
  private static boolean shutdown_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Both steps are required: if statement_recover fails, no server reference is read by this
    // alternative.
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH (WAIT [OP_EQ string] | NOWAIT)]
  private static boolean shutdown_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2")) return false;
    // The WITH clause is optional, so SHUTDOWN with nothing after it is accepted.
    shutdown_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH (WAIT [OP_EQ string] | NOWAIT)
  private static boolean shutdown_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && shutdown_statement_2_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT [OP_EQ string] | NOWAIT
  private static boolean shutdown_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = shutdown_statement_2_0_1_0(builder_, level_ + 1);
    // NOWAIT is tried only when WAIT did not match. The two are distinct tokens, so their order
    // does not change what is accepted.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOWAIT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT [OP_EQ string]
  private static boolean shutdown_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAIT);
    // WAIT alone is valid, because the "= string" tail is optional and its wrapper always returns
    // true.
    result_ = result_ && shutdown_statement_2_0_1_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OP_EQ string]
  private static boolean shutdown_statement_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1")) return false;
    shutdown_statement_2_0_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // OP_EQ string
  private static boolean shutdown_statement_2_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // There is no pin here, so OP_EQ without a following string fails this group. The optional
    // wrapper above still reports success, leaving a bare WAIT accepted.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ADVANCED_AGGREGATION | ANSINULL | ANSI_PERMISSIONS | ARITHABORT [ARITH_OVERFLOW | NUMERIC_TRUNCATION]
  //                               | ARITHIGNORE [ ARITH_OVERFLOW ] | CHAINED
  //                               | CLOSE ON ENDTRAN | DEFERRED_NAME_RESOLUTION | EXPORT_OPTIONS | FMTONLY
  //                               | INDEX_UNION | LITERAL_AUTOPARAM | METRICS_CAPTURE
  //                               | NOCOUNT | NOEXEC | PARSEONLY | PROCID | PROC_OUTPUT_PARAMS | PROC_RETURN_STATUS
  //                               | SELF_RECURSION | SHOWPLAN | SORT_RESOURCES | CIS_RPC_HANDLING
  //                               | FIPSFLAGGER | FLUSHMESSAGE | FORCEPLAN | IDENTITY_INSERT table_reference
  //                               | IDENTITY_UPDATE table_reference | standard_on_off_property_28 | standard_on_off_property_29
  //                               | QUOTED_IDENTIFIER | standard_on_off_property_31 | SEND_LOCATOR | SHOW_EXEC_INFO
  //                               | SHOW_SQLTEXT | SHOW_TRANSFORMED_SQL | STATEMENT_CACHE | standard_on_off_property_37
  //                               | STRICT_DTM_ENFORCEMENT | STRING_RTRUNCATION
  @SuppressWarnings({"Duplicates", "RedundantIfStatement"})
  static boolean standard_on_off_property(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ADVANCED_AGGREGATION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ANSINULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ANSI_PERMISSIONS);
    // ARITHABORT and ARITHIGNORE come before the plain keywords; each takes an optional trailing
    // token of its own.
    if (!result_) result_ = standard_on_off_property_3(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_4(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHAINED);
    // Matches only when CLOSE, ON and ENDTRAN all follow in this order. CLOSE on its own is no
    // property.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{AseTypes.ASE_CLOSE, AseTypes.ASE_ON, AseTypes.ASE_ENDTRAN});
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFERRED_NAME_RESOLUTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPORT_OPTIONS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FMTONLY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEX_UNION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LITERAL_AUTOPARAM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_METRICS_CAPTURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOCOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOEXEC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARSEONLY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCID);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROC_OUTPUT_PARAMS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROC_RETURN_STATUS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SELF_RECURSION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOWPLAN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SORT_RESOURCES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CIS_RPC_HANDLING);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FIPSFLAGGER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FLUSHMESSAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FORCEPLAN);
    if (!result_) result_ = standard_on_off_property_26(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_27(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_28(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_29(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_QUOTED_IDENTIFIER);
    if (!result_) result_ = standard_on_off_property_31(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SEND_LOCATOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOW_EXEC_INFO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOW_SQLTEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHOW_TRANSFORMED_SQL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATEMENT_CACHE);
    if (!result_) result_ = standard_on_off_property_37(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STRICT_DTM_ENFORCEMENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STRING_RTRUNCATION);
    // Passing no element type means this rule builds no node of its own, so the matched tokens
    // belong to the caller's node.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ARITHABORT [ARITH_OVERFLOW | NUMERIC_TRUNCATION]
  private static boolean standard_on_off_property_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITHABORT);
    result_ = result_ && standard_on_off_property_3_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ARITH_OVERFLOW | NUMERIC_TRUNCATION]
  private static boolean standard_on_off_property_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_3_1")) return false;
    standard_on_off_property_3_1_0(builder_, level_ + 1);
    return true;
  }

  // ARITH_OVERFLOW | NUMERIC_TRUNCATION
  private static boolean standard_on_off_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITH_OVERFLOW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NUMERIC_TRUNCATION);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ARITHIGNORE [ ARITH_OVERFLOW ]
  private static boolean standard_on_off_property_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITHIGNORE);
    result_ = result_ && standard_on_off_property_4_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ARITH_OVERFLOW ]
  private static boolean standard_on_off_property_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4_1")) return false;
    // Only ARITH_OVERFLOW may follow ARITHIGNORE. NUMERIC_TRUNCATION is accepted after ARITHABORT
    // alone, and its result is ignored because the tail is optional.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARITH_OVERFLOW);
    return true;
  }

  // IDENTITY_INSERT table_reference
  private static boolean standard_on_off_property_26(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_26")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY_INSERT);
    // A table reference is required: IDENTITY_INSERT with no table fails this alternative, and the
    // next ones are tried.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY_UPDATE table_reference
  private static boolean standard_on_off_property_27(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_27")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY_UPDATE);
    // Same rule as IDENTITY_INSERT: without a table reference this alternative fails.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
