package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parse rules for the DROP statements of the ASE dialect. A public rule returns true when it fully
 * matched, or when its leading keywords matched and it pinned. The _3 and _3_0 helpers parse its
 * optional and repeated tails.
 */
public class AseDdlParsing {
  private static boolean drop_login_profile_statement_3(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep. Every nested call passes level_ + 1 for this check.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    // Zero or more ", profile" items. True is returned even when there are none.
    while (true) {
      if (!drop_login_profile_statement_3_0(builder_, level_ + 1)) break;
      // Ends the loop when an item succeeded without moving the position, which would otherwise
      // repeat forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_login_profile_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // On failure the section is rolled back, so a trailing comma with no reference after it is not
    // consumed into the list.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_4")) return false;
    // Optional WITH OVERRIDE. True whether or not the clause is present.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean drop_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement")) return false;
    // Checks the first token before a marker is opened. Every rule in this class starts with DROP.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The statement pins only if consumeTokens reports success for DROP LOGIN. A lone DROP leaves
    // pinned_ false, so drop_statement can go on to the next rule.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_LOGIN);
    pinned_ = result_;
    // A missing login name is reported here but does not stop the parse, since the statement is
    // already pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // The tail is parsed whenever the statement is pinned, even after the login reference failed,
    // because pinned_ is tested first and result_ last. Putting result_ first would skip the rest
    // of a broken statement.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, drop_login_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_statement_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_LOGIN_STATEMENT, result_, pinned_, null);
    // After DROP LOGIN has matched, this returns true even with errors inside, so drop_statement
    // tries no further alternative. False means nothing was pinned.
    return result_ || pinned_;
  }

  private static boolean drop_login_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_login_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_login_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_login_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_login_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement_4")) return false;
    // Optional WITH OVERRIDE after the login list. True whether or not it is present.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    // The statement pins only after both DROP and proc_or_procedure succeed. If the second fails,
    // the alternative returns false for the next rule to try.
    result_ = result_ && proc_or_procedure(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    // Further procedure names after commas. Because pinned_ is tested first, this still runs when
    // the first reference failed.
    result_ = pinned_ && drop_procedure_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_procedure_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_procedure_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_ROLE);
    pinned_ = result_;
    // Only one role name is taken. No comma list follows, just the optional WITH OVERRIDE.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    result_ = pinned_ && drop_role_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_role_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement_3")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_RULE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE));
    // Further rule names after commas, parsed even if the first name failed.
    result_ = pinned_ && drop_rule_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_rule_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_rule_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_rule_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_rule_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_service_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_SERVICE);
    pinned_ = result_;
    // Exactly one service name with no list. A missing name still leaves the statement pinned and
    // returned as true.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_SERVICE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Alternatives are tried in order and the first that returns true wins, which happens as soon
    // as its leading keywords match. A rule whose keywords begin with another rule's keywords must
    // come earlier, or the shorter one pins first.
    result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_default_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_login_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_service_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // Passed false for pinning. This wrapper only records whether some alternative returned true.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_TABLE);
    pinned_ = result_;
    // A missing table name is reported, and the comma list is still parsed afterwards.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_table_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_table_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_table_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Three keywords are matched in one call. Pinning follows whatever consumeTokens reports for
    // them.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_THREAD, ASE_POOL);
    pinned_ = result_;
    // One thread pool name with no list. A missing name keeps the statement pinned.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_THREAD_POOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_TRIGGER);
    pinned_ = result_;
    // Same pattern as for tables: report a missing trigger name, then parse any further names.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && drop_trigger_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_trigger_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_trigger_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_VIEW);
    pinned_ = result_;
    // View names are parsed as SQL table references.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Runs whenever pinned, so later parts are still parsed after a bad view name.
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
