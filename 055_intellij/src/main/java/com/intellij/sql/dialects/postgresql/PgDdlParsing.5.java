package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  /**
   * Adapters so p_list can call these rules as a Parser. Each adds one to the nesting level, as a
   * direct call would.
   */
  static final GeneratedParserUtilBase.Parser index_storage_parameter_assignment_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
        return index_storage_parameter_assignment(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser index_storage_parameter_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
        return index_storage_parameter(builder_, level_ + 1);
    }
  };

  // alter_foreign_table_statement_action_2_3_3_1_0 | attribute_option_list | NOT NULL
  private static boolean alter_foreign_table_statement_action_2_3_3_1(final PsiBuilder builder_, final int level_) {
    // Returns false past the builder's maximum nesting depth, so deeply nested input fails instead
    // of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_3_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. Because this branch pins on
    // STATISTICS, STATISTICS with no number counts as a match and the later alternatives are never
    // tried.
    result_ = alter_foreign_table_statement_action_2_3_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = attribute_option_list(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    // A null element type builds no node. On failure the section is rolled back, so a failed
    // alternative leaves no consumed tokens behind.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATISTICS number
  private static boolean alter_foreign_table_statement_action_2_3_3_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_3_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_STATISTICS);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Once STATISTICS is consumed the section is pinned. A missing number is then reported as an
    // error instead of rolling back, and the method still returns true.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET attribute_option_list
  private static boolean alter_foreign_table_statement_action_2_3_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_RESET);
    pinned_ = result_; // pin = 1
    result_ = result_ && attribute_option_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_foreign_table_statement_action (COMMA alter_foreign_table_statement_action)*
  static boolean alter_foreign_table_statement_list(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = alter_foreign_table_statement_action(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A single action with no commas is a complete list. Once the first action matched, failures
    // in the tail are reported, not rolled back.
    result_ = result_ && alter_foreign_table_statement_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA alter_foreign_table_statement_action)*
  private static boolean alter_foreign_table_statement_list_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_foreign_table_statement_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position. Without it a match
      // that consumes nothing would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_foreign_table_statement_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true and never rolls back.
    return true;
  }

  // COMMA alter_foreign_table_statement_action
  private static boolean alter_foreign_table_statement_list_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    // After a COMMA the section is pinned, so a trailing comma with no action gives an error and
    // still counts as an iteration.
    result_ = result_ && alter_foreign_table_statement_action(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_function_instruction_0 | rename_to_clause | owner_to_clause | set_schema_clause
  static boolean alter_function_instruction(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = alter_function_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_action+ RESTRICT?
  private static boolean alter_function_instruction_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = alter_function_instruction_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_function_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // function_action+
  private static boolean alter_function_instruction_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = function_action(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    // The first function_action is required. The loop runs only if it matched, so
    // "function_action+" needs at least one action.
    while (result_) {
      if (!function_action(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_function_instruction_0_0", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean alter_function_instruction_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0_1")) return false;
    // RESTRICT is optional, so this returns true whether or not it was consumed.
    consumeToken(builder_, PG_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // ALTER FUNCTION function_reference function_prototype alter_function_instruction
  public static boolean alter_function_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    // Cheap rejection before any marker is created. Every statement here starts with ALTER.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The 2 is the pin position passed to consumeTokens, so both ALTER and FUNCTION must match
    // before pinned_ is set.
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_FUNCTION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // Each later part is still parsed once the statement is pinned, even if an earlier part
    // failed. pinned_ must stay first and result_ last: with result_ first, one error would skip
    // every part after it.
    result_ = pinned_ && report_error_(builder_, function_prototype(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_function_instruction(builder_, level_ + 1) && result_;
    // The node is built as PG_ALTER_FUNCTION_STATEMENT even when later parts failed, as long as
    // the statement is pinned.
    exit_section_(builder_, level_, marker_, PG_ALTER_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_group_instruction_0 | alter_group_instruction_1 | rename_to_clause
  static boolean alter_group_instruction(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_instruction")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = alter_group_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_group_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD USER user_ref_list
  private static boolean alter_group_instruction_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin position 1: the result depends on consumeTokens treating ADD as the committing token.
    result_ = consumeTokens(builder_, 1, PG_ADD, PG_USER);
    pinned_ = result_; // pin = 1
    result_ = result_ && user_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DROP USER user_ref_list
  private static boolean alter_group_instruction_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, PG_DROP, PG_USER);
    pinned_ = result_; // pin = 1
    result_ = result_ && user_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER GROUP group_reference alter_group_instruction
  public static boolean alter_group_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_GROUP);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE));
    result_ = pinned_ && alter_group_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // rename_to_clause |
  //                           alter_index_instruction_1 |
  //                           alter_index_instruction_2
  static boolean alter_index_instruction(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // rename_to_clause is tried before the SET and RESET forms. Its position matters only if two
    // alternatives can start with the same token.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_index_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_index_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (TABLESPACE tablespace_reference | list of index_storage_parameter_assignment)
  private static boolean alter_index_instruction_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_index_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLESPACE tablespace_reference | list of index_storage_parameter_assignment
  private static boolean alter_index_instruction_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_1_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // If TABLESPACE is present the first branch pins and succeeds even with a bad reference. The
    // storage parameter list is only tried when TABLESPACE is absent.
    result_ = alter_index_instruction_1_1_0(builder_, level_ + 1);
    // Tried only when the TABLESPACE branch did not start, for example SET followed by a parameter
    // list.
    if (!result_) result_ = PgGeneratedParser.p_list(builder_, level_ + 1, index_storage_parameter_assignment_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean alter_index_instruction_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET list of index_storage_parameter
  private static boolean alter_index_instruction_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_RESET);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, index_storage_parameter_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER INDEX if_exists_clause? index_reference alter_index_instruction
  public static boolean alter_index_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && alter_index_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_index_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_2")) return false;
    // The clause is optional, so its result is ignored and parsing goes on to the index reference.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER PROCEDURAL? LANGUAGE language_reference (rename_to_clause | owner_to_clause)
  public static boolean alter_language_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_language_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_ALTER);
    result_ = result_ && alter_language_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    // The pin sits on LANGUAGE, the third element, not on ALTER. A bare ALTER or ALTER PROCEDURAL
    // then rolls back, so other ALTER statements can still be tried at that position.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE));
    result_ = pinned_ && alter_language_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_LANGUAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROCEDURAL?
  private static boolean alter_language_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_language_statement_1")) return false;
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // rename_to_clause | owner_to_clause
  private static boolean alter_language_statement_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_language_statement_4")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER LARGE OBJECT NUMBER owner_to_clause
  public static boolean alter_large_object_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_large_object_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Three keywords with pin position 2. consumeTokens decides how a missing OBJECT after ALTER
    // LARGE is handled.
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_LARGE, PG_OBJECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && owner_to_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_LARGE_OBJECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
}
