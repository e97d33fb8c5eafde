package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {

  // (WITH PERMISSION_SET '=' (SAFE | EXTERNAL_ACCESS | UNSAFE))?
  private static boolean create_assembly_statement_6(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting is too deep. That abandons this branch
    // instead of overflowing the stack on pathological input.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assembly_statement_6")) return false;
    // The clause is optional, so its result is ignored and true is always returned. A partial WITH
    // ... match is undone by the inner section, not here.
    create_assembly_statement_6_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH PERMISSION_SET '=' (SAFE | EXTERNAL_ACCESS | UNSAFE)
  private static boolean create_assembly_statement_6_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assembly_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // WITH and PERMISSION_SET must both match. If either is missing, the section fails and the
    // optional wrapper leaves the input untouched.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_WITH, TSQL_PERMISSION_SET);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && create_assembly_statement_6_0_3(builder_, level_ + 1);
    // On failure the section is exited with result_ false, which discards anything consumed since
    // enter_section_. "WITH PERMISSION_SET =" followed by an unknown word therefore consumes
    // nothing.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SAFE | EXTERNAL_ACCESS | UNSAFE
  private static boolean create_assembly_statement_6_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assembly_statement_6_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. Each one is a single keyword, so
    // order only matters if the token types overlap.
    result_ = consumeToken(builder_, TSQL_SAFE);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXTERNAL_ACCESS);
    if (!result_) result_ = consumeToken(builder_, TSQL_UNSAFE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE ASYMMETRIC KEY key_reference authorization_clause? (FROM key_source_clause)? (WITH key_option (',' key_option)*)? (ENCRYPTION BY encrypting_mechanism)?
  public static boolean create_asymmetric_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_asymmetric_key_statement")) return false;
    // This is a cheap look-ahead check. Input not starting with CREATE is rejected before any
    // marker is opened.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_ASYMMETRIC, TSQL_KEY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE);
    // The statement pins once the key reference has been parsed. From here on, later failures
    // become reported errors rather than a rejected statement, so "CREATE ASYMMETRIC KEY k
    // garbage" still yields a statement node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_asymmetric_key_statement_4(builder_, level_ + 1));
    // The optional part comes before "&& result_" so it is still parsed after an earlier failure.
    // Moving result_ to the front would skip the rest of the statement after the first error.
    result_ = pinned_ && report_error_(builder_, create_asymmetric_key_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_asymmetric_key_statement_6(builder_, level_ + 1)) && result_;
    // This last element is not wrapped in report_error_. Its outcome goes to exit_section_
    // together with pinned_.
    result_ = pinned_ && create_asymmetric_key_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_ASYMMETRIC_KEY_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as parsed even when result_ is false. Callers then do not retry
    // other statement rules on the same CREATE.
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_asymmetric_key_statement_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_4")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // (FROM key_source_clause)?
  private static boolean create_asymmetric_key_statement_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_5")) return false;
    create_asymmetric_key_statement_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM key_source_clause
  private static boolean create_asymmetric_key_statement_5_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FROM);
    result_ = result_ && key_source_clause(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH key_option (',' key_option)*)?
  private static boolean create_asymmetric_key_statement_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_6")) return false;
    create_asymmetric_key_statement_6_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH key_option (',' key_option)*
  private static boolean create_asymmetric_key_statement_6_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    // At least one key_option is required after WITH. A bare WITH fails the group and is rolled
    // back.
    result_ = result_ && key_option(builder_, level_ + 1);
    result_ = result_ && create_asymmetric_key_statement_6_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' key_option)*
  private static boolean create_asymmetric_key_statement_6_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_6_0_2")) return false;
    // Each iteration consumes one ", key_option" pair. The loop stops at the first pair that does
    // not match, and that pair's partial input is rolled back by its own section.
    while (true) {
      // The position is recorded before each iteration so the guard below can detect an iteration
      // that succeeded without consuming anything.
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!create_asymmetric_key_statement_6_0_2_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration matched but did not advance. Without it, an element
      // that can match empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "create_asymmetric_key_statement_6_0_2", pos_)) break;
    }
    // Zero repetitions are valid, so the loop always reports success.
    return true;
  }

  // ',' key_option
  private static boolean create_asymmetric_key_statement_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_6_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && key_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ENCRYPTION BY encrypting_mechanism)?
  private static boolean create_asymmetric_key_statement_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_7")) return false;
    create_asymmetric_key_statement_7_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ENCRYPTION BY encrypting_mechanism
  private static boolean create_asymmetric_key_statement_7_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_asymmetric_key_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ENCRYPTION and BY are matched as a sequence. If either is missing, the group fails and
    // nothing is consumed.
    result_ = consumeTokens(builder_, 0, TSQL_ENCRYPTION, TSQL_BY);
    result_ = result_ && encrypting_mechanism(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE BROKER PRIORITY conversation_priority_reference FOR CONVERSATION broker_priority_set_clause?
  public static boolean create_broker_priority_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_broker_priority_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_BROKER, TSQL_PRIORITY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONVERSATION_PRIORITY_REFERENCE);
    // Pinning happens after the priority reference. A missing FOR CONVERSATION is then reported
    // but does not discard the statement.
    pinned_ = result_;
    // FOR and CONVERSATION must both be present. A failure is flagged with report_error_, while
    // parsing of the optional set clause still continues.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_FOR, TSQL_CONVERSATION));
    result_ = pinned_ && create_broker_priority_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_BROKER_PRIORITY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // broker_priority_set_clause?
  private static boolean create_broker_priority_statement_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_broker_priority_statement_6")) return false;
    // The set clause is optional, so its result is ignored.
    broker_priority_set_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE CERTIFICATE certificate_reference authorization_clause? (FROM existing_keys | generate_new_keys) (ACTIVE FOR BEGIN_DIALOG '=' on_off)?
  public static boolean create_certificate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_certificate_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_CERTIFICATE);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_certificate_statement_3(builder_, level_ + 1));
    // The key source is required. A failure is reported, but the optional ACTIVE FOR clause is
    // still attempted.
    result_ = pinned_ && report_error_(builder_, create_certificate_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_certificate_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_CERTIFICATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_certificate_statement_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_certificate_statement_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // FROM existing_keys | generate_new_keys
  private static boolean create_certificate_statement_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_certificate_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The FROM branch is tried first. Only if it fails, with its consumed tokens rolled back, is
    // generate_new_keys tried from the same position.
    result_ = create_certificate_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = generate_new_keys(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FROM existing_keys
  private static boolean create_certificate_statement_4_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_certificate_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FROM);
    result_ = result_ && existing_keys(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ACTIVE FOR BEGIN_DIALOG '=' on_off)?
  private static boolean create_certificate_statement_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_certificate_statement_5")) return false;
    create_certificate_statement_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ACTIVE FOR BEGIN_DIALOG '=' on_off
  private static boolean create_certificate_statement_5_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_certificate_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ACTIVE, FOR and BEGIN_DIALOG must all appear before '='. A partial match leaves the whole
    // optional clause unparsed.
    result_ = consumeTokens(builder_, 0, TSQL_ACTIVE, TSQL_FOR, TSQL_BEGIN_DIALOG);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE CONTRACT contract_reference authorization_clause? '(' contract_element (',' contract_element)* ')'
  public static boolean create_contract_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_contract_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_CONTRACT);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONTRACT_REFERENCE);
    // Pinning on the contract reference lets a missing parenthesis or malformed element list still
    // produce a contract statement node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_contract_statement_3(builder_, level_ + 1));
    // Each required piece is evaluated even after an earlier failure, so a statement with one bad
    // element can still have its closing parenthesis consumed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    // The first contract_element is mandatory. The loop below handles only the additional
    // comma-prefixed elements.
    result_ = pinned_ && report_error_(builder_, contract_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_contract_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_CONTRACT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_contract_statement_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_contract_statement_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // (',' contract_element)*
  private static boolean create_contract_statement_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_contract_statement_6")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      // A trailing comma with no element after it fails this iteration. The comma is rolled back
      // and left for the closing-parenthesis check.
      if (!create_contract_statement_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_contract_statement_6", pos_)) break;
    }
    return true;
  }

  // ',' contract_element
  private static boolean create_contract_statement_6_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_contract_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && contract_element(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE CREDENTIAL credential_reference WITH IDENTITY '=' string (',' SECRET '=' string)? create_credential_statement_8_0?
  public static boolean create_credential_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_credential_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_CREDENTIAL);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CREDENTIAL_REFERENCE);
    pinned_ = result_;
    // WITH IDENTITY is required after the credential reference. A failure is reported but does not
    // stop the '=' and string checks.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_WITH, TSQL_IDENTITY));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // The SECRET part is optional, so this call only fails if the recursion guard trips.
    result_ = pinned_ && report_error_(builder_, create_credential_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_credential_statement_8(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_CREDENTIAL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' SECRET '=' string)?
  private static boolean create_credential_statement_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_credential_statement_7")) return false;
    create_credential_statement_7_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ',' SECRET '=' string
  private static boolean create_credential_statement_7_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_credential_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The comma is part of the optional group. Without a following SECRET '=' string, the comma is
    // not consumed.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_SECRET);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_credential_statement_8_0?
  private static boolean create_credential_statement_8(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_credential_statement_8")) return false;
    // The result is ignored because the clause is optional. A failed attempt does not make the
    // statement fail.
    create_credential_statement_8_0(builder_, level_ + 1);
    return true;
  }

}
