package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing rules for T-SQL DDL fragments: index WITH options, key options and key sources, and the
 * AUTHENTICATION and ENCRYPTION clauses. Each rule returns true when it matched. Every nested call
 * gets level_ + 1 so the recursion guard can stop runaway depth.
 */
public class TsqlDdlParsing {

  /**
   * Index names and statistics names are both parsed as a TSQL_STATISTICS_REFERENCE, so either
   * kind of name lands in the same reference node.
   */
  static boolean index_or_statistics_ref(PsiBuilder builder_, int level_) {
    return TsqlGeneratedParserUtil.parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_STATISTICS_REFERENCE);
  }

  public static boolean index_with_options_clause(PsiBuilder builder_, int level_) {
    // Every rule in this file opens with this guard and fails outright when the nesting level is
    // too deep.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_with_options_clause")) return false;
    // Cheap lookahead: without WITH the rule fails before any marker is opened, so nothing needs
    // rolling back.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // Once WITH is consumed the clause is committed. From here on a missing piece is reported as
    // an error instead of making the whole clause fail.
    pinned_ = result_; // pin = 1
    // report_error_ lets parsing carry on past a missing left paren, so the options that follow
    // still get their nodes.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    // The sub-parse sits before "&& result_" so it still runs after an earlier part has failed.
    // Swapping the operands would skip it and lose recovery for the rest of the clause.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, relational_index_option(builder_, level_+1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, index_with_options_clause_3(builder_, level_+1)) && result_;
    // The closing paren is not passed through report_error_. A missing one only clears result_,
    // and the clause is still kept because pinned_ is set.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_INDEX_WITH_OPTIONS_CLAUSE, result_, pinned_, null);
    // A pinned clause counts as matched even if it is incomplete, so callers never re-parse the
    // WITH in another alternative.
    return result_ || pinned_;
  }

  // (COMMA relational_index_option)*
  private static boolean index_with_options_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_with_options_clause_3")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Zero or more ", option" pairs follow the first option. A comma not followed by a valid
      // option makes the pair fail and ends the loop.
      if (!index_with_options_clause_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position; otherwise an empty
      // match would spin forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_with_options_clause_3", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is valid, so this rule always succeeds after the guard.
    return true;
  }

  // COMMA relational_index_option
  private static boolean index_with_options_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_with_options_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Only the second and later options are preceded by a comma. The first one is parsed directly
    // by the caller.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && relational_index_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NUMBER DOT NUMBER DOT NUMBER DOT NUMBER
  static boolean ip4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ip4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Four numbers joined by three dots, all required. A shorter form such as NUMBER DOT NUMBER
    // fails the whole rule.
    result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DOT);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DOT);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DOT);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // STRING
  static boolean ip6(PsiBuilder builder_, int level_) {
    // The IPv6 form is any string literal; its contents are not checked here.
    return TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // ALGORITHM EQ algorithm | PROVIDER_KEY_NAME EQ STRING | CREATION_DISPOSITION EQ (CREATE_NEW|OPEN_EXISTING)
  public static boolean key_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<key option>");
    // Ordered choice, first match wins. Each alternative starts with its own keyword, so at most
    // one can consume the opening token.
    result_ = key_option_0(builder_, level_ + 1);
    if (!result_) result_ = key_option_1(builder_, level_ + 1);
    if (!result_) result_ = key_option_2(builder_, level_ + 1);
    // No pin here: if no alternative matches, the rule fails and the TSQL_KEY_OPTION node is not
    // kept as a match.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_KEY_OPTION, result_, false, null);
    return result_;
  }

  // ALGORITHM EQ algorithm
  private static boolean key_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALGORITHM);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The value after ALGORITHM is parsed by the separate algorithm rule, not taken as a single
    // token here.
    result_ = result_ && algorithm(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROVIDER_KEY_NAME EQ STRING
  private static boolean key_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PROVIDER_KEY_NAME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATION_DISPOSITION EQ (CREATE_NEW|OPEN_EXISTING)
  private static boolean key_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CREATION_DISPOSITION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The value must be one of the two listed keywords. A string or identifier here fails the
    // option.
    result_ = result_ && key_option_2_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE_NEW|OPEN_EXISTING
  private static boolean key_option_2_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CREATE_NEW);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OPEN_EXISTING);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FILE EQ STRING | EXECUTABLE FILE EQ STRING | ASSEMBLY assembly_ref | PROVIDER identifier
  public static boolean key_source_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_source_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<key source clause>");
    // FILE and EXECUTABLE FILE differ in their first token, so trying FILE first cannot swallow
    // the EXECUTABLE form.
    result_ = key_source_clause_0(builder_, level_ + 1);
    if (!result_) result_ = key_source_clause_1(builder_, level_ + 1);
    if (!result_) result_ = key_source_clause_2(builder_, level_ + 1);
    if (!result_) result_ = key_source_clause_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_KEY_SOURCE_CLAUSE, result_, false, null);
    return result_;
  }

  // FILE EQ STRING
  private static boolean key_source_clause_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_source_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTABLE FILE EQ STRING
  private static boolean key_source_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_source_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // EXECUTABLE and FILE must both be present in this order before the EQ.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TSQL_EXECUTABLE, TSQL_FILE});
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASSEMBLY assembly_ref
  private static boolean key_source_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_source_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ASSEMBLY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROVIDER identifier
  private static boolean key_source_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_source_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PROVIDER);
    // The provider name is a plain identifier, not a resolved reference like the assembly name
    // above.
    result_ = result_ && TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AUTHENTICATION EQ (auth_windows_clause auth_certificate_clause? | auth_certificate_clause auth_windows_clause?)
  static boolean language_specific_auth_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_auth_clause")) return false;
    // Same early exit as the index clause: no AUTHENTICATION token means no marker and a plain
    // false.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_AUTHENTICATION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AUTHENTICATION);
    // Committed after AUTHENTICATION. The section is passed a null element type, so it produces no
    // node of its own and its children attach to the caller's node.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ));
    // The alternatives run even if EQ was missing, so "AUTHENTICATION WINDOWS ..." still gets its
    // sub-clauses parsed after the error is reported.
    result_ = pinned_ && language_specific_auth_clause_2(builder_, level_+1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // auth_windows_clause auth_certificate_clause? | auth_certificate_clause auth_windows_clause?
  private static boolean language_specific_auth_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_auth_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Accepts the Windows and certificate parts in either order, each at most once. At least one
    // must be present, or the choice fails.
    result_ = language_specific_auth_clause_2_0(builder_, level_ + 1);
    if (!result_) result_ = language_specific_auth_clause_2_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // auth_windows_clause auth_certificate_clause?
  private static boolean language_specific_auth_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_auth_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = auth_windows_clause(builder_, level_ + 1);
    result_ = result_ && language_specific_auth_clause_2_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // auth_certificate_clause?
  private static boolean language_specific_auth_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_auth_clause_2_0_1")) return false;
    // Optional part: the result is ignored, so its absence never fails the enclosing sequence.
    auth_certificate_clause(builder_, level_ + 1);
    return true;
  }

  // auth_certificate_clause auth_windows_clause?
  private static boolean language_specific_auth_clause_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_auth_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = auth_certificate_clause(builder_, level_ + 1);
    result_ = result_ && language_specific_auth_clause_2_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // auth_windows_clause?
  private static boolean language_specific_auth_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_auth_clause_2_1_1")) return false;
    auth_windows_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ENCRYPTION EQ (DISABLED | (SUPPORTED | REQUIRED) [ALGORITHM (RC4 | AES | (AES RC4) | (RC4 AES))])
  static boolean language_specific_encryption_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_encryption_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_ENCRYPTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ENCRYPTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ));
    // As with AUTHENTICATION, the value is still parsed after a missing EQ so error recovery keeps
    // the structure.
    result_ = pinned_ && language_specific_encryption_clause_2(builder_, level_+1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DISABLED | (SUPPORTED | REQUIRED) [ALGORITHM (RC4 | AES | (AES RC4) | (RC4 AES))]
  private static boolean language_specific_encryption_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_encryption_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // DISABLED takes no ALGORITHM part. Only SUPPORTED or REQUIRED may be followed by one.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DISABLED);
    if (!result_) result_ = language_specific_encryption_clause_2_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SUPPORTED | REQUIRED) [ALGORITHM (RC4 | AES | (AES RC4) | (RC4 AES))]
  private static boolean language_specific_encryption_clause_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_encryption_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = language_specific_encryption_clause_2_1_0(builder_, level_ + 1);
    result_ = result_ && language_specific_encryption_clause_2_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUPPORTED | REQUIRED
  private static boolean language_specific_encryption_clause_2_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_encryption_clause_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SUPPORTED);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_REQUIRED);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ALGORITHM (RC4 | AES | (AES RC4) | (RC4 AES))]
  private static boolean language_specific_encryption_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_encryption_clause_2_1_1")) return false;
    // The ALGORITHM part is optional. A bare "ENCRYPTION = REQUIRED" is complete.
    language_specific_encryption_clause_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ALGORITHM (RC4 | AES | (AES RC4) | (RC4 AES))
  private static boolean language_specific_encryption_clause_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_encryption_clause_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ALGORITHM must be followed by an algorithm name. If it is not, this optional part fails and
    // the section handles the ALGORITHM token.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALGORITHM);
    result_ = result_ && language_specific_encryption_clause_2_1_1_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RC4 | AES | (AES RC4) | (RC4 AES)
  private static boolean language_specific_encryption_clause_2_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_specific_encryption_clause_2_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RC4);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AES);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{TSQL_AES, TSQL_RC4});
    if (!result_) result_ = TsqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{TSQL_RC4, TSQL_AES});
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
