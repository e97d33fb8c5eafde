package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

public class DerbyDdlParsing {
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // The recover rule is called one level deeper so the recursion guard counts it like any
      // other nested rule.
      return DerbyGeneratedParser.comma_paren_semicolon_recover(builder_, level_+1);
    }
  };
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    // Fails once nesting exceeds the guard's depth limit, so deeply nested input cannot overflow
    // the stack.
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice: the first alternative that matches wins, so the order of these calls decides
    // which rule claims a given input.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    // With result_ false the marker rolls back everything the alternatives consumed. With true it
    // is dropped and makes no node of its own.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /* ********************************************************** */
  // table_constraint | column_definition, recovering with comma_paren_semicolon_recover_parser_
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Constraints are tried before column_definition, so input both could accept is parsed as a
    // table constraint.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // On failure, the comma_paren_semicolon_recover rule runs as the section exits. It lets a
    // malformed element be skipped without breaking the surrounding list.
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }
  /* ********************************************************** */
  // '(' table_element (',' table_element)* ')' {pin=1}
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Cheap early exit: without '(' the rule fails before any marker is created.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // The pinned_ test comes first and result_ last, so once '(' is consumed the remaining parts
    // are still attempted after an earlier part has failed, and each failure is reported rather
    // than ending the rule.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' has been consumed this returns true even when result_ is false. The caller sees a
    // match whose errors are already reported, so it tries no other alternative.
    return result_ || pinned_;
  }
  // (',' table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Records where the repetition starts, for the empty-iteration guard below.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
      // The guard position is reset after each successful iteration, so every pass is checked
      // against its own start.
      pos_ = current_position_(builder_);
    }
    return true;
  }
  // ',' table_element {pin=1}
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Pinned on the comma: "a, )" still counts as a match with an error, and the loop moves on
    // because the comma advanced the position.
    return result_ || pinned_;
  }
  /* ********************************************************** */
  // 'DELETE' | 'INSERT' | 'REFERENCES' [column_list_as_ref_list] | 'SELECT' [column_list_as_ref_list] | 'TRIGGER' | 'UPDATE' [column_list_as_ref_list]
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_DELETE);
    if (!result_) result_ = consumeToken(builder_, DERBY_INSERT);
    if (!result_) result_ = table_privilege_2(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_TRIGGER);
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'REFERENCES' [column_list_as_ref_list]
  private static boolean table_privilege_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_REFERENCES);
    result_ = result_ && table_privilege_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // [column_list_as_ref_list]
  private static boolean table_privilege_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // Optional column list: the result is ignored, so "REFERENCES" alone is accepted.
    return true;
  }
  // 'SELECT' [column_list_as_ref_list]
  private static boolean table_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_SELECT);
    result_ = result_ && table_privilege_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // [column_list_as_ref_list]
  private static boolean table_privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }
  // 'UPDATE' [column_list_as_ref_list]
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // [column_list_as_ref_list]
  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }
  /* ********************************************************** */
  // ('ALL' 'PRIVILEGES' | <<table_privilege>> (','  <<table_privilege>>)*)
  static boolean table_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The "ALL PRIVILEGES" pair is tried first. The single-privilege list is the fallback, for
    // example "SELECT (a, b), DELETE".
    result_ = parseTokens(builder_, 0, DERBY_ALL, DERBY_PRIVILEGES);
    if (!result_) result_ = table_privileges_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // <<table_privilege>> (','  <<table_privilege>>)*
  private static boolean table_privileges_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_privilege(builder_, level_ + 1);
    result_ = result_ && table_privileges_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // (','  <<table_privilege>>)*
  private static boolean table_privileges_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_privileges_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_privileges_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }
  // ','  <<table_privilege>>
  private static boolean table_privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && table_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    // Not pinned, unlike the table element list. A comma with no privilege after it is rolled
    // back, the loop in table_privileges_1_1 ends, and the comma is left for the caller.
    return result_;
  }
  /* ********************************************************** */
  // (('OLD'|'NEW') ['TABLE'|'ROW'] | ('OLD_TABLE'|'NEW_TABLE')) ['AS'] <<parseIdentifier>>
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    // The identifier is required. "OLD AS" alone fails, and the section rolls back.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // The whole match becomes a DERBY_VARIABLE_DEFINITION node. "<trigger variable definition>"
    // names it in error messages. Examples: "OLD ROW AS o", "NEW n", "OLD_TABLE ot".
    exit_section_(builder_, level_, marker_, DERBY_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }
  // ('OLD'|'NEW') ['TABLE'|'ROW'] | ('OLD_TABLE'|'NEW_TABLE')
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = trigger_variable_definition_0_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_variable_definition_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // ('OLD'|'NEW') ['TABLE'|'ROW']
  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = trigger_variable_definition_0_0_0(builder_, level_ + 1);
    // The TABLE/ROW qualifier is optional, so this step never fails once OLD or NEW has matched.
    result_ = result_ && trigger_variable_definition_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'OLD'|'NEW'
  private static boolean trigger_variable_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_OLD);
    if (!result_) result_ = consumeToken(builder_, DERBY_NEW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // ['TABLE'|'ROW']
  private static boolean trigger_variable_definition_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1")) return false;
    trigger_variable_definition_0_0_1_0(builder_, level_ + 1);
    return true;
  }
  // 'TABLE'|'ROW'
  private static boolean trigger_variable_definition_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_TABLE);
    if (!result_) result_ = consumeToken(builder_, DERBY_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'OLD_TABLE'|'NEW_TABLE'
  private static boolean trigger_variable_definition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_OLD_TABLE);
    if (!result_) result_ = consumeToken(builder_, DERBY_NEW_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // ['AS']
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // AS is optional, so its result is ignored.
    consumeToken(builder_, DERBY_AS);
    return true;
  }
  /* ********************************************************** */
  // type_element_general array_type_element?  {pin=1}
  static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_general(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Pinned on the general type. The optional array suffix cannot fail, so any matched base type
    // makes this rule succeed.
    return result_ || pinned_;
  }
  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    array_type_element(builder_, level_ + 1);
    // Absence of an array suffix is not an error.
    return true;
  }
  /* ********************************************************** */
  // ('CHARACTER' |'CHAR') ('VARYING' length_definition | length_definition?) | type_element_char_1
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_char_0(builder_, level_ + 1);
    // Reached only when neither CHARACTER nor CHAR starts the input. Once one of them matches,
    // type_element_char_0 is pinned and returns true.
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }
  // ('CHARACTER' |'CHAR') ('VARYING' length_definition | length_definition?) {pin=1}
  private static boolean type_element_char_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_char_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_char_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // 'CHARACTER' |'CHAR'
  private static boolean type_element_char_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, DERBY_CHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'VARYING' length_definition | length_definition?
  private static boolean type_element_char_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_element_char_0_1_0(builder_, level_ + 1);
    // This fallback always succeeds, so after CHAR or CHARACTER the suffix never fails. "CHAR",
    // "CHAR(10)" and "CHARACTER VARYING(10)" are all accepted.
    if (!result_) result_ = type_element_char_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'VARYING' length_definition {pin=1}
  private static boolean type_element_char_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Pinned on VARYING: "CHAR VARYING" without a length still returns true, with an error. The
    // bare length_definition? branch is then not tried.
    return result_ || pinned_;
  }
  // length_definition?
  private static boolean type_element_char_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }
  /* ********************************************************** */
  // 'MINVALUE' <<parseNumber>>
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_MINVALUE);
    // Not pinned: if no number follows, MINVALUE is rolled back and the rule fails.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
