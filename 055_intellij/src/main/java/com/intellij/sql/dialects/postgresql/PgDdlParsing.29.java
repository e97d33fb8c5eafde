package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Rules for the PostgreSQL GRANT statement. Every rule returns false when it does not match, and a
 * section that ends with a false result is rolled back. That lets a caller try the next
 * alternative from the same token.
 */
public class PgDdlParsing {
  // ALL TABLES IN SCHEMA schema_ref_list | TABLE table_ref_list
  private static boolean grant_body_1_2(PsiBuilder builder_, int level_) {
    // Every rule opens with this guard. It fails without consuming input once the nesting limit is
    // exceeded.
    if (!recursion_guard_(builder_, level_, "grant_body_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ALL TABLES IN SCHEMA form is tried first. If its leading keywords do not match, the
    // rollback puts the input back and TABLE is tried from the same token.
    result_ = grant_body_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL TABLES IN SCHEMA schema_ref_list
  private static boolean grant_body_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // With pin 0 all four keywords must match in order. A partial run such as ALL TABLES without
    // IN SCHEMA fails this alternative, and the section discards what was consumed.
    result_ = consumeTokens(builder_, 0, PG_ALL, PG_TABLES, PG_IN, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE table_ref_list
  private static boolean grant_body_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLE);
    result_ = result_ && table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_usu ON (ALL SEQUENCES IN SCHEMA schema_ref_list | SEQUENCE sequence_ref_list)
  private static boolean grant_body_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each object kind is paired with its own privilege rule, so the privilege words accepted here
    // differ from those in the other forms.
    result_ = privileges_usu(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && grant_body_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL SEQUENCES IN SCHEMA schema_ref_list | SEQUENCE sequence_ref_list
  private static boolean grant_body_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same ordering as the table forms: the ALL ... IN SCHEMA branch first, then the
    // single-keyword SEQUENCE branch.
    result_ = grant_body_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_2_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL SEQUENCES IN SCHEMA schema_ref_list
  private static boolean grant_body_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_ALL, PG_SEQUENCES, PG_IN, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEQUENCE sequence_ref_list
  private static boolean grant_body_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SEQUENCE);
    result_ = result_ && sequence_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_cctt ON DATABASE database_ref_list
  private static boolean grant_body_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_cctt(builder_, level_ + 1);
    // ON and DATABASE are matched as one run. If the keyword after ON is a different object kind,
    // this form fails and is rolled back as a whole.
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_DATABASE);
    result_ = result_ && database_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON DOMAIN domain_ref_list
  private static boolean grant_body_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_DOMAIN);
    result_ = result_ && domain_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON FOREIGN (SERVER server_ref_list | DATA WRAPPER foreign_data_wrapper_reference (COMMA foreign_data_wrapper_reference)*)
  private static boolean grant_body_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_FOREIGN);
    result_ = result_ && grant_body_5_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SERVER server_ref_list | DATA WRAPPER foreign_data_wrapper_reference (COMMA foreign_data_wrapper_reference)*
  private static boolean grant_body_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SERVER and DATA WRAPPER begin with different keywords, so at most one of them can match.
    result_ = grant_body_5_3_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_5_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SERVER server_ref_list
  private static boolean grant_body_5_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SERVER);
    result_ = result_ && server_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA WRAPPER foreign_data_wrapper_reference (COMMA foreign_data_wrapper_reference)*
  private static boolean grant_body_5_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_DATA, PG_WRAPPER);
    // At least one wrapper reference is required after DATA WRAPPER. The loop below only adds
    // further comma-separated ones.
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE);
    result_ = result_ && grant_body_5_3_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA foreign_data_wrapper_reference)*
  private static boolean grant_body_5_3_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_1_3")) return false;
    // Zero or more repetitions, so this always returns true. An empty tail is accepted. A trailing
    // COMMA with no reference after it fails its iteration and is left unconsumed.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_body_5_3_1_3_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration succeeded without moving the position, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grant_body_5_3_1_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA foreign_data_wrapper_reference
  private static boolean grant_body_5_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute_privileges ON (ALL FUNCTIONS IN SCHEMA schema_ref_list | FUNCTION function_reference parameter_list (COMMA function_reference parameter_list)*)
  private static boolean grant_body_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = execute_privileges(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && grant_body_6_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL FUNCTIONS IN SCHEMA schema_ref_list | FUNCTION function_reference parameter_list (COMMA function_reference parameter_list)*
  private static boolean grant_body_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_body_6_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_6_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL FUNCTIONS IN SCHEMA schema_ref_list
  private static boolean grant_body_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same keyword run as the table and sequence forms, with FUNCTIONS as the object word.
    result_ = consumeTokens(builder_, 0, PG_ALL, PG_FUNCTIONS, PG_IN, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTION function_reference parameter_list (COMMA function_reference parameter_list)*
  private static boolean grant_body_6_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // A parameter list is required after every function name. This holds for the first one here
    // and for each one after a comma in the loop below.
    result_ = result_ && PgPlParsing.parameter_list(builder_, level_ + 1);
    result_ = result_ && grant_body_6_2_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA function_reference parameter_list)*
  private static boolean grant_body_6_2_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_1_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_body_6_2_1_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grant_body_6_2_1_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA function_reference parameter_list
  private static boolean grant_body_6_2_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && PgPlParsing.parameter_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON LANGUAGE language_ref_list
  private static boolean grant_body_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_LANGUAGE);
    result_ = result_ && language_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_su ON LARGE OBJECT number_list
  private static boolean grant_body_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_su(builder_, level_ + 1);
    // LARGE OBJECT is followed by a list of numbers rather than name references.
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_LARGE, PG_OBJECT);
    result_ = result_ && number_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_cu ON SCHEMA schema_ref_list
  private static boolean grant_body_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_cu(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_c ON TABLESPACE tablespace_ref_list
  private static boolean grant_body_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_c(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TABLESPACE);
    result_ = result_ && tablespace_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON TYPE type_ref_list
  private static boolean grant_body_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TYPE);
    result_ = result_ && type_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges ON table_ref_list
  private static boolean grant_body_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This form has no object keyword after ON. The references that follow are parsed directly as
    // tables.
    result_ = privileges(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GRANT OPTION FOR
  static boolean grant_option_for(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_option_for")) return false;
    // The result is ignored, so GRANT OPTION FOR is optional and this rule always succeeds once
    // past the guard.
    parseTokens(builder_, 0, PG_GRANT, PG_OPTION, PG_FOR);
    return true;
  }

  /* ********************************************************** */
  // WITH GRANT OPTION
  static boolean grant_option_with(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_option_with")) return false;
    // The result is ignored, so WITH GRANT OPTION is optional and this rule always succeeds once
    // past the guard.
    parseTokens(builder_, 0, PG_WITH, PG_GRANT, PG_OPTION);
    return true;
  }

  /* ********************************************************** */
  // GRANT followed by one of the grant forms
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    // Cheap look-ahead: returns before opening a marker when the next token is not GRANT.
    if (!nextTokenIs(builder_, PG_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_GRANT);
    // pin = 1 commits the statement once GRANT is consumed. From then on the rule returns true
    // even if the rest fails. exit_section_ receives pinned_, so the partial text is kept as a
    // PG_GRANT_STATEMENT node instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // grant_body TO grantees grant_option_with, or the other grant form
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The grant_body ... TO form is tried first. The other form is tried only if this one fails,
    // and the rollback makes it start at the token right after GRANT.
    result_ = grant_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grant_body TO grantees grant_option_with
  private static boolean grant_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_body(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_TO);
    result_ = result_ && grantees(builder_, level_ + 1);
    // Because grant_option_with always succeeds, a missing WITH GRANT OPTION never makes this form
    // fail.
    result_ = result_ && grant_option_with(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
