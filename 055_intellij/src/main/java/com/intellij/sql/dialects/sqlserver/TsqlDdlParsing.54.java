package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

/**
 * Parsing routines for the symmetric key clauses and the table element list. Each routine returns
 * true only when its rule matched; a routine that fails rolls back its marker, so the caller can
 * try the next alternative from the same token.
 */
public class TsqlDdlParsing {

  /**
   * Recovery used by table_element (see line 289): when an element is malformed, tokens are
   * skipped up to a comma, paren or semicolon so the rest of the list still parses.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  /**
   * Sequence: a certificate or asymmetric key, followed by an optional WITH PASSWORD = string.
   */
  private static boolean symmetric_key_decryption_mechanism_0(PsiBuilder builder_, int level_) {
    // Every routine starts with this guard and passes level_ + 1 downward, so nesting that goes
    // too deep fails instead of overflowing the stack.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_decryption_mechanism_0")) return false;
    boolean result_ = false;
    // If any step fails, exit_section_ with a false result rolls back the tokens this section
    // consumed.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = certificate_or_asymmetric_key(builder_, level_ + 1);
    result_ = result_ && symmetric_key_decryption_mechanism_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_decryption_mechanism_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_decryption_mechanism_0_1")) return false;
    // The WITH PASSWORD part is optional, so its result is ignored and this always succeeds.
    symmetric_key_decryption_mechanism_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean symmetric_key_decryption_mechanism_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_decryption_mechanism_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means all or nothing: WITH without PASSWORD fails the whole section, and the section
    // rolls back.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_WITH, TsqlTypes.TSQL_PASSWORD);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_decryption_mechanism_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_decryption_mechanism_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PASSWORD);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_decryption_mechanism_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_decryption_mechanism_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_SYMMETRIC, TsqlTypes.TSQL_KEY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Ordered choice; the first alternative that matches wins and the rest are not tried.
   */
  static boolean symmetric_key_encrypting_mechanism(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_encrypting_mechanism")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = certificate_or_asymmetric_key(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_encrypting_mechanism_1(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_encrypting_mechanism_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_encrypting_mechanism_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_encrypting_mechanism_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PASSWORD);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_encrypting_mechanism_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_encrypting_mechanism_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_SYMMETRIC, TsqlTypes.TSQL_KEY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TSQL_SYMMETRIC_KEY_ENCRYPTION_CLAUSE
   */
  public static boolean symmetric_key_encryption_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_encryption_clause")) return false;
    // Cheap look-ahead, so no marker is opened when the clause cannot start here.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ENCRYPTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Unlike the 0 used elsewhere, pin 1 commits once ENCRYPTION is consumed, so a missing BY is
    // reported as an error instead of failing the clause.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TsqlTypes.TSQL_ENCRYPTION, TsqlTypes.TSQL_BY);
    pinned_ = result_;
    // report_error_ records an error when no mechanism matches, but parsing continues because the
    // clause is pinned.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, symmetric_key_encrypting_mechanism(builder_, level_ + 1));
    // result_ is placed last so the comma list is still parsed after a bad first mechanism, as
    // long as ENCRYPTION BY was consumed.
    result_ = pinned_ && symmetric_key_encryption_clause_3(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_SYMMETRIC_KEY_ENCRYPTION_CLAUSE, result_, pinned_, null);
    // Once pinned, the clause reports success to its caller even if later parts failed; those
    // errors are already recorded in the tree.
    return result_ || pinned_;
  }

  /**
   * Zero or more ", mechanism" items; it always returns true, so an empty tail is fine.
   */
  private static boolean symmetric_key_encryption_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_encryption_clause_3")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!symmetric_key_encryption_clause_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, so it cannot spin forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "symmetric_key_encryption_clause_3", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean symmetric_key_encryption_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_encryption_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The comma and the mechanism form one section: a comma followed by no valid mechanism is
    // rolled back and left for the caller, and the loop ends.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && symmetric_key_encrypting_mechanism(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TSQL_SYMMETRIC_KEY_OPTION
   */
  public static boolean symmetric_key_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option")) return false;
    boolean result_ = false;
    // The frame name is the text shown in the "expected" error when no option matches.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<symmetric key option>");
    result_ = symmetric_key_option_0(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_option_1(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_option_2(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_option_3(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_option_4(builder_, level_ + 1);
    // Not pinned: if no alternative matches, no option node is left and the caller sees false.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_SYMMETRIC_KEY_OPTION, result_, false, null);
    return result_;
  }

  private static boolean symmetric_key_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_KEY_SOURCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALGORITHM);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && symmetric_key_option_1_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_option_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Each algorithm name is its own token type, so exactly one alternative can match.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DESX);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRIPLE_DES_3KEY);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRIPLE_DES);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RC2);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RC4_128);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RC4);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DES);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AES_128);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AES_192);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AES_256);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_IDENTITY_VALUE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PROVIDER_KEY_NAME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_option_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CREATION_DISPOSITION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && symmetric_key_option_4_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean symmetric_key_option_4_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_option_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CREATE_NEW);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OPEN_EXISTING);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TSQL_SYMMETRIC_KEY_WITH_OPTIONS_CLAUSE
   */
  public static boolean symmetric_key_with_options_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_with_options_clause")) return false;
    // Cheap look-ahead, so no marker is opened when no WITH follows.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    pinned_ = result_;
    // A missing or bad first option is reported, but the clause stays pinned on WITH.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, symmetric_key_option(builder_, level_ + 1));
    // The option list is parsed even when the first option failed, which keeps later options in
    // the tree.
    result_ = pinned_ && symmetric_key_with_options_clause_2(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_SYMMETRIC_KEY_WITH_OPTIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", option" items; it always returns true.
   */
  private static boolean symmetric_key_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_with_options_clause_2")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!symmetric_key_with_options_clause_2_0(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "symmetric_key_with_options_clause_2", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean symmetric_key_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "symmetric_key_with_options_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A trailing comma with no option after it is rolled back and not consumed here.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && symmetric_key_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Ordered choice over the constraint forms; reordering changes which form wins when more than
   * one could match.
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = default_constraint_definition(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Constraints are tried before column_definition, so input that fits a constraint form is never
   * parsed as a column.
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // Whether or not an element matched, the recovery parser skips to the next comma, paren or
    // semicolon, so one bad element does not break the rest of the list.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Look-ahead on '(' avoids opening a section when no list starts here.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on '(': once it is consumed, errors inside the list or a missing ')' are reported,
    // but the list still returns true.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, table_element_noparen_list(builder_, level_ + 1));
    // ')' is attempted even when the inner list failed, so a closing paren after a broken element
    // is still matched.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
