package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

public class TsqlDdlParsing {

  // (',' file_option)*
  private static boolean audit_target_clause_1_2_0_3(PsiBuilder builder_, int level_) {
    // The loop may match zero times and still return true, so a file option list without a
    // trailing ", ..." is accepted.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_target_clause_1_2_0_3")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!audit_target_clause_1_2_0_3_0(builder_, level_+1)) break;
      // Stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise repeat forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "audit_target_clause_1_2_0_3", pos_)) break;
    }
    return true;
  }

  // ',' file_option
  private static boolean audit_target_clause_1_2_0_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_target_clause_1_2_0_3_0")) return false;
    boolean result_ = false;
    // If the comma or the option fails, the section ends with a false result and the position is
    // restored, so a lone trailing comma is left for the caller.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && file_option(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH '(' audit_option (',' audit_option)* ')'
  static boolean audit_with_options_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_with_options_clause")) return false;
    // Quick check on the first token so a non-matching input returns false before any section is
    // opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    // From here on the clause is committed; pinned_ stays true whatever follows.
    pinned_ = result_; // pin = 1
    // pinned_ equals result_ at this point, so testing result_ first is equivalent.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    // pinned_ is tested first and result_ last, so each later part is still parsed after an
    // earlier part has failed; only the combined result records the failure.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, audit_option(builder_, level_+1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, audit_with_options_clause_3(builder_, level_+1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    // No element type is passed, so this clause adds no node of its own to the tree.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once WITH is consumed the clause reports success even if later parts are missing, so callers
    // treat it as present and do not try other alternatives.
    return result_ || pinned_;
  }

  // (',' audit_option)*
  private static boolean audit_with_options_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_with_options_clause_3")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!audit_with_options_clause_3_0(builder_, level_+1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "audit_with_options_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' audit_option
  private static boolean audit_with_options_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_with_options_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && audit_option(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CERTIFICATE certificate_reference
  static boolean auth_certificate_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "auth_certificate_clause")) return false;
    // Returns false without consuming anything when the next token is not CERTIFICATE.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CERTIFICATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CERTIFICATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // With CERTIFICATE consumed, a missing or bad certificate reference still yields true because
    // the clause is pinned.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // Keyword.BASIC | Keyword.DIGEST | Keyword.INTEGRATED | Keyword.NTLM | Keyword.KERBEROS
  static boolean auth_type(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "auth_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first token that matches wins; at most one
    // token is consumed.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_BASIC);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DIGEST);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INTEGRATED);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_NTLM);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_KERBEROS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WINDOWS [ NTLM | KERBEROS | NEGOTIATE ]
  static boolean auth_windows_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "auth_windows_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_WINDOWS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WINDOWS);
    pinned_ = result_; // pin = 1
    // auth_windows_clause_1 always returns true past its guard, so after WINDOWS this clause
    // succeeds whether or not a protocol follows.
    result_ = result_ && auth_windows_clause_1(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ NTLM | KERBEROS | NEGOTIATE ]
  private static boolean auth_windows_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "auth_windows_clause_1")) return false;
    // The result is ignored: the protocol keyword is optional.
    auth_windows_clause_1_0(builder_, level_+1);
    return true;
  }

  // NTLM | KERBEROS | NEGOTIATE
  private static boolean auth_windows_clause_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "auth_windows_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_NTLM);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_KERBEROS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_NEGOTIATE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AUTHORIZATION user_or_role_ref
  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    // user_or_role_ref is parsed in the shared parser, not in this class.
    result_ = result_ && TsqlGeneratedParser.user_or_role_ref(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BOUNDING_BOX '=' '(' (
  //     number ',' number ',' number ',' number |
  //     named_bb_coordinate ',' named_bb_coordinate ',' named_bb_coordinate ',' named_bb_coordinate
  // ) ')'
  static boolean bounding_box_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bounding_box_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_BOUNDING_BOX)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_BOUNDING_BOX);
    pinned_ = result_; // pin = 1
    // Each missing piece after BOUNDING_BOX is reported on its own, and parsing continues to the
    // closing parenthesis.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, bounding_box_clause_3(builder_, level_+1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // number ',' number ',' number ',' number |
  // named_bb_coordinate ',' named_bb_coordinate ',' named_bb_coordinate ',' named_bb_coordinate
  private static boolean bounding_box_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bounding_box_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The all-number form is tried first. For example, "(0, 0, 500, 200)" matches it; only if it
    // fails are named coordinates tried.
    result_ = bounding_box_clause_3_0(builder_, level_+1);
    if (!result_) result_ = bounding_box_clause_3_1(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    // Exactly four values are accepted in either form; three or five values make both alternatives
    // fail.
    return result_;
  }

  // number ',' number ',' number ',' number
  private static boolean bounding_box_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bounding_box_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A mix of numbers and named coordinates matches neither alternative.
    result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // named_bb_coordinate ',' named_bb_coordinate ',' named_bb_coordinate ',' named_bb_coordinate
  private static boolean bounding_box_clause_3_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bounding_box_clause_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = named_bb_coordinate(builder_, level_+1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && named_bb_coordinate(builder_, level_+1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && named_bb_coordinate(builder_, level_+1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && named_bb_coordinate(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CONTRACT_NAME '=' {
  //     ANY |
  //     contract_reference
  // } |
  // REMOTE_SERVICE_NAME '=' {
  //     ANY |
  //     string
  // } |
  // LOCAL_SERVICE_NAME '=' {
  //     ANY |
  //     service_reference
  // } |
  // PRIORITY_LEVEL '=' {
  //     DEFAULT |
  //     number
  // }
  public static boolean broker_priority_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option")) return false;
    boolean result_ = false;
    // The label is the name shown for this option when it is expected but not found.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<broker priority option>");
    // The four option kinds start with different keywords, so at most one alternative can match a
    // given input.
    result_ = broker_priority_option_0(builder_, level_+1);
    if (!result_) result_ = broker_priority_option_1(builder_, level_+1);
    if (!result_) result_ = broker_priority_option_2(builder_, level_+1);
    if (!result_) result_ = broker_priority_option_3(builder_, level_+1);
    // Not pinned: a partly written option such as "CONTRACT_NAME =" with no value fails as a whole
    // and leaves the position where it started.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_BROKER_PRIORITY_OPTION, result_, false, null);
    return result_;
  }

  // CONTRACT_NAME '=' {
  //     ANY |
  //     contract_reference
  // }
  private static boolean broker_priority_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // No pin here, so failing after CONTRACT_NAME rolls back and lets the caller try the next
    // alternative.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CONTRACT_NAME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && broker_priority_option_0_2(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANY |
  //     contract_reference
  private static boolean broker_priority_option_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ANY is tried before the reference, so ANY is never parsed as a contract name.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANY);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_CONTRACT_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REMOTE_SERVICE_NAME '=' {
  //     ANY |
  //     string
  // }
  private static boolean broker_priority_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_REMOTE_SERVICE_NAME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && broker_priority_option_1_2(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANY |
  //     string
  private static boolean broker_priority_option_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ANY is checked before the string form; a quoted value is parsed as a string.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANY);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseString(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL_SERVICE_NAME '=' {
  //     ANY |
  //     service_reference
  // }
  private static boolean broker_priority_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LOCAL_SERVICE_NAME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && broker_priority_option_2_2(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANY |
  //     service_reference
  private static boolean broker_priority_option_2_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // As with the contract option, ANY takes priority over a service reference.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANY);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_SERVICE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIORITY_LEVEL '=' {
  //     DEFAULT |
  //     number
  // }
  private static boolean broker_priority_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PRIORITY_LEVEL);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && broker_priority_option_3_2(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT |
  //     number
  private static boolean broker_priority_option_3_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_option_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT is tried before a number; any numeric value is accepted here without a range check.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DEFAULT);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SET '(' broker_priority_option (',' broker_priority_option)* ')'
  public static boolean broker_priority_set_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_set_clause")) return false;
    // Returns false without opening a section when the next token is not SET.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    // At least one option is required inside the parentheses; the loop that follows adds any
    // further ones.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, broker_priority_option(builder_, level_+1)) && result_;
    // The repetition always returns true, so it cannot fail the clause; only a missing first
    // option or a missing parenthesis can.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, broker_priority_set_clause_3(builder_, level_+1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    // Unlike the audit WITH clause, this clause produces its own node of type
    // TSQL_BROKER_PRIORITY_SET_CLAUSE, which is kept even when the clause is incomplete.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_BROKER_PRIORITY_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

}
