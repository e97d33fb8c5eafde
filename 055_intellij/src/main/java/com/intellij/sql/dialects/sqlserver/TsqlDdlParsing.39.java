package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.table_opt_column_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_PARTITION_SCHEME_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

/**
 * Parsing rules for T-SQL DDL fragments: file specs, FILESTREAM_ON clauses, foreign keys, key
 * generation and GRANT. On a mismatch a rule returns false and leaves the builder where it was,
 * unless its section is pinned. level_ rises with each nested call and is checked by
 * recursion_guard_.
 */
public class TsqlDdlParsing {

  static boolean filespec_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_list")) return false;
    // This is a cheap look-ahead: without a left paren, nothing is consumed and no marker is
    // opened.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = filespec_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && filespec_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when pinned makes the caller accept a broken tail as this rule with an error,
    // instead of backtracking into some other alternative.
    return result_ || pinned_;
  }

  private static boolean filespec_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!filespec_list_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed no tokens, so an element that matches empty
      // input cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "filespec_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' filespec_list
  private static boolean filespec_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_list_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Each comma item re-enters filespec_list, which runs its own loop, so nesting depth grows
    // with every item in the list. A long list is therefore bounded by recursion_guard_.
    result_ = result_ && filespec_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean filespec_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = filespec_base_option(builder_, level_ + 1);
    // Base options are tried first; the TSQL_NAME '=' form is only a fallback.
    if (!result_) result_ = filespec_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_NAME '=' logical_file_reference
  private static boolean filespec_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NAME);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, TSQL_LOGICAL_FILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean filespec_or_group_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_or_group_list")) return false;
    // Either a left paren or FILEGROUP may start the list. Any other token fails before a marker
    // is opened.
    if (!nextTokenIs(builder_, "", TSQL_LEFT_PAREN, TSQL_FILEGROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = filespec_or_group_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && filespec_or_group_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // filegroup_definition | filespec_definition
  private static boolean filespec_or_group_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_or_group_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Filegroup is tried first. Its section rolls back on failure, so filespec_definition starts
    // from the same token.
    result_ = filegroup_definition(builder_, level_ + 1);
    if (!result_) result_ = filespec_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean filespec_or_group_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_or_group_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!filespec_or_group_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "filespec_or_group_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' (filegroup_definition | filespec_definition)
  private static boolean filespec_or_group_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_or_group_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Pinning on the comma keeps a comma that has no valid definition after it. The error is
    // reported in place, and the loop then ends at the next non-comma token. In filespec_list_1_0,
    // by contrast, such a dangling comma is rolled back.
    pinned_ = result_;
    result_ = result_ && filespec_or_group_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // filegroup_definition | filespec_definition
  private static boolean filespec_or_group_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_or_group_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = filegroup_definition(builder_, level_ + 1);
    if (!result_) result_ = filespec_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_FILESTREAM_ON (TSQL_DEFAULT | filegroup_reference | partition_scheme_reference)
  public static boolean filestream_on_2_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filestream_on_2_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_FILESTREAM_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_FILESTREAM_ON);
    pinned_ = result_;
    result_ = result_ && filestream_on_2_clause_1(builder_, level_ + 1);
    // This differs from filestream_on_clause only in accepting DEFAULT where that one accepts
    // NULL. Both start with TSQL_FILESTREAM_ON, so the caller decides which applies.
    exit_section_(builder_, level_, marker_, TSQL_FILESTREAM_ON_2_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_DEFAULT | filegroup_reference | partition_scheme_reference
  private static boolean filestream_on_2_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filestream_on_2_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT is tried as a keyword before the reference alternatives, so it is never read as a
    // filegroup name.
    result_ = consumeToken(builder_, TSQL_DEFAULT);
    // Filegroup references get the first chance at a name; a partition scheme reference is tried
    // only when that fails.
    if (!result_) result_ = parseReference(builder_, level_ + 1, TSQL_FILEGROUP_REFERENCE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, TSQL_PARTITION_SCHEME_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_FILESTREAM_ON (TSQL_NULL | filegroup_reference | partition_scheme_reference)
  public static boolean filestream_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filestream_on_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_FILESTREAM_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_FILESTREAM_ON);
    pinned_ = result_;
    result_ = result_ && filestream_on_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_FILESTREAM_ON_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_NULL | filegroup_reference | partition_scheme_reference
  private static boolean filestream_on_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filestream_on_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NULL is tried before the references, so it is never read as a filegroup name.
    result_ = consumeToken(builder_, TSQL_NULL);
    if (!result_) result_ = parseReference(builder_, level_ + 1, TSQL_FILEGROUP_REFERENCE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, TSQL_PARTITION_SCHEME_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name TSQL_FOREIGN TSQL_KEY column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", TSQL_CONSTRAINT, TSQL_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // FOREIGN KEY is where the rule commits. Before it, a mismatch rolls back so other constraint
    // forms can be tried.
    result_ = result_ && consumeTokens(builder_, 1, TSQL_FOREIGN, TSQL_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_list_as_ref_list(builder_, level_ + 1));
    // The references clause is evaluated before result_, so once FOREIGN KEY has pinned the
    // section the REFERENCES part is still parsed after a bad column list. Swapping the operands
    // would skip it and lose its subtree.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_REFERENCES table_opt_column_list
  //                           (action_rule_option action_rule_option?)?
  //                           not_for_replication?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_REFERENCES);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_opt_column_list(builder_, level_ + 1));
    // Here report_error_ never fires, because clause_2 always returns true. The chain still
    // reaches not_for_replication when the column list failed.
    result_ = pinned_ && report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The result is ignored because the whole group is optional. A partial match inside it is
    // rolled back by its own section.
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  // not_for_replication?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    not_for_replication(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TSQL_FROM TSQL_FILE '=' string
  static boolean from_file_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_file_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, TSQL_FROM, TSQL_FILE);
    pinned_ = result_;
    // After FROM FILE has pinned the section, a missing '=' is reported but the string is still
    // parsed.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_ACCENT_SENSITIVITY '=' on_off
  public static boolean fulltext_catalog_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fulltext_catalog_option")) return false;
    if (!nextTokenIs(builder_, TSQL_ACCENT_SENSITIVITY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ACCENT_SENSITIVITY);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    // There is no pin here. Unless ACCENT_SENSITIVITY, '=' and on_off all match, the marker is
    // rolled back and no TSQL_FULLTEXT_CATALOG_OPTION node is built.
    exit_section_(builder_, marker_, TSQL_FULLTEXT_CATALOG_OPTION, result_);
    return result_;
  }

  /* ********************************************************** */
  // encryption_by_password_clause?
  //                             TSQL_WITH TSQL_SUBJECT '=' string
  //                             (',' date_options)*
  static boolean generate_new_keys(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generate_new_keys")) return false;
    // Because the password clause is optional, the rule can start with either ENCRYPTION or WITH.
    if (!nextTokenIs(builder_, "", TSQL_ENCRYPTION, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = generate_new_keys_0(builder_, level_ + 1);
    // This rule has no pin, so a failure anywhere from WITH onward rolls back the whole section,
    // including an encryption clause already parsed.
    result_ = result_ && consumeTokens(builder_, 0, TSQL_WITH, TSQL_SUBJECT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && generate_new_keys_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_by_password_clause?
  private static boolean generate_new_keys_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generate_new_keys_0")) return false;
    encryption_by_password_clause(builder_, level_ + 1);
    return true;
  }

  // (',' date_options)*
  private static boolean generate_new_keys_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generate_new_keys_5")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!generate_new_keys_5_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "generate_new_keys_5", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' date_options
  private static boolean generate_new_keys_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generate_new_keys_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && date_options(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_GRANT grant_tail
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_GRANT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_GRANT);
    result_ = result_ && grant_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_GRANT_STATEMENT, result_);
    return result_;
  }

  // privilege_clause ... TSQL_TO user_reference ...
  static boolean grant_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege_clause(builder_, level_ + 1);
    result_ = result_ && grant_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_TO);
    // Every part after the privileges is required in sequence. A failure anywhere rolls back the
    // entire tail, and grant_statement then builds no node.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && grant_tail_4(builder_, level_ + 1);
    result_ = result_ && grant_tail_5(builder_, level_ + 1);
    result_ = result_ && grant_tail_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
