package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

// Generated rules of the DB2 procedural-SQL parser: procedure options, condition and SQLSTATE
// references, compound statements, statement names and table-type elements.
public class Db2PlParsing {
  /**
   * Matches a parenthesised number list, for example "(10)" or "(10, 2)". Any missing part rolls
   * back the whole section.
   */
  private static boolean sourced_procedure_option_1_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_+1);
    result_ = result_ && sourced_procedure_option_1_3_1_1_1_2(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean sourced_procedure_option_1_3_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!sourced_procedure_option_1_3_1_1_1_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(builder_, "sourced_procedure_option_1_3_1_1_1_2", pos_)) break;
    }
    // This is zero or more, so it always succeeds, even when no comma follows.
    return true;
  }

  private static boolean sourced_procedure_option_1_3_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean sourced_procedure_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sourced_procedure_option_4_0(builder_, level_+1);
    // MODIFIES or READS must be followed by both SQL and DATA, as in "READS SQL DATA".
    result_ = result_ && consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean sourced_procedure_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = consumeToken(builder_, DB2_READS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean sourced_procedure_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && sourced_procedure_option_7_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean sourced_procedure_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQL);
    // Accepts "NO SQL" or "NO EXTERNAL ACTION". The single-token form is tried first.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sqlstate_or_condition (COMMA sqlstate_or_condition)*
  static boolean specific_condition_compiled_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sqlstate_or_condition(builder_, level_+1);
    result_ = result_ && specific_condition_compiled_value_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA sqlstate_or_condition)*
  private static boolean specific_condition_compiled_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!specific_condition_compiled_value_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "specific_condition_compiled_value_1", pos_)) break;
    }
    return true;
  }

  // COMMA sqlstate_or_condition
  private static boolean specific_condition_compiled_value_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && sqlstate_or_condition(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SPECIFIC synonym reference
  public static boolean specific_synonym_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_synonym_definition")) return false;
    // A cheap lookahead so no marker is created unless SPECIFIC is next.
    if (!nextTokenIs(builder_, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    // The node becomes DB2_SYNONYM_DEFINITION only when the reference parsed. On failure the
    // section is rolled back.
    exit_section_(builder_, marker_, DB2_SYNONYM_DEFINITION, result_);
    return result_;
  }

  /* ********************************************************** */
  // BEGIN COMPOUND (ATOMIC | NOT ATOMIC) STATIC (STOP AFTER FIRST variable_reference STATEMENTS)? embedded_statement_list END COMPOUND
  public static boolean sql_embedded_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement")) return false;
    // Same lookahead shortcut: the rule fails at once unless BEGIN is next.
    if (!nextTokenIs(builder_, DB2_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Both BEGIN and COMPOUND must match before the rule pins. After that, a missing piece is
    // reported as an error rather than making the whole statement backtrack.
    result_ = consumeTokens(builder_, 2, DB2_BEGIN, DB2_COMPOUND);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, sql_embedded_statement_2(builder_, level_+1));
    // The pinned_ && report_error_(...) && result_ order is what lets each later part still be
    // tried after an earlier one failed. Putting result_ first would short-circuit and skip the
    // remaining parts once a single error is recorded.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_STATIC)) && result_;
    result_ = pinned_ && report_error_(builder_, sql_embedded_statement_4(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, embedded_statement_list(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_COMPOUND)) && result_;
    // The marker is closed as DB2_SQL_EMBEDDED_STATEMENT; pinned_ keeps the node even when result_
    // is false.
    exit_section_(builder_, level_, marker_, DB2_SQL_EMBEDDED_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as consumed even when incomplete, so callers keep the partial
    // BEGIN COMPOUND block instead of trying other alternatives.
    return result_ || pinned_;
  }

  // ATOMIC | NOT ATOMIC
  private static boolean sql_embedded_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ATOMIC);
    // ATOMIC alone is tried before NOT ATOMIC. If neither matches, the rule fails and the section
    // consumes nothing.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NOT, DB2_ATOMIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STOP AFTER FIRST variable_reference STATEMENTS)?
  private static boolean sql_embedded_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4")) return false;
    // The clause is optional, so its result is ignored. A partial match such as "STOP AFTER"
    // without FIRST is rolled back by its own section.
    sql_embedded_statement_4_0(builder_, level_+1);
    return true;
  }

  // STOP AFTER FIRST variable_reference STATEMENTS
  private static boolean sql_embedded_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_STOP, DB2_AFTER, DB2_FIRST);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENTS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // statement
  static boolean sql_statement_embedded(PsiBuilder builder_, int level_) {
    // The level is raised so the depth guard inside statement still counts this step.
    return Db2GeneratedParser.statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // SQLEXCEPTION | SQLWARNING | NOT FOUND
  static boolean sqlexception_or_warning(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlexception_or_warning")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQLEXCEPTION);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLWARNING);
    // NOT FOUND needs both tokens. NOT on its own does not match.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NOT, DB2_FOUND);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQLSTATE VALUE? string | <<sql_type Reference 'DB2_CONDITION_REFERENCE'>>
  static boolean sqlstate_or_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The SQLSTATE literal form is tried before falling back to a condition name reference.
    result_ = sqlstate_or_condition_0(builder_, level_+1);
    if (!result_) result_ = parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQLSTATE VALUE? string
  private static boolean sqlstate_or_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // With VALUE optional, "SQLSTATE '01000'" and "SQLSTATE VALUE '01000'" are both accepted.
    result_ = consumeTokenFast(builder_, DB2_SQLSTATE);
    result_ = result_ && sqlstate_or_condition_0_1(builder_, level_+1);
    result_ = result_ && parseString(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE?
  private static boolean sqlstate_or_condition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0_1")) return false;
    // The result is ignored because VALUE may be absent.
    consumeTokenFast(builder_, DB2_VALUE);
    return true;
  }

  /* ********************************************************** */
  // statement_name_definition (COMMA statement_name_definition)* STATEMENT
  static boolean statement_declarations(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_declarations")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one name is required, and the list must end with the STATEMENT keyword, for example
    // "s1, s2 STATEMENT".
    result_ = statement_name_definition(builder_, level_+1);
    result_ = result_ && statement_declarations_1(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENT_TOKEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA statement_name_definition)*
  private static boolean statement_declarations_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_declarations_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!statement_declarations_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "statement_declarations_1", pos_)) break;
    }
    return true;
  }

  // COMMA statement_name_definition
  private static boolean statement_declarations_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_declarations_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && statement_name_definition(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<sql_type Reference 'DB2_STATEMENT_REFERENCE'>>
  public static boolean statement_name_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_name_definition")) return false;
    boolean result_ = false;
    // The frame name "<statement name definition>" is what error messages show when the reference
    // is missing.
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement name definition>");
    result_ = parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    // Not pinned, so a failed reference leaves no DB2_STATEMENT_NAME_DEFINITION node.
    exit_section_(builder_, level_, marker_, DB2_STATEMENT_NAME_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // (ROW|TABLE) LEFT_PAREN column_intype_definition (AS LOCATOR)? (COMMA column_intype_definition (AS LOCATOR)?)* RIGHT_PAREN
  public static boolean table_type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element")) return false;
    // Only ROW or TABLE can start this element. Otherwise the rule fails before creating a marker,
    // and the frame name is used in the expected-token message.
    if (!nextTokenIs(builder_, "<table type element>", DB2_ROW, DB2_TABLE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<table type element>");
    result_ = table_type_element_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && column_intype_definition(builder_, level_+1);
    // AS LOCATOR may follow each column separately. Here it applies only to the first column; the
    // loop below handles the rest.
    result_ = result_ && table_type_element_3(builder_, level_+1);
    result_ = result_ && table_type_element_4(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    // The node type is DB2_TYPE_ELEMENT for both ROW and TABLE forms. Nothing is pinned, so any
    // failure drops the whole element.
    exit_section_(builder_, level_, marker_, DB2_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // ROW|TABLE
  private static boolean table_type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS LOCATOR)?
  private static boolean table_type_element_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_3")) return false;
    // Optional: the result is ignored, so this always returns true whether or not AS LOCATOR is
    // present.
    parseTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

  // (COMMA column_intype_definition (AS LOCATOR)?)*
  private static boolean table_type_element_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each iteration must start with a comma. The loop ends at the first position where no comma
      // follows.
      if (!table_type_element_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_type_element_4", pos_)) break;
    }
    return true;
  }

  // COMMA column_intype_definition (AS LOCATOR)?
  private static boolean table_type_element_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && column_intype_definition(builder_, level_+1);
    result_ = result_ && table_type_element_4_0_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS LOCATOR)?
  private static boolean table_type_element_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0_2")) return false;
    parseTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

}
