package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  /* ********************************************************** */
  // proc | procedure
  static boolean proc_or_procedure(PsiBuilder builder_, int level_) {
    // Like every rule here, this returns false once level_ goes past the guard's depth limit,
    // which bounds recursion on deeply nested input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_or_procedure")) return false;
    // This is a cheap check that fails at once unless the next token is PROC or PROCEDURE, before
    // any section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{ASE_PROC, ASE_PROCEDURE})) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The two keywords are distinct tokens, so the order of these attempts does not change which
    // input matches.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [!VALUES identifier] VALUES '<=' '(' ( MAX | simple_expression ) (',' (MAX| values_expression))* ')' [ with_compression_clause ] [ on_segment_clause ]
  public static boolean range_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition")) return false;
    boolean result_ = false;
    // This rule has no nextTokenIs precheck because it may begin with an identifier, not only with
    // VALUES.
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<range partition definition>");
    result_ = range_partition_definition_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_VALUES);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, "<=");
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && range_partition_definition_4(builder_, level_ + 1);
    result_ = result_ && range_partition_definition_5(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    result_ = result_ && range_partition_definition_7(builder_, level_ + 1);
    result_ = result_ && range_partition_definition_8(builder_, level_ + 1);
    // There is no pin here, so the definition is all-or-nothing. If any required step fails, no
    // ASE_PARTITION_DEFINITION element is made, and the label given on entry is used in the error
    // message.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_PARTITION_DEFINITION, result_, false, null);
    return result_;
  }

  // [!VALUES identifier]
  private static boolean range_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_0")) return false;
    // The group is optional, so its result is ignored and this always returns true after the
    // guard.
    range_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // !VALUES identifier
  private static boolean range_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = range_partition_definition_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !VALUES
  private static boolean range_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a negative lookahead: it succeeds only when VALUES cannot be consumed. If VALUES is
    // next, the optional name group fails and is rolled back, so a definition that starts straight
    // with VALUES is never read as having a name.
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, ASE_VALUES);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // MAX | simple_expression
  private static boolean range_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_4")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MAX);
    // MAX is tried before the expression so that it is taken as the keyword. The first bound uses
    // parseSimpleExpression, while later bounds use values_expression.
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' (MAX| values_expression))*
  private static boolean range_partition_definition_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!range_partition_definition_5_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a repetition that matches empty
      // input cannot spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "range_partition_definition_5", pos_)) break;
    }
    return true;
  }

  // ',' (MAX| values_expression)
  private static boolean range_partition_definition_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && range_partition_definition_5_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX| values_expression
  private static boolean range_partition_definition_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MAX);
    // This tries MAX first, as for the first bound, and then falls back to values_expression.
    if (!result_) result_ = AseDmlParsing.values_expression(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ with_compression_clause ]
  private static boolean range_partition_definition_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_7")) return false;
    // The clause is optional, so a missing WITH compression clause never fails the definition.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // [ on_segment_clause ]
  private static boolean range_partition_definition_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_8")) return false;
    // The clause is optional, so a missing segment clause never fails the definition.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' range_partition_definition (',' range_partition_definition)* ')'
  static boolean range_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_definition(builder_, level_ + 1));
    // The result_ comes last in the conjunction so that, once '(' is pinned, the remaining parts
    // are still attempted after an earlier failure and each reports its own error instead of being
    // skipped.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' is consumed, this returns true even if the rest failed, so callers treat the list
    // as matched and the errors stay inside it.
    return result_ || pinned_;
  }

  // (',' range_partition_definition)*
  private static boolean range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!range_partition_list_2_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a repetition that matches empty
      // input cannot spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "range_partition_list_2", pos_)) break;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This is pinned on the comma. A comma not followed by a valid definition still returns true
    // after reporting an error, and the loop goes on because the comma counts as progress.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RANGE column_list_as_ref_list range_partition_list
  static boolean range_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partitions_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_RANGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RANGE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The column list is checked with report_error_, but range_partition_list is not. A missing
    // '(' makes that call fail at its precheck, and this clause still returns true because RANGE
    // is pinned.
    result_ = pinned_ && range_partition_list(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM ( PUBLIC | user_ref_list )
  static boolean revoke_from_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM);
    pinned_ = result_;
    // This is pinned on FROM, so a FROM with no grantee still returns true and reports the error
    // here.
    result_ = result_ && revoke_from_clause_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // PUBLIC is tried before user_ref_list so that the keyword is not parsed as a user reference.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PUBLIC);
    if (!result_) result_ = user_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REVOKE (GRANT OPTION FOR)?
  //     (
  //          ( ALL~PRIVILEGES? [securable] revoke_from_clause CASCADE? )
  //        | ( privilege_list  securable [with_predicates_clause] revoke_from_clause CASCADE? )
  //        | ( command_list revoke_from_clause )
  //        | ( ROLE role_ref_list FROM role_ref_list )
  //        | default_permissions_clause
  //     )
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REVOKE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_1(builder_, level_ + 1));
    result_ = pinned_ && revoke_statement_2(builder_, level_ + 1) && result_;
    // Because REVOKE is pinned, an ASE_REVOKE_STATEMENT element is produced even when the rest is
    // malformed, and the errors are reported inside it.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (GRANT OPTION FOR)?
  private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
    // The result is ignored because the whole GRANT OPTION FOR group is optional.
    AseGeneratedParserUtil.parseTokens(builder_, 1, new IElementType[]{ASE_GRANT, ASE_OPTION, ASE_FOR});
    return true;
  }

  // ( ALL~PRIVILEGES? [securable] revoke_from_clause CASCADE? )
  //     | ( privilege_list  securable [with_predicates_clause] revoke_from_clause CASCADE? )
  //     | ( command_list revoke_from_clause )
  //     | ( ROLE role_ref_list FROM role_ref_list )
  //     | default_permissions_clause
  private static boolean revoke_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The branches are tried in this order, and each pinned branch returns true once its first
    // element matches. The first branch whose leading part matches wins, and later branches are
    // not tried, so reordering changes which branch a shared leading token goes to.
    result_ = revoke_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_1(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_2(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL~PRIVILEGES? [securable] revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    pinned_ = result_;
    // ALL is the pin. After it, PRIVILEGES, the securable, FROM and CASCADE are all still
    // attempted so that each gap gets its own error.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_0_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PRIVILEGES?
  private static boolean revoke_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIVILEGES);
    return true;
  }

  // [securable]
  private static boolean revoke_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_2")) return false;
    // The securable is optional after ALL, unlike in the privilege_list branch.
    securable(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_CASCADE);
    return true;
  }

  // privilege_list  securable [with_predicates_clause] revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // This branch pins on a parsed privilege_list. Once that matches, the securable and FROM
    // clause are required and reported when missing, and the branches after this one are not
    // tried.
    result_ = privilege_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_1_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [with_predicates_clause]
  private static boolean revoke_statement_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_2")) return false;
    with_predicates_clause(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_CASCADE);
    return true;
  }

  // command_list revoke_from_clause
  private static boolean revoke_statement_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // This is pinned on command_list. A missing FROM clause then yields true with an error instead
    // of falling through to the ROLE branch.
    result_ = command_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && revoke_from_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLE role_ref_list FROM role_ref_list
  private static boolean revoke_statement_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    // FROM is consumed directly here rather than through revoke_from_clause, because the grantee
    // is a role list, not PUBLIC or users.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PASSWD ( <string_literal> | EXPIRATION <integer> ), or one of the other role options
  static boolean role_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // These alternatives are tried in order, and the first one that matches wins.
    result_ = role_option_0(builder_, level_ + 1);
    if (!result_) result_ = role_option_1(builder_, level_ + 1);
    if (!result_) result_ = role_option_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWD ( <string_literal> | EXPIRATION <integer> )
  private static boolean role_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // PASSWD is not pinned. If neither a string nor EXPIRATION follows, this whole alternative
    // fails and rolls back, so role_option can try its next alternative.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && role_option_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <string_literal> | EXPIRATION <integer>
  private static boolean role_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A string literal is tried before EXPIRATION.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = role_option_0_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPIRATION <integer>
  private static boolean role_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXPIRATION);
    // EXPIRATION must be followed by a number, or this alternative fails as a whole.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
