package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  // sql_catalog_reference dbcc_command_target_option_1_1_1
  private static boolean dbcc_command_target_option_1_1(PsiBuilder builder_, int level_) {
    // Matches a catalog reference followed by any number of ", reference" items. The loop stops
    // before a comma that starts a command.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Without the first reference nothing else is tried, and exit_section_ rewinds to the marker.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_command_target_option_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_command_target_option_1_1_1_0*
  private static boolean dbcc_command_target_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1")) return false;
    // Zero items is allowed, so this method always returns true and never fails the enclosing
    // sequence.
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!dbcc_command_target_option_1_1_1_0(builder_, level_ + 1)) break;
      // Stops when an iteration succeeded without moving the position. Without this, an item that
      // matches empty input would loop forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dbcc_command_target_option_1_1_1", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA !command sql_catalog_reference
  private static boolean dbcc_command_target_option_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // The comma is consumed first, so a failed lookahead here makes the whole item fail and
    // rewinds the comma too.
    result_ = result_ && dbcc_command_target_option_1_1_1_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !command
  private static boolean dbcc_command_target_option_1_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negated: this succeeds only when no command can be parsed at this point. A comma followed by
    // a command keyword is therefore left to the caller.
    result_ = !command(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // Alternatives are tried in order and the first one that succeeds wins, so reordering them
    // changes which rule claims a shared prefix.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DECRYPT_DEFAULT expression
  static boolean decrypt_default(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "decrypt_default")) return false;
    // Checks the leading keyword before opening a section, so a non-matching token costs no
    // marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DECRYPT_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DECRYPT_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DEFAULT ((ASE_USER)|expression)
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && default_constraint_definition_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, ASE_DEFAULT_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // (ASE_USER)|expression
  private static boolean default_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // USER is tried before expression, so a bare USER becomes the keyword and not an expression
    // operand.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_USER);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DEFAULT ASE_PERMISSIONS ASE_ON ASE_SYSTEM ASE_TABLES
  static boolean default_permissions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "default_permissions_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // All five keywords form one sequence. The 1 passed here matches the "pin = 1" note below.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_DEFAULT, ASE_PERMISSIONS, ASE_ON, ASE_SYSTEM, ASE_TABLES);
    // Once pinned_, the rule reports success to callers even if later tokens were missing. Errors
    // are left in the tree rather than backtracking.
    pinned_ = result_; // pin = 1
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true when pinned even if result_ is false. Callers then stop trying other
    // alternatives for this input.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_INSERT | ASE_UPDATE | ASE_DELETE
  static boolean dml_action(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of the three DML keywords. The first that matches is consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INSERT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UPDATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DELETE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DML_LOGGING "=" full_minimal
  static boolean dml_logging_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_logging_option")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DML_LOGGING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DML_LOGGING);
    // The "=" is required between the keyword and the full/minimal choice. Without it the section
    // rewinds to before ASE_DML_LOGGING.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && full_minimal(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_DATABASE sql_catalog_reference (ASE_COMMA sql_catalog_reference)*
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement")) return false;
    // Every drop_* rule starts with this same check. A pin placed after the second token leaves
    // DROP alone uncommitted, so sibling drop rules can still be tried.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_DATABASE);
    // Committed after DROP DATABASE. From here a missing name is reported as an error instead of
    // letting another rule claim the input.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing reference but parsing continues, so the comma list is still
    // consumed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // result_ is placed last so the list is parsed even when the first reference failed. Swapping
    // the operands would skip the list after an error.
    result_ = pinned_ && drop_database_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_DATABASE_STATEMENT, result_, pinned_, null);
    // DROP DATABASE with a broken tail still yields an ASE_DROP_DATABASE_STATEMENT node, because
    // pinned_ is passed to exit_section_ above.
    return result_ || pinned_;
  }

  // drop_database_statement_3_0*
  private static boolean drop_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_database_statement_3_0(builder_, level_ + 1)) break;
      // Guards against an iteration that consumed nothing, which would otherwise spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_database_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA sql_catalog_reference
  private static boolean drop_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_DEFAULT default_reference (ASE_COMMA default_reference)*
  public static boolean drop_default_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_DEFAULT);
    pinned_ = result_; // pin = 2
    // Same pattern as drop database: the reference error is recorded, and the comma list is still
    // parsed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE));
    // The loop runs before result_ is checked, so trailing ", name" items are consumed after an
    // error.
    result_ = pinned_ && drop_default_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_DEFAULT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_default_statement_3_0*
  private static boolean drop_default_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_default_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_default_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_default_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA default_reference
  private static boolean drop_default_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_default_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_ENCRYPTION ASE_KEY key_reference
  public static boolean drop_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin value 2 commits after DROP ENCRYPTION. A missing KEY is then reported inside the
    // committed rule.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_; // pin = 2
    // The reference has no report_error_ wrapper and no tail follows it. A missing key name only
    // makes result_ false, while the pinned rule still returns true.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_ENCRYPTION_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_DROP func_or_function sql_function_reference (ASE_COMMA sql_function_reference)*
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    // Here the pin falls on func_or_function, the second element. If what follows DROP is not
    // FUNC/FUNCTION, the rule fails unpinned and other drop rules are tried.
    result_ = result_ && func_or_function(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // result_ comes last so the comma list is parsed even after a bad first function reference.
    result_ = pinned_ && drop_function_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_function_statement_3_0*
  private static boolean drop_function_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_function_statement_3_0(builder_, level_ + 1)) break;
      // Stops on an iteration that made no progress.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_function_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA sql_function_reference
  private static boolean drop_function_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_INDEX sql_index_reference (ASE_COMMA sql_index_reference)*
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // The comma list of index references is parsed even if the first reference failed, because
    // result_ is evaluated last.
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_index_statement_3_0*
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_index_statement_3_0(builder_, level_ + 1)) break;
      // Stops on an iteration that made no progress.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_index_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA sql_index_reference
  private static boolean drop_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP (ASE_LOGIN ASE_PROFILE) login_profile_reference drop_login_profile_statement_3 drop_login_profile_statement_4
  public static boolean drop_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    // The pin covers the LOGIN PROFILE pair, so DROP LOGIN without PROFILE does not commit this
    // rule.
    result_ = result_ && drop_login_profile_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // A missing profile name is reported, but the two trailing parts are still attempted.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // Wrapped in report_error_, so a failure of part 3 is flagged while part 4 still runs.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, drop_login_profile_statement_3(builder_, level_ + 1)) && result_;
    // Part 4 is not wrapped in report_error_. A failure here only clears result_, and the pinned
    // rule still returns true.
    result_ = pinned_ && drop_login_profile_statement_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_LOGIN_PROFILE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_LOGIN ASE_PROFILE
  private static boolean drop_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0: both tokens must match, or the section rewinds and the caller sees failure with
    // nothing consumed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
