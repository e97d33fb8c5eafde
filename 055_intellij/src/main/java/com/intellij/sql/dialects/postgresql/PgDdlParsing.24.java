package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Each public method parses one PostgreSQL DROP form. A false return means the rule did not match,
 * so the caller may try another DROP rule from the same position.
 */
public class PgDdlParsing {

  //drop_event_trigger_statement: DROP EVENT TRIGGER if_exists_clause?
  //    trigger_reference cascade_restrict?
  public static boolean drop_event_trigger_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops parsing once level_ gets too deep. Every nested call passes level_ +
    // 1, so depth grows with grammar nesting.
    if (!recursion_guard_(builder_, level_, "drop_event_trigger_statement")) return false;
    // Input that does not start with DROP is rejected before any marker or section is opened.
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 3, PG_DROP, PG_EVENT, PG_TRIGGER);
    // Once the keywords up to the pin have matched, the statement is committed. From here on a
    // missing part is reported as an error instead of making the rule fail.
    pinned_ = result_; // pin = 3
    // At this point result_ equals pinned_. Later steps test pinned_ first, so each remaining part
    // still runs after an earlier one failed, and every gap gets its own error.
    result_ = result_ && report_error_(builder_, drop_event_trigger_statement_3(builder_, level_ + 1));
    // result_ goes last in the chain so this part is still parsed after an earlier failure.
    // Putting it first would skip the parse once anything failed.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE)) && result_;
    // The final part is not wrapped in report_error_. Its failure is left for exit_section_ to
    // report.
    result_ = pinned_ && drop_event_trigger_statement_5(builder_, level_ + 1) && result_;
    // Event-trigger drops are built as PG_DROP_TRIGGER_STATEMENT nodes.
    exit_section_(builder_, level_, marker_, PG_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still returns true. The caller keeps the partial node with
    // its errors and does not try other alternatives.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_event_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_event_trigger_statement_3")) return false;
    // The clause's result is ignored because its absence is not a failure. Only the recursion
    // guard can make this return false.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_event_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_event_trigger_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_extension_statement: DROP EXTENSION if_exists_clause?
  //    extension_reference (COMMA extension_reference)* cascade_restrict?
  public static boolean drop_extension_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_EXTENSION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_extension_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_extension_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_extension_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_EXTENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_extension_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA extension_reference)*
  private static boolean drop_extension_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_extension_statement_4_0(builder_, level_ + 1)) break;
      // Ends the loop when an iteration succeeded without moving past pos_. Otherwise the loop
      // would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "drop_extension_statement_4", pos_)) break;
    }
    return true;
  }

  // COMMA extension_reference
  private static boolean drop_extension_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // If no reference follows the comma, the section is rolled back. The comma then stays
    // unconsumed for the rest of the statement to deal with.
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_extension_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_foreign_data_wrapper_statement: DROP FOREIGN DATA WRAPPER if_exists_clause?
  //    fdw_reference cascade_restrict?
  public static boolean drop_foreign_data_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_data_wrapper_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // There are four keywords but the pin is 3. DROP FOREIGN DATA alone commits the statement, and
    // a missing WRAPPER becomes a reported error rather than a mismatch.
    result_ = consumeTokens(builder_, 3, PG_DROP, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, drop_foreign_data_wrapper_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE)) && result_;
    result_ = pinned_ && drop_foreign_data_wrapper_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_FOREIGN_DATA_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_foreign_data_wrapper_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_data_wrapper_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_foreign_data_wrapper_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_data_wrapper_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_foreign_table_statement: DROP FOREIGN TABLE if_exists_clause?
  //    table_reference (COMMA table_reference)* cascade_restrict?
  public static boolean drop_foreign_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 3, PG_DROP, PG_FOREIGN, PG_TABLE);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, drop_foreign_table_statement_3(builder_, level_ + 1));
    // Only the first table reference is required. The rest come through the comma loop, which may
    // match zero times.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_foreign_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_foreign_table_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_FOREIGN_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_foreign_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA table_reference)*
  private static boolean drop_foreign_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_foreign_table_statement_5_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_foreign_table_statement_5", pos_)) break;
    }
    return true;
  }

  // COMMA table_reference
  private static boolean drop_foreign_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_foreign_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_function_statement: DROP FUNCTION if_exists_clause? function_reference function_prototype cascade_restrict?
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_FUNCTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result_;
    // The prototype is parsed after the function name and is wrapped in report_error_ like the
    // reference, so a failure here is reported on the committed statement.
    result_ = pinned_ && report_error_(builder_, function_prototype(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_function_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_function_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_group_statement: DROP GROUP if_exists_clause?
  //    group_reference (COMMA group_reference)*
  public static boolean drop_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_GROUP);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_group_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE)) && result_;
    // DROP GROUP has no cascade_restrict, so the comma list is the final part. It is not wrapped
    // in report_error_.
    result_ = pinned_ && drop_group_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_group_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA group_reference)*
  private static boolean drop_group_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_group_statement_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_group_statement_4", pos_)) break;
    }
    return true;
  }

  // COMMA group_reference
  private static boolean drop_group_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //drop_index_statement: DROP INDEX CONCURRENTLY? if_exists_clause?
  //    index_reference (COMMA index_reference)* cascade_restrict?
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_INDEX);
    pinned_ = result_; // pin = 2
    // The call order fixes the keyword order: CONCURRENTLY must come before the if-exists clause,
    // or it is not recognised.
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, drop_index_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_index_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONCURRENTLY?
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    // The keyword is consumed only when present, and its absence never fails this step.
    consumeToken(builder_, PG_CONCURRENTLY);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA index_reference)*
  private static boolean drop_index_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_index_statement_5_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_index_statement_5", pos_)) break;
    }
    return true;
  }

  // COMMA index_reference
  private static boolean drop_index_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_index_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_language_statement: DROP PROCEDURAL? LANGUAGE if_exists_clause? language_reference cascade_restrict?
  public static boolean drop_language_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_language_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Tokens are consumed one at a time because optional PROCEDURAL sits between DROP and
    // LANGUAGE. consumeTokens only matches a fixed sequence.
    result_ = consumeToken(builder_, PG_DROP);
    result_ = result_ && drop_language_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    // The pin of 3 counts the optional PROCEDURAL slot, so the statement commits only after
    // LANGUAGE. DROP followed by anything else returns false and leaves the input to other DROP
    // rules.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, drop_language_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE)) && result_;
    result_ = pinned_ && drop_language_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_LANGUAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROCEDURAL?
  private static boolean drop_language_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_language_statement_1")) return false;
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_language_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_language_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

}
