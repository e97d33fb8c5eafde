package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {

  // ADD MAPPING FOR type_element_list WITH dictionary (COMMA dictionary)*
  private static boolean alter_text_search_configuration_instruction_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting gets too deep. The rule then fails instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 1, only ADD must match. A missing MAPPING or FOR is then reported as an error, and
    // the clause still returns true, so no other instruction alternative is tried.
    result_ = consumeTokens(builder_, 1, PG_ADD, PG_MAPPING, PG_FOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_list(builder_, level_ + 1));
    // The call goes before the trailing result_, so WITH and the dictionary list are still parsed
    // after an earlier part fails once ADD has pinned. This keeps error recovery going through the
    // rest of the clause.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_WITH)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE)) && result_;
    result_ = pinned_ && alter_text_search_configuration_instruction_0_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_0_6")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_text_search_configuration_instruction_0_6_0(builder_, level_ + 1)) break;
      // The guard breaks the loop when an iteration consumed no tokens, so an element that
      // succeeds on empty input cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "alter_text_search_configuration_instruction_0_6", pos_)) break;
    }
    // Zero repetitions are valid, so the list tail always succeeds. A lone dictionary before the
    // list is enough.
    return true;
  }

  private static boolean alter_text_search_configuration_instruction_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_0_6_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The comma pins the element. A trailing comma with no dictionary after it is reported, but
    // the element still succeeds, and the next loop pass stops at the missing comma.
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALTER MAPPING (FOR type_element_list (REPLACE ... WITH ... | WITH ...) | REPLACE ... WITH ...)
  private static boolean alter_text_search_configuration_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, PG_ALTER, PG_MAPPING);
    pinned_ = result_;
    // The body after ALTER MAPPING is a plain choice without report_error_. If neither FOR nor
    // REPLACE follows, result_ turns false, but the pin still returns true.
    result_ = result_ && alter_text_search_configuration_instruction_1_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_text_search_configuration_instruction_1_2_0(builder_, level_ + 1);
    // Ordered choice: the FOR form is tried first. REPLACE without FOR is only reached when FOR is
    // absent, because a matched FOR pins and never falls through.
    if (!result_) result_ = alter_text_search_configuration_instruction_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_FOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_list(builder_, level_ + 1));
    result_ = pinned_ && alter_text_search_configuration_instruction_1_2_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REPLACE is tried before WITH. Both branches pin on their first token, so exactly one of them
    // consumes input.
    result_ = alter_text_search_configuration_instruction_1_2_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_configuration_instruction_1_2_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_REPLACE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_WITH)) && result_;
    // The last reference is not wrapped in report_error_. Its failure clears result_, but the pin
    // still makes the section return true.
    result_ = pinned_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_WITH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && alter_text_search_configuration_instruction_1_2_0_2_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_text_search_configuration_instruction_1_2_0_2_1_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_text_search_configuration_instruction_1_2_0_2_1_2", pos_)) break;
    }
    return true;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_REPLACE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_WITH)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DROP MAPPING if_exists_clause? FOR type_element_list
  private static boolean alter_text_search_configuration_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, PG_DROP, PG_MAPPING);
    pinned_ = result_;
    // The optional IF EXISTS sits between MAPPING and FOR. Its helper never fails, so
    // report_error_ here never fires.
    result_ = result_ && report_error_(builder_, alter_text_search_configuration_instruction_2_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_FOR)) && result_;
    // The list comes last and is not wrapped, so a missing type list is reported by exit_section_
    // through the pin.
    result_ = pinned_ && type_element_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_2_2")) return false;
    // The result is ignored on purpose: the clause is optional, and absence is not an error.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER TEXT SEARCH CONFIGURATION PgQualifiedIdentifierTok alter_text_search_configuration_instruction
  public static boolean alter_text_search_configuration_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_statement")) return false;
    // A cheap look-ahead. Input not starting with ALTER is rejected before any marker is created.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The pin argument equals the number of keywords, so all four must match before this statement
    // commits. ALTER TEXT SEARCH DICTIONARY or PARSER input fails here without errors, and the
    // caller can try the other statements.
    result_ = consumeTokens(builder_, 4, PG_ALTER, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE));
    result_ = pinned_ && alter_text_search_configuration_instruction(builder_, level_ + 1) && result_;
    // Only the statement-level sections pass an element type. The helper sections pass null and
    // add no node of their own.
    exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_CONFIGURATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN PgIdentifier opt_value (COMMA PgIdentifier opt_value)* RIGHT_PAREN
  //                                                      | rename_to_clause
  //                                                      | owner_to_clause
  //                                                      | set_schema_clause
  static boolean alter_text_search_dictionary_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised option list is tried first and pins on LEFT_PAREN. After an opening
    // parenthesis, the rename, owner and schema clauses are never tried.
    result_ = alter_text_search_dictionary_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN PgIdentifier opt_value (COMMA PgIdentifier opt_value)* RIGHT_PAREN
  private static boolean alter_text_search_dictionary_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // After LEFT_PAREN, every later part is attempted even if an earlier one fails. This lets the
    // parser reach RIGHT_PAREN and resync there.
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, opt_value(builder_, level_ + 1)) && result_;
    // The repeated part is wrapped in report_error_ even though the loop always returns true. So
    // this wrapper never reports.
    result_ = pinned_ && report_error_(builder_, alter_text_search_dictionary_instruction_0_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_, so its absence is reported when the
    // pinned section exits.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA PgIdentifier opt_value)*
  private static boolean alter_text_search_dictionary_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction_0_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_text_search_dictionary_instruction_0_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_text_search_dictionary_instruction_0_3", pos_)) break;
    }
    return true;
  }

  // COMMA PgIdentifier opt_value
  private static boolean alter_text_search_dictionary_instruction_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction_0_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    // opt_value is called even if the identifier failed, because the comma already pinned this
    // element.
    result_ = pinned_ && opt_value(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER TEXT SEARCH DICTIONARY PgQualifiedIdentifierTok alter_text_search_dictionary_instruction
  public static boolean alter_text_search_dictionary_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 4, PG_ALTER, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && alter_text_search_dictionary_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_DICTIONARY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER TEXT SEARCH PARSER PgQualifiedIdentifierTok rename_to_clause | set_schema_clause
  public static boolean alter_text_search_parser_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_parser_statement")) return false;
    // Both start tokens are accepted because the second alternative is a bare set_schema_clause
    // with no ALTER TEXT SEARCH PARSER prefix in front of it.
    if (!nextTokenIs(builder_, "<alter text search parser statement>", PG_ALTER, PG_SET)) return false;
    boolean result_ = false;
    // _COLLAPSE_ and the quoted name shape the section's node and its error message. The choice
    // itself has no pin, so failing both alternatives returns false.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<alter text search parser statement>");
    result_ = alter_text_search_parser_statement_0(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_PARSER_STATEMENT, result_, false, null);
    return result_;
  }

  // ALTER TEXT SEARCH PARSER PgQualifiedIdentifierTok rename_to_clause
  private static boolean alter_text_search_parser_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_parser_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no pin. A partial match such as ALTER TEXT SEARCH followed by another keyword
    // rolls back completely, so set_schema_clause can still be tried from the same position.
    result_ = consumeTokens(builder_, 0, PG_ALTER, PG_TEXT, PG_SEARCH, PG_PARSER);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    result_ = result_ && rename_to_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
