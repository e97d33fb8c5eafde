package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent rules for T-SQL CREATE statements. Each takes the builder and the current
 * nesting depth, returns true when the rule matched, and passes level_ + 1 to every sub-rule so
 * the recursion guard can count depth.
 */
public class TsqlDdlParsing {

  public static boolean create_symmetric_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_symmetric_key_statement")) return false;
    // Cheap first-token check, so a statement that does not start with CREATE fails before any
    // marker is opened.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_SYMMETRIC, TSQL_KEY);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE);
    // Pin point: once CREATE SYMMETRIC KEY and a name are read, the statement is committed. Later
    // failures become error markers inside this node instead of rolling the whole statement back,
    // and result_ || pinned_ makes the caller see success.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_symmetric_key_statement_4(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so this clause is still parsed after an earlier one
    // failed. That keeps recovery going through the rest of the statement instead of stopping at
    // the first error.
    result_ = pinned_ && report_error_(builder_, create_symmetric_key_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_symmetric_key_statement_6(builder_, level_ + 1)) && result_;
    // The last clause is not wrapped in report_error_, so a failure here only clears result_. Any
    // error left at the end is reported once, when the section exits.
    result_ = pinned_ && create_symmetric_key_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_SYMMETRIC_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_symmetric_key_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_symmetric_key_statement_4")) return false;
    // The optional clause's result is ignored on purpose: an absent clause still succeeds, so this
    // method always returns true.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // create_symmetric_key_statement_5_0?
  private static boolean create_symmetric_key_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_symmetric_key_statement_5")) return false;
    create_symmetric_key_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FROM PROVIDER references.cryptographic_provider_reference
  private static boolean create_symmetric_key_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_symmetric_key_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_FROM, TSQL_PROVIDER);
    // Without a provider reference after FROM PROVIDER, the section rolls back. The optional
    // wrapper then treats the clause as absent.
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // symmetric_key_with_options_clause?
  private static boolean create_symmetric_key_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_symmetric_key_statement_6")) return false;
    symmetric_key_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // symmetric_key_encryption_clause?
  private static boolean create_symmetric_key_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_symmetric_key_statement_7")) return false;
    symmetric_key_encryption_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE SYNONYM references.sql_synonym_reference FOR references.sql_reference
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    pinned_ = result_;
    // A missing FOR only adds an error. The target reference is still parsed because the statement
    // is already pinned.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_FOR));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_SYNONYM_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ON (partition_scheme_reference '(' column ')' | DEFAULT | filegroup_reference)
  //   |textimage_on_clause
  //   |filestream_on_clause
  //   |table_with_options_clause
  static boolean create_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. The leading if (!result_) has no
    // effect because result_ is still false.
    if (!result_) result_ = create_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = textimage_on_clause(builder_, level_ + 1);
    if (!result_) result_ = filestream_on_clause(builder_, level_ + 1);
    if (!result_) result_ = table_with_options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON (partition_scheme_reference '(' column ')' | DEFAULT | filegroup_reference)
  private static boolean create_table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ON);
    result_ = result_ && create_table_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_scheme_reference '(' column ')' | DEFAULT | filegroup_reference
  private static boolean create_table_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters. The partition-scheme form needs a following '(' and is tried first; when it
    // fails, its section rolls back and the plain filegroup reference is tried. Given ON ps(c),
    // trying the filegroup first would match ps alone and leave (c) unparsed.
    result_ = create_table_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_DEFAULT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_scheme_reference '(' column_short_reference ')'
  private static boolean create_table_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_PARTITION_SCHEME_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE TABLE references.sql_table_reference table_element_list create_table_option*
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // The column list is required, but once pinned a missing list is only reported. The table
    // options are then still parsed.
    result_ = result_ && report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && create_table_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_table_option*
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    // Zero options is valid, so the method always returns true.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!create_table_option(builder_, level_ + 1)) break;
      // Stops the loop when an option matched without consuming input. Without this check, an
      // empty match would repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "create_table_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE TRIGGER references.sql_trigger_reference ON (other_trigger_tail | dml_trigger_tail)
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_ON));
    result_ = pinned_ && create_trigger_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // other_trigger_tail | dml_trigger_tail
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // other_trigger_tail is tried before dml_trigger_tail. Whichever matches first decides the
    // form of the trigger.
    result_ = other_trigger_tail(builder_, level_ + 1);
    if (!result_) result_ = dml_trigger_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE TYPE references.sql_type_reference
  //   (FROM type_element nullness?
  //   |external_class_clause
  //   |AS TABLE type_element)
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned_ = result_;
    // The type body is not passed through report_error_. After the pin, a failed body still
    // returns true, and the error is reported when the section exits.
    result_ = result_ && create_type_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_CREATE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FROM type_element nullness?
  //   |external_class_clause
  //   |AS TABLE type_element
  private static boolean create_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Three exclusive forms, told apart by their leading FROM, external class clause or AS.
    if (!result_) result_ = create_type_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlPlParsing.external_class_clause(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FROM type_element nullness?
  private static boolean create_type_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FROM);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && create_type_statement_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // nullness?
  private static boolean create_type_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_3_0_2")) return false;
    create_type_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // NULL | NOT NULL
  private static boolean create_type_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NULL);
    // NOT NULL is tried only after a bare NULL fails, so the longer form never shadows the
    // shorter.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_NOT, TSQL_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS TABLE type_element
  private static boolean create_type_statement_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AS);
    result_ = result_ && create_type_statement_3_2_1(builder_, level_ + 1);
    // TABLE was only checked by the lookahead, not consumed, so type_element starts at that token.
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lookahead: TABLE
  private static boolean create_type_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_3_2_1")) return false;
    boolean result_ = false;
    // Lookahead section: it confirms TABLE follows AS without advancing the builder.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = consumeToken(builder_, TSQL_TABLE);
    // Exits with no element type and no pin, so nothing is left in the tree for this check.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE USER references.sql_user_reference create_user_statement_3 create_user_statement_4
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    // Login, certificate or WITHOUT LOGIN is optional. The result is always true, so report_error_
    // records nothing here.
    result_ = result_ && report_error_(builder_, create_user_statement_3(builder_, level_ + 1));
    // The trailing part is parsed even after earlier trouble, because the statement is already
    // pinned.
    result_ = pinned_ && create_user_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_user_statement_3_0?
  private static boolean create_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_3")) return false;
    create_user_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // create_user_statement_3_0_0 | WITHOUT LOGIN
  private static boolean create_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The FOR/FROM form is tried before WITHOUT LOGIN. The two start with different keywords, so
    // at most one can match.
    result_ = create_user_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_WITHOUT, TSQL_LOGIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_user_statement_3_0_0_0 create_user_statement_3_0_0_1
  private static boolean create_user_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_user_statement_3_0_0_0(builder_, level_ + 1);
    // Both halves must match. If the source after FOR or FROM fails, the section rolls back to
    // before that keyword.
    result_ = result_ && create_user_statement_3_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOR|FROM
  private static boolean create_user_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FOR);
    if (!result_) result_ = consumeToken(builder_, TSQL_FROM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_user_statement_3_0_0_1_0|certificate_or_asymmetric_key
  private static boolean create_user_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_3_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The inline source form is tried before certificate_or_asymmetric_key, and the first match
    // wins.
    result_ = create_user_statement_3_0_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = certificate_or_asymmetric_key(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
