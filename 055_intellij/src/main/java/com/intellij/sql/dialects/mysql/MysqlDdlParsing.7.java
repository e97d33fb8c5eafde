package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {

  // (MYSQL_DEFAULT)? MYSQL_COLLATE eq_opt collation_ref
  public static boolean default_collate_option(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. It returns false once nesting gets too deep, which is why
    // each nested call passes level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option")) return false;
    // Both DEFAULT and COLLATE are accepted as the first token. The label names the expected
    // element in the error when neither is present.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<default collate option>", new IElementType[]{MysqlTypes.MYSQL_COLLATE, MysqlTypes.MYSQL_DEFAULT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<default collate option>");
    // This rule has no pin, so if any part fails, the whole section is rolled back and false is
    // returned. "DEFAULT" followed by a non-COLLATE token consumes nothing.
    result_ = default_collate_option_0(builder_, level_ + 1);
    // eq_opt lies outside this file. Its name suggests an optional '=', but only the shown code
    // settles that.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DEFAULT_COLLATE_OPTION, result_, false, null);
    return result_;
  }

  // (MYSQL_DEFAULT)? MYSQL_COLLATE
  private static boolean default_collate_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = default_collate_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_DEFAULT)?
  private static boolean default_collate_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0")) return false;
    // The optional token is consumed if present. The result is ignored because absence is also a
    // match.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  // MYSQL_DEFINER MYSQL_OP_EQ (CURRENT_USER | user_reference)
  public static boolean definer_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFINER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    // Pinning on DEFINER means any later mismatch is reported as an error inside this clause, and
    // the caller still sees success.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    // The pinned_ && ... && result_ order makes the user part get parsed even when '=' was
    // missing, so "DEFINER CURRENT_USER" still yields a user node plus one error.
    result_ = pinned_ && definer_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DEFINER_CLAUSE, result_, pinned_, null);
    // After the pin this returns true even when result_ is false, so callers treat a broken clause
    // as consumed and do not try other alternatives.
    return result_ || pinned_;
  }

  // CURRENT_USER | user_reference
  private static boolean definer_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CURRENT_USER is tried as a keyword before the general user reference, so that token never
    // becomes a user reference node.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CURRENT_USER);
    // If both choices fail, the inner section rolls back and the pinned definer_clause reports the
    // error.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop_behavior ::= (RESTRICT | CASCADE)?
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    // Absence of RESTRICT or CASCADE is valid, so the inner result is discarded and this always
    // succeeds.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RESTRICT);
    // At most one of RESTRICT or CASCADE is consumed. A second behavior keyword is left for the
    // caller.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CASCADE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DROP database_schema (IF EXISTS)? catalog_reference
  public static boolean drop_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_catalog_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    result_ = result_ && database_schema(builder_, level_ + 1);
    // The pin falls on element 2, the database_schema part, not on DROP alone. If that part fails,
    // the section returns false without an error, and drop_statement goes on to the next
    // alternative.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_catalog_statement_2(builder_, level_ + 1));
    // The catalog reference is attempted whenever pinned, even if the optional IF EXISTS part
    // reported an error, so recovery keeps building the reference node.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_CATALOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_catalog_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_catalog_statement_2")) return false;
    // The result is ignored because IF EXISTS is optional. On failure, if_exists_clause is
    // expected to leave the input where it was.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_EVENT (IF EXISTS)? event_reference
  public static boolean drop_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must match for the pin. "DROP TABLE" fails here with no error and falls
    // through to the other alternatives.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_EVENT});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_event_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_EVENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_event_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_FUNCTION (IF EXISTS)? function_reference
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_FUNCTION});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_INDEX index_reference MYSQL_ON table_reference
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_INDEX});
    pinned_ = result_; // pin = 2
    // Each report_error_ records a missing piece but lets parsing go on. For "DROP INDEX i t", the
    // missing ON is reported and t is still parsed as a table reference.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_DROP MYSQL_PROCEDURE (IF EXISTS)? procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PROCEDURE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_procedure_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_SERVER (IF EXISTS)? server_reference
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_SERVER});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // drop_index_statement | drop_catalog_statement | drop_table_statement | drop_trigger_statement | drop_view_statement |
  //     drop_event_statement | drop_procedure_statement | drop_function_statement | drop_server_statement | drop_user_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Each alternative pins once its leading keywords match and then returns true even if later
    // parts fail, so the chain stops at the first alternative whose prefix matches. The order only
    // matters before a pin: a failed, unpinned alternative leaves nothing behind, and the next one
    // starts at the same DROP token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    // The frame modifier 1 here differs from the 0 used by the alternatives. MYSQL_DROP_STATEMENT
    // wraps whichever alternative matched.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    // pinned_ is false here, so if every alternative fails, the section is rolled back and
    // drop_statement returns false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  // MYSQL_DROP (MYSQL_TEMPORARY)? MYSQL_TABLE (IF EXISTS)? table_ref_list drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // Only MYSQL_DROP is checked up front; the two-token prefix, including the optional TEMPORARY,
    // is matched inside drop_table_statement_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    result_ = result_ && drop_table_statement_1(builder_, level_ + 1);
    // Element 2 is "(TEMPORARY)? TABLE", so "DROP TEMPORARY" followed by anything other than TABLE
    // fails before the pin and is left to the later alternatives.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlOtherParsing.table_ref_list(builder_, level_ + 1)) && result_;
    // drop_behavior always returns true, so a missing RESTRICT or CASCADE never adds an error. Any
    // failure here comes from the earlier parts through result_.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (MYSQL_TEMPORARY)? MYSQL_TABLE
  private static boolean drop_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = drop_table_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_TEMPORARY)?
  private static boolean drop_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TEMPORARY);
    return true;
  }

  // (IF EXISTS)?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_TRIGGER (IF EXISTS)? trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_TRIGGER});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_USER user_reference drop_user_statement_3
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_USER});
    // After DROP USER is pinned, a bad user reference is reported, and drop_user_statement_3 is
    // still attempted for the rest of the statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
}
