package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Parser rules for HSQLDB DDL statements.
 */
public class HsqlDdlParsing {
  /* ********************************************************** */
  // "CREATE" ("MEMORY"|"CACHED"|("GLOBAL"|"LOCAL") "TEMPORARY")? ("TEXT")? "TABLE" table_reference
  //          (create_table_as_subquery|table_element_list) table_option_clause?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops parsing past its depth limit, so every nested call here passes level_
    // + 1.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    // This lookahead returns false before any marker is opened when the next token is not CREATE,
    // which lets other CREATE rules be tried on the same input.
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, HSQL_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Once the table reference has parsed, the statement is committed. Later failures are reported
    // inside this node instead of letting the caller try another rule.
    pinned_ = result_;
    // report_error_ flags a missing body but lets parsing go on, and result_ stays false so the
    // node is marked incomplete.
    result_ = result_ && report_error_(builder_, create_table_statement_5(builder_, level_ + 1));
    // pinned_ comes first, so the option clause is tried only after a pin. It sits before result_
    // so it is still parsed after a failed body. Being optional, it never turns the result false.
    result_ = pinned_ && create_table_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    // A pinned rule returns true even with errors. For example, "CREATE TABLE t" with no body
    // still returns true, with an error recorded.
    return result_ || pinned_;
  }

  // ("MEMORY"|"CACHED"|("GLOBAL"|"LOCAL") "TEMPORARY")?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // The result is ignored because the group is optional. A mismatch consumes nothing and the
    // wrapper always returns true.
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // "MEMORY"|"CACHED"|("GLOBAL"|"LOCAL") "TEMPORARY"
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement_1_0_0(builder_, level_ + 1);
    // The GLOBAL/LOCAL TEMPORARY form is tried only after both MEMORY and CACHED fail.
    if (!result_) result_ = create_table_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "MEMORY"|"CACHED"
  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_MEMORY);
    if (!result_) result_ = consumeToken(builder_, HSQL_CACHED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("GLOBAL"|"LOCAL") "TEMPORARY"
  private static boolean create_table_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TEMPORARY);
    // A failed section is rolled back, so GLOBAL or LOCAL without TEMPORARY leaves those tokens
    // unconsumed for the optional group to skip.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "GLOBAL"|"LOCAL"
  private static boolean create_table_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, HSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("TEXT")?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    // TEXT may follow any storage or temporary prefix, and its absence never fails the rule.
    consumeToken(builder_, HSQL_TEXT);
    return true;
  }

  // create_table_as_subquery|table_element_list
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The subquery form is tried first, and the element list is only the fallback.
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_option_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    // The option clause may be absent, so this wrapper always returns true.
    table_option_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TRANSLATION" translation_reference "FOR" character_set_specification
  //          "TO" character_set_specification "FROM" (specific_ref_clause|translation_reference)
  public static boolean create_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    // The pin falls after the translation reference. From here on, a missing FOR, TO, FROM or
    // character set is reported while the remaining parts are still parsed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    // Putting pinned_ first and result_ last means this part is parsed even when an earlier part
    // failed. That keeps later tokens inside the statement node.
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    // The source may be a specific_ref_clause or another translation reference, and
    // specific_ref_clause is tried first.
    result_ = pinned_ && create_translation_statement_8(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TRANSLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // specific_ref_clause|translation_reference
  private static boolean create_translation_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = specific_ref_clause(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "CREATE" "TRIGGER" trigger_reference ("BEFORE"|"AFTER"|"INSTEAD" "OF") ("INSERT"|"DELETE"|"UPDATE" ("OF" column_list)?)
  //          trigger_on_clause trigger_before_clause? trigger_referencing_clause? ("FOR" "EACH" ("ROW"|"STATEMENT"))?
  //          triggered_when_clause? trigger_body_statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRIGGER);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The statement is committed after the trigger name. Timing, event, ON clause and the optional
    // clauses are each reported separately when they fail.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The body is required. A missing body makes result_ false but the rule still returns true
    // because it is pinned.
    result_ = pinned_ && trigger_body_statement(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "BEFORE"|"AFTER"|"INSTEAD" "OF"
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, HSQL_AFTER);
    // INSTEAD must be followed by OF, and the two are matched as one unit after BEFORE and AFTER
    // fail.
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_INSTEAD, HSQL_OF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "INSERT"|"DELETE"|"UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_UPDATE);
    // The OF column list is optional, so a bare UPDATE always succeeds here.
    result_ = result_ && create_trigger_statement_4_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("OF" column_list)?
  private static boolean create_trigger_statement_4_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1")) return false;
    create_trigger_statement_4_2_1_0(builder_, level_ + 1);
    return true;
  }

  // "OF" column_list
  private static boolean create_trigger_statement_4_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_OF);
    // The column list is parsed by the shared rule in HsqlGeneratedParser.
    result_ = result_ && HsqlGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trigger_before_clause?
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    trigger_before_clause(builder_, level_ + 1);
    return true;
  }

  // trigger_referencing_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    trigger_referencing_clause(builder_, level_ + 1);
    return true;
  }

  // ("FOR" "EACH" ("ROW"|"STATEMENT"))?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // "FOR" "EACH" ("ROW"|"STATEMENT")
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FOR EACH must be followed by ROW or STATEMENT. Otherwise the whole group rolls back and the
    // optional wrapper still succeeds.
    result_ = consumeTokens(builder_, 0, HSQL_FOR, HSQL_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "ROW"|"STATEMENT"
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_ROW);
    if (!result_) result_ = consumeToken(builder_, HSQL_STATEMENT_TOKEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // triggered_when_clause?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TYPE" type_reference "AS" type_element
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TYPE);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // After the type name is parsed, a missing AS is reported but type_element is still parsed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_AS));
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "CREATE" "USER" user_reference "PASSWORD" string_literal ("ADMIN")?
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_USER);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The statement is committed once the user reference parses. A missing PASSWORD keyword is
    // reported without abandoning the rule.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_PASSWORD));
    // The password must be a string literal. If it is missing, that is reported and ADMIN is still
    // tried.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("ADMIN")?
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    // ADMIN is optional, and its absence never fails the statement.
    consumeToken(builder_, HSQL_ADMIN);
    return true;
  }

}
