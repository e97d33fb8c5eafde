package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing rules for T-SQL DDL statements. Each rule takes the builder and a nesting depth, and
 * returns whether the input matched. A rule that opens a marker also closes it.
 */
public class TsqlDdlParsing {
  // ALTER CRYPTOGRAPHIC PROVIDER
  public static boolean alter_cryptographic_provider_statement(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep, so deeply nested input fails instead of overflowing
    // the stack.
    if (!recursion_guard_(builder_, level_, "alter_cryptographic_provider_statement")) return false;
    // This is an early exit on the first token, so no marker is opened for input that cannot start
    // this statement.
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_CRYPTOGRAPHIC, TSQL_PROVIDER);
    pinned_ = result_; // pin = 2
    // The reference is only parsed if the keywords matched. report_error_ records a missing
    // reference without stopping the statement.
    result_ = result_ && report_error_(builder_,
      parseReference(builder_, level_ + 1, Extra.TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE));
    // pinned_ comes first and result_ last, so once the statement is pinned the tail is still
    // parsed even after an earlier error. Putting result_ first would skip the tail and leave its
    // tokens unparsed.
    result_ = pinned_ && alter_cryptographic_provider_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_CRYPTOGRAPHIC_PROVIDER_STATEMENT, result_, pinned_, null);
    // After pinning, this returns true even if later parts failed. The caller then treats the
    // statement as matched and tries no other alternative.
    return result_ || pinned_;
  }

  // from_file_clause | enable_disable
  private static boolean alter_cryptographic_provider_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_cryptographic_provider_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_file_clause(builder_, level_ + 1);
    // This is an ordered choice: the first alternative that matches wins, and the second is tried
    // only on failure.
    if (!result_) result_ = enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER DATABASE AUDIT SPECIFICATION
  public static boolean alter_database_audit_specification_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    // ALTER alone does not pin, because other ALTER statements share it. The pin is set only after
    // DATABASE AUDIT also matches, so other statements can still claim input that starts with
    // ALTER.
    result_ = result_ && alter_database_audit_specification_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_SPECIFICATION));
    // Each following part runs on pinned_, not result_. A missing SPECIFICATION or reference still
    // lets the later clauses be parsed.
    result_ = pinned_ && report_error_(builder_,
      parseReference(builder_, level_ + 1, Extra.TSQL_AUDIT_SPEC_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_database_audit_specification_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_database_audit_specification_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_database_audit_specification_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_DATABASE_AUDIT_SPECIFICATION_STATEMENT, result_, pinned_,
                  null);
    return result_ || pinned_;
  }

  // DATABASE AUDIT
  private static boolean alter_database_audit_specification_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The two keywords must appear together. If DATABASE is not followed by AUDIT, the section
    // fails and gives DATABASE back.
    result_ = consumeTokens(builder_, 0, TSQL_DATABASE, TSQL_AUDIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_audit_specification_statement_4_0?
  private static boolean alter_database_audit_specification_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_4")) return false;
    // The clause is optional. Its result is ignored and the rule always succeeds. A partial match
    // is undone by the inner section.
    alter_database_audit_specification_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // FOR SERVER AUDIT audit_reference
  private static boolean alter_database_audit_specification_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_FOR, TSQL_SERVER, TSQL_AUDIT);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_AUDIT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_audit_specification_statement_5_0?
  private static boolean alter_database_audit_specification_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_5")) return false;
    alter_database_audit_specification_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // audit_specification_instruction alter_database_audit_specification_statement_5_0_1
  private static boolean alter_database_audit_specification_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = audit_specification_instruction(builder_, level_ + 1);
    result_ = result_ && alter_database_audit_specification_statement_5_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_audit_specification_statement_5_0_1_0*
  private static boolean alter_database_audit_specification_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_5_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each pass needs a comma followed by an instruction. If nothing matches, the loop ends and
      // the list keeps what it has.
      if (!alter_database_audit_specification_statement_5_0_1_0(builder_, level_ + 1)) break;
      // Stops if a pass succeeded without consuming input, which would otherwise loop forever.
      if (!empty_element_parsed_guard_(builder_, "alter_database_audit_specification_statement_5_0_1", pos_)) break;
    }
    // Zero extra items is valid, so a single instruction with no commas passes.
    return true;
  }

  // COMMA audit_specification_instruction
  private static boolean alter_database_audit_specification_statement_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_5_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A trailing comma with no instruction after it fails this section. The comma is then given
    // back and the loop ends before it.
    result_ = result_ && audit_specification_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_audit_specification_statement_6_0?
  private static boolean alter_database_audit_specification_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_6")) return false;
    alter_database_audit_specification_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH LEFT_PAREN STATE OP_EQ on_off RIGHT_PAREN
  private static boolean alter_database_audit_specification_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_audit_specification_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The whole WITH ( STATE = on_off ) group must match, or none of it is consumed.
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_STATE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Alter Database Encryption Key
  public static boolean alter_database_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    result_ = result_ && alter_database_encryption_key_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_KEY));
    // Like the audit rule, this pins after DATABASE ENCRYPTION, so KEY and the action are parsed,
    // and errors reported, even when KEY is missing.
    result_ = pinned_ && alter_database_encryption_key_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_DATABASE_ENCRYPTION_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATABASE ENCRYPTION
  private static boolean alter_database_encryption_key_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The same applies here to DATABASE ENCRYPTION, which keeps this statement apart from the
    // audit one.
    result_ = consumeTokens(builder_, 0, TSQL_DATABASE, TSQL_ENCRYPTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_encryption_key_statement_3_0
  //                                                     | alter_database_encryption_key_statement_3_1
  private static boolean alter_database_encryption_key_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_database_encryption_key_statement_3_0(builder_, level_ + 1);
    // REGENERATE and ENCRYPTION begin with different tokens, so at most one of these alternatives
    // can match.
    if (!result_) result_ = alter_database_encryption_key_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REGENERATE WITH ALGORITHM OP_EQ
  //                                                                                                                                alter_database_encryption_key_statement_3_0_4
  private static boolean alter_database_encryption_key_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_REGENERATE, TSQL_WITH, TSQL_ALGORITHM);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && alter_database_encryption_key_statement_3_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AES_128 | AES_192 | AES_256 | TRIPLE_DES_3KEY
  private static boolean alter_database_encryption_key_statement_3_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_3_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one algorithm keyword is consumed. Anything else fails the REGENERATE branch.
    result_ = consumeToken(builder_, TSQL_AES_128);
    if (!result_) result_ = consumeToken(builder_, TSQL_AES_192);
    if (!result_) result_ = consumeToken(builder_, TSQL_AES_256);
    if (!result_) result_ = consumeToken(builder_, TSQL_TRIPLE_DES_3KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPTION BY SERVER alter_database_encryption_key_statement_3_1_3
  private static boolean alter_database_encryption_key_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_ENCRYPTION, TSQL_BY, TSQL_SERVER);
    result_ = result_ && alter_database_encryption_key_statement_3_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_encryption_key_statement_3_1_3_0
  //                                                                                                          | alter_database_encryption_key_statement_3_1_3_1
  private static boolean alter_database_encryption_key_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_3_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CERTIFICATE and ASYMMETRIC KEY start differently, so trying them in order never shadows a
    // match.
    result_ = alter_database_encryption_key_statement_3_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_database_encryption_key_statement_3_1_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CERTIFICATE key_reference
  private static boolean alter_database_encryption_key_statement_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_3_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CERTIFICATE);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_KEY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASYMMETRIC KEY key_reference
  private static boolean alter_database_encryption_key_statement_3_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_encryption_key_statement_3_1_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_ASYMMETRIC, TSQL_KEY);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_KEY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER DATABASE
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // This pins on ALTER DATABASE, which also begins the audit specification and encryption key
    // statements. A caller has to try those first, or their input is claimed here and reported as
    // errors.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_,
      parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && alter_database_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // modify_name_clause | collate_clause | add_or_modify_files_clause
  //   | add_or_modify_filegroups_clause | alter_database_instruction_4
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in this order. The SET form comes last and needs SET followed by
    // an option list.
    result_ = modify_name_clause(builder_, level_ + 1);
    if (!result_) result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_files_clause(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_filegroups_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET db_option_spec_list alter_database_instruction_4_2
  private static boolean alter_database_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SET);
    result_ = result_ && db_option_spec_list(builder_, level_ + 1);
    // The termination option after the option list is optional. alter_database_instruction_4_2
    // always returns true.
    result_ = result_ && alter_database_instruction_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // db_termination_option?
  private static boolean alter_database_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_4_2")) return false;
    // The result is ignored, so a missing termination option never fails the SET clause.
    db_termination_option(builder_, level_ + 1);
    return true;
  }
}
