package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_FULLTEXT_CATALOG_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_KEY_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLLATION_REFERENCE;

/**
 * Each method returns whether its rule matched at the current token, and level_ is the nesting
 * depth checked by recursion_guard_. Sections that exit with a false result are rolled back, so
 * failed alternatives leave the builder where they started.
 */
public class TsqlDdlParsing {

  // (COMMA broker_priority_option)*
  private static boolean broker_priority_set_clause_3(PsiBuilder builder_, int level_) {
    // Too deep a nesting fails the rule instead of overflowing the stack.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_set_clause_3")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!broker_priority_set_clause_3_0(builder_, level_ + 1)) break;
      // Leave the loop when an iteration consumed nothing. Otherwise a match of zero width would
      // repeat forever at the same position.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "broker_priority_set_clause_3", pos_)) break;
    }
    // Zero or more repetitions, so an empty list is a success.
    return true;
  }

  // COMMA broker_priority_option
  private static boolean broker_priority_set_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "broker_priority_set_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && broker_priority_option(builder_, level_ + 1);
    // On failure the section is rolled back, so a trailing COMMA without an option is not consumed
    // and is left for the caller.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // fulltext_catalog_name | ('(' fulltext_catalog_name (',' FILEGROUP filegroup_name)? ')') | ('(' FILEGROUP filegroup_name (',' fulltext_catalog_name)? ')')
  public static boolean catalog_filegroup_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catalog_filegroup_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<catalog filegroup option>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_FULLTEXT_CATALOG_REFERENCE);
    // Alternatives are tried in order, and the first that succeeds wins. A failed alternative
    // rolls back its section, so the next one starts from the same token.
    if (!result_) result_ = catalog_filegroup_option_1(builder_, level_ + 1);
    if (!result_) result_ = catalog_filegroup_option_2(builder_, level_ + 1);
    // The composite node wraps whichever of the three forms matched. If none matched, nothing is
    // consumed.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CATALOG_FILEGROUP_OPTION, result_, false, null);
    return result_;
  }

  // '(' fulltext_catalog_name (',' FILEGROUP filegroup_name)? ')'
  private static boolean catalog_filegroup_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catalog_filegroup_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_FULLTEXT_CATALOG_REFERENCE);
    result_ = result_ && catalog_filegroup_option_1_2(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' FILEGROUP filegroup_name)?
  private static boolean catalog_filegroup_option_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catalog_filegroup_option_1_2")) return false;
    // The optional part's result is ignored, because its absence is valid.
    catalog_filegroup_option_1_2_0(builder_, level_ + 1);
    // Always true, with or without the FILEGROUP part.
    return true;
  }

  // ',' FILEGROUP filegroup_name
  private static boolean catalog_filegroup_option_1_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catalog_filegroup_option_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILEGROUP);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_FILEGROUP_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' FILEGROUP filegroup_name (',' fulltext_catalog_name)? ')'
  private static boolean catalog_filegroup_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catalog_filegroup_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILEGROUP);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_FILEGROUP_REFERENCE);
    result_ = result_ && catalog_filegroup_option_2_3(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' fulltext_catalog_name)?
  private static boolean catalog_filegroup_option_2_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catalog_filegroup_option_2_3")) return false;
    // Always true, so a parenthesised FILEGROUP form without a catalog name still matches.
    catalog_filegroup_option_2_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' fulltext_catalog_name
  private static boolean catalog_filegroup_option_2_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catalog_filegroup_option_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_FULLTEXT_CATALOG_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CERTIFICATE ddl_certificate_name_reference
  // | ASYMMETRIC KEY ddl_asymmetric_key_name_reference
  static boolean certificate_or_asymmetric_key(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key")) return false;
    // Both alternatives start with ASYMMETRIC or CERTIFICATE. Any other token fails here before a
    // marker is opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TSQL_ASYMMETRIC, TSQL_CERTIFICATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = certificate_or_asymmetric_key_0(builder_, level_ + 1);
    if (!result_) result_ = certificate_or_asymmetric_key_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CERTIFICATE ddl_certificate_name_reference
  private static boolean certificate_or_asymmetric_key_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CERTIFICATE);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_CERTIFICATE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASYMMETRIC KEY ddl_asymmetric_key_name_reference
  private static boolean certificate_or_asymmetric_key_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ASYMMETRIC and KEY must both match before the key reference is parsed.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_ASYMMETRIC, TSQL_KEY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_KEY_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // certificate_or_asymmetric_key (with_password_option | with_signature_option)?
  public static boolean certificate_or_asymmetric_key_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key_option")) return false;
    // The frame name given here is what error messages show when neither ASYMMETRIC nor
    // CERTIFICATE follows.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "<certificate or asymmetric key option>", TSQL_ASYMMETRIC, TSQL_CERTIFICATE))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<certificate or asymmetric key option>");
    result_ = certificate_or_asymmetric_key(builder_, level_ + 1);
    // The optional tail always returns true, so the result depends only on the certificate or key
    // part.
    result_ = result_ && certificate_or_asymmetric_key_option_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CERTIFICATE_OR_ASYMMETRIC_KEY_OPTION, result_, false, null);
    return result_;
  }

  // (with_password_option | with_signature_option)?
  private static boolean certificate_or_asymmetric_key_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key_option_1")) return false;
    certificate_or_asymmetric_key_option_1_0(builder_, level_ + 1);
    return true;
  }

  // with_password_option | with_signature_option
  private static boolean certificate_or_asymmetric_key_option_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = certificate_or_asymmetric_key_option_1_0_0(builder_, level_ + 1);
    // Both forms start with WITH. If the PASSWORD form fails it is rolled back, so the SIGNATURE
    // form sees WITH again.
    if (!result_) result_ = certificate_or_asymmetric_key_option_1_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH PASSWORD '=' string
  private static boolean certificate_or_asymmetric_key_option_1_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key_option_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_WITH, TSQL_PASSWORD);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH SIGNATURE '=' expression
  private static boolean certificate_or_asymmetric_key_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "certificate_or_asymmetric_key_option_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_WITH, TSQL_SIGNATURE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CHECK  (NOT FOR REPLICATION)? '('    simple_expression     ')'
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECK);
    pinned_ = result_;
    // NOT FOR REPLICATION is optional, so check_clause_1 always returns true and cannot cause an
    // error here.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, check_clause_1(builder_, level_ + 1));
    // Once CHECK is pinned, each later part is still parsed even if an earlier one failed, because
    // result_ is checked last in each line. Errors for a missing '(' or expression are reported
    // and parsing carries on to the ')' instead of stopping at the first gap.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This returns true whenever CHECK was consumed, even if the rest is malformed. The caller
    // then keeps this partial clause with its errors rather than backtracking to another rule.
    return result_ || pinned_;
  }

  // (NOT FOR REPLICATION)?
  private static boolean check_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause_1")) return false;
    // The result is ignored because the phrase is optional. A partial match is rolled back inside
    // not_for_replication.
    not_for_replication(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name check_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The lookahead admits CHECK as well as CONSTRAINT. constraint_name must therefore succeed on
    // input that starts directly with CHECK, or a definition without a name fails.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", TSQL_CHECK, TSQL_CONSTRAINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // After CHECK is consumed, check_clause returns true even for a malformed body. The definition
    // node is then still built.
    result_ = result_ && check_clause(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CLOSE MASTER KEY
  public static boolean close_master_key_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_master_key_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CLOSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 2 commits the statement once CLOSE MASTER has matched, so a missing KEY is
    // reported here. Input like CLOSE SYMMETRIC fails at MASTER before the pin, is not pinned, and
    // is left for close_symmetric_key_statement.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_CLOSE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CLOSE_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CLOSE SYMMETRIC KEY ddl_key_name_reference
  //                      | CLOSE  ALL SYMMETRIC KEYS
  public static boolean close_symmetric_key_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_symmetric_key_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CLOSE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // This rule has no pin, so any failure after CLOSE rolls the whole section back. The same
    // CLOSE token stays available to other statements that begin with it.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CLOSE);
    result_ = result_ && close_symmetric_key_statement_1(builder_, level_ + 1);
    // On success the node covers CLOSE through the last token of whichever form matched.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_CLOSE_SYMMETRIC_KEY_STATEMENT, result_);
    return result_;
  }

  // SYMMETRIC KEY ddl_key_name_reference
  //                      |   ALL SYMMETRIC KEYS
  private static boolean close_symmetric_key_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_symmetric_key_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = close_symmetric_key_statement_1_0(builder_, level_ + 1);
    // This is tried only after the SYMMETRIC KEY form fails and has been rolled back. All three
    // tokens must match, or the alternative fails.
    if (!result_) result_ = TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_ALL, TSQL_SYMMETRIC, TSQL_KEYS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYMMETRIC KEY ddl_key_name_reference
  private static boolean close_symmetric_key_statement_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_symmetric_key_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_SYMMETRIC, TSQL_KEY);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_KEY_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COLLATE collation_name
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COLLATE);
    // Once COLLATE is consumed, the clause is committed. A missing collation name is reported as
    // an error, yet the method still returns true.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_COLLATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_identifier
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<column alias definition>");
    result_ = TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }
}
