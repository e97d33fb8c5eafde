package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent rules for T-SQL DDL statements. Every rule receives its nesting depth so
 * recursion_guard_ can refuse a rule that nests too deeply, and every nested call passes level_ +
 * 1.
 */
public class TsqlDdlParsing {

  /**
   * One of FOR, AFTER or INSTEAD OF. The alternatives are tried in this order and the first match
   * wins.
   */
  private static boolean dml_trigger_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FOR);
    if (!result_) result_ = consumeToken(builder_, TSQL_AFTER);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_INSTEAD, TSQL_OF);
    // On failure the section is rolled back, so a lone INSTEAD without OF leaves no tokens
    // consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Zero or more ", dml_action" items. This rule always succeeds, so an empty list is accepted.
   */
  private static boolean dml_trigger_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!dml_trigger_tail_4_0(builder_, level_ + 1)) break;
      // Stops when an iteration succeeds without advancing, which would otherwise loop forever.
      if (!empty_element_parsed_guard_(builder_, "dml_trigger_tail_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA dml_action
  private static boolean dml_trigger_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dml_action(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional WITH APPEND. The parse result is ignored, so its absence is not an error.
   */
  private static boolean dml_trigger_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_5")) return false;
    parseTokens(builder_, 0, TSQL_WITH, TSQL_APPEND);
    return true;
  }

  /**
   * Optional NOT FOR REPLICATION; this rule always succeeds.
   */
  private static boolean dml_trigger_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_6")) return false;
    not_for_replication(builder_, level_ + 1);
    return true;
  }

  // external_method_clause | pl_statement
  private static boolean dml_trigger_tail_8(PsiBuilder builder_, int level_) {
    // external_method_clause is tried before pl_statement, so it wins whenever both could match.
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = TsqlPlParsing.external_method_clause(builder_, level_ + 1);
    if (!result_) result_ = TsqlPlParsing.pl_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP AGGREGATE sql_function_reference
  public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
    // Cheap lookahead that rejects non-DROP input before a marker is created. Many drop rules
    // share this check, so only the tokens after DROP tell them apart.
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The 2 is the pin. Once both DROP and AGGREGATE match, the statement is committed: a missing
    // reference becomes an error inside this node instead of letting the caller try another rule.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_AGGREGATE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_AGGREGATE_STATEMENT, result_, pinned_, null);
    // Returning true when pinned tells the caller the statement was recognized, even if its tail
    // failed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP APPLICATION ROLE role_reference
  public static boolean drop_application_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_application_role_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 commits after DROP APPLICATION, before ROLE. So DROP APPLICATION without ROLE still
    // becomes this statement, carrying an error.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_APPLICATION, TSQL_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_APPLICATION_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP ASSEMBLY assembly_reference (COMMA assembly_reference)* (WITH NO DEPENDENTS)?
  public static boolean drop_assembly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_assembly_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_ASSEMBLY);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE));
    // pinned_ is tested first and result_ last, so after the pin the comma list and the WITH NO
    // DEPENDENTS tail are still parsed even when the first reference failed. report_error_ records
    // that failure and lets parsing continue.
    result_ = pinned_ && report_error_(builder_, drop_assembly_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_assembly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_ASSEMBLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA assembly_reference)*
  private static boolean drop_assembly_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_assembly_statement_3")) return false;
    // Same progress guard as the trigger action list; an empty list is accepted.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_assembly_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_assembly_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA assembly_reference
  private static boolean drop_assembly_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_assembly_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH NO DEPENDENTS)?
  private static boolean drop_assembly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_assembly_statement_4")) return false;
    // Optional WITH NO DEPENDENTS tail. The result is ignored, so the statement never fails here.
    parseTokens(builder_, 0, TSQL_WITH, TSQL_NO, TSQL_DEPENDENTS);
    return true;
  }

  /* ********************************************************** */
  // DROP ASYMMETRIC KEY key_reference (REMOVE PROVIDER KEY )?
  public static boolean drop_asymmetric_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_asymmetric_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 commits after DROP ASYMMETRIC, before KEY.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_ASYMMETRIC, TSQL_KEY);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE));
    result_ = pinned_ && drop_asymmetric_key_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_ASYMMETRIC_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (REMOVE PROVIDER KEY )?
  private static boolean drop_asymmetric_key_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_asymmetric_key_statement_4")) return false;
    // Optional REMOVE PROVIDER KEY tail. Its absence is not an error.
    parseTokens(builder_, 0, TSQL_REMOVE, TSQL_PROVIDER, TSQL_KEY);
    return true;
  }

  /* ********************************************************** */
  // DROP BROKER PRIORITY conversation_priority_reference
  public static boolean drop_broker_priority_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_broker_priority_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 commits after DROP BROKER, before PRIORITY.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_BROKER, TSQL_PRIORITY);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONVERSATION_PRIORITY_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_BROKER_PRIORITY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP CERTIFICATE certificate_reference
  public static boolean drop_certificate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_certificate_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_CERTIFICATE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_CERTIFICATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MAXDOP EQ number    | ONLINE EQ on_off    | MOVE TO partition_scheme_or_filegroup filestream_on_2_clause?
  public static boolean drop_clustered_index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_clustered_index_option")) return false;
    boolean result_ = false;
    // The frame name is the text used in "expected" error messages when no option matches. No pin
    // is used, so a failed option leaves nothing consumed.
    Marker marker_ = enter_section_(builder_, level_, 0, "<drop clustered index option>");
    result_ = drop_clustered_index_option_0(builder_, level_ + 1);
    if (!result_) result_ = drop_clustered_index_option_1(builder_, level_ + 1);
    if (!result_) result_ = drop_clustered_index_option_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_DROP_CLUSTERED_INDEX_OPTION, result_, false, null);
    return result_;
  }

  // MAXDOP EQ number
  private static boolean drop_clustered_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_clustered_index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MAXDOP);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ONLINE EQ on_off
  private static boolean drop_clustered_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_clustered_index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ONLINE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MOVE TO partition_scheme_or_filegroup filestream_on_2_clause?
  private static boolean drop_clustered_index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_clustered_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0: MOVE TO must match in full, otherwise this alternative fails and is rolled back.
    result_ = consumeTokens(builder_, 0, TSQL_MOVE, TSQL_TO);
    result_ = result_ && partition_scheme_or_filegroup(builder_, level_ + 1);
    result_ = result_ && drop_clustered_index_option_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // filestream_on_2_clause?
  private static boolean drop_clustered_index_option_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_clustered_index_option_2_3")) return false;
    // The filestream clause is optional, so a MOVE TO option without it still succeeds.
    filestream_on_2_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP CONTRACT contract_reference
  public static boolean drop_contract_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_contract_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_CONTRACT);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONTRACT_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_CONTRACT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP CREDENTIAL credential_reference
  public static boolean drop_credential_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_credential_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_CREDENTIAL);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CREDENTIAL_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_CREDENTIAL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP CRYPTOGRAPHIC PROVIDER cryptographic_provider_reference
  public static boolean drop_cryptographic_provider_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cryptographic_provider_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 commits after DROP CRYPTOGRAPHIC, before PROVIDER.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_CRYPTOGRAPHIC, TSQL_PROVIDER);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_CRYPTOGRAPHIC_PROVIDER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP ... SPECIFICATION audit_spec_reference
  public static boolean drop_database_audit_specification_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_audit_specification_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DROP);
    result_ = result_ && drop_database_audit_specification_statement_1(builder_, level_ + 1);
    // Here the pin falls after DROP and the drop_database_audit_specification_statement_1 prefix.
    // A DROP followed by anything else is left unclaimed for other rules.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_SPECIFICATION));
    // As in drop_assembly_statement, the reference is still parsed after a missing SPECIFICATION,
    // because pinned_ is tested before result_.
    result_ = pinned_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_SPEC_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_DATABASE_AUDIT_SPECIFICATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
