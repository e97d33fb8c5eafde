package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Parser rules for H2 DDL fragments.
 */
public class H2DdlParsing {

  /**
   * Shared recovery predicate handed to table_element's exit_section_. It only delegates, so the
   * skipping rules live in comma_paren_semicolon_recover.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_){
      return H2GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // simple_expression | NULL
  private static boolean referential_action_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NULL is tried only when parseSimpleExpression fails here. The marker is rolled back as a
    // whole if neither alternative matches.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = consumeToken(builder_, H2_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * rename_to_clause
   * 	: RENAME TO identifier
   */
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!nextTokenIs(builder_, H2_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin = 1: once the pin point is matched the section is committed, and a missing identifier is
    // reported as an error instead of letting the caller try other rules.
    result_ = consumeTokens(builder_, 1, H2_RENAME, H2_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2_RENAME_TO_CLAUSE, result_, pinned_, null);
    // Returning true when pinned stops callers from backtracking over a half-written clause such
    // as "RENAME TO" with no name.
    return result_ || pinned_;
  }

  /*
   * restart_with_clause
   * 	: RESTART WITH NUMBER
   */
  static boolean restart_with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restart_with_clause")) return false;
    if (!nextTokenIs(builder_, H2_RESTART)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, H2_RESTART, H2_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // A null element type means no node of its own; the tokens stay children of the caller's node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * salt_hash_clause
   * 	: SALT expr HASH expr
   */
  public static boolean salt_hash_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "salt_hash_clause")) return false;
    if (!nextTokenIs(builder_, H2_SALT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_SALT);
    pinned_ = result_; // pin = 1
    // From here on each step runs even if an earlier one failed, because the parse call is
    // evaluated before "&& result_". For "SALT x y" the missing HASH is reported, and parsing then
    // goes on to y.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_HASH)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, H2_SALT_HASH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * scale_and_precision
   *   : LEFT_PAREN NUMBER (COMMA NUMBER)? RIGHT_PAREN
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The optional scale part always returns true, so report_error_ never fires on it.
    result_ = pinned_ && report_error_(builder_, scale_and_precision_2(builder_, level_ + 1)) && result_;
    // The last step has no report_error_, but exit_section_ still reports the missing RIGHT_PAREN
    // because the section is pinned.
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA NUMBER)?
  private static boolean scale_and_precision_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2")) return false;
    // Optional group: its result is ignored, and an absent ", NUMBER" is not an error.
    scale_and_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA NUMBER
  private static boolean scale_and_precision_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2_0")) return false;
    boolean result_ = false;
    // Not pinned. For "(10,)" the comma is rolled back together with the marker, and the error
    // then falls on the comma as a missing RIGHT_PAREN.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * selectivity_clause
   * 	: SELECTIVITY LEFT_PAREN NUMBER RIGHT_PAREN
   */
  static boolean selectivity_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "selectivity_clause")) return false;
    if (!nextTokenIs(builder_, H2_SELECTIVITY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_SELECTIVITY);
    pinned_ = result_; // pin = 1
    // A missing LEFT_PAREN is reported, but NUMBER and RIGHT_PAREN are still attempted so
    // "SELECTIVITY 5)" keeps its number.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * table_constraint
   *   : check_constraint_definition
   *   | unique_constraint_definition
   *   | primary_key_definition
   *   | foreign_key_definition
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Constraints come before column_definition in table_element. Swapping the order could let
    // column_definition claim tokens that begin a constraint.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * table_element
   *   : table_constraint
   *   | column_definition
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // On failure, tokens are skipped according to the shared recover predicate, so one broken
    // element does not end the whole list.
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /*
   * table_element_list
   *   : LEFT_PAREN (table_element (COMMA table_element?)*)? RIGHT_PAREN
   */
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The body is optional, so "()" is accepted and only RIGHT_PAREN can still fail.
    result_ = result_ && report_error_(builder_, table_element_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (table_element (COMMA table_element?)*)?
  private static boolean table_element_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1")) return false;
    table_element_list_1_0(builder_, level_ + 1);
    return true;
  }

  // table_element (COMMA table_element?)*
  private static boolean table_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The first element pins the list, so a bad later part still returns true. "(,)" fails here:
    // the leading comma is not an element, and RIGHT_PAREN is then expected.
    result_ = table_element(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_element_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA table_element?)*
  private static boolean table_element_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_element_list_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, which guards against spinning forever at
      // one position.
      if (!empty_element_parsed_guard_(builder_, "table_element_list_1_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA table_element?
  private static boolean table_element_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    // The element after a comma is optional, so "(a INT,)" and "(a INT,,b INT)" are both accepted
    // without error.
    result_ = result_ && table_element_list_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_element?
  private static boolean table_element_list_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1_0_1")) return false;
    table_element(builder_, level_ + 1);
    return true;
  }

  /*
   * table_option
   * 	: ENGINE string
   * 	| NOT PERSISTENT
   * 	| TRANSACTIONAL
   */
  static boolean table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_option_0(builder_, level_ + 1);
    // Pin 0: NOT without PERSISTENT does not match, and the whole option fails.
    if (!result_) result_ = parseTokens(builder_, 0, H2_NOT, H2_PERSISTENT);
    if (!result_) result_ = consumeToken(builder_, H2_TRANSACTIONAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENGINE string
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_ENGINE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * trigger_action
   * 	: INSERT | UPDATE | DELETE | SELECT | ROLLBACK
   */
  static boolean trigger_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_action")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_INSERT);
    if (!result_) result_ = consumeToken(builder_, H2_UPDATE);
    if (!result_) result_ = consumeToken(builder_, H2_DELETE);
    if (!result_) result_ = consumeToken(builder_, H2_SELECT);
    if (!result_) result_ = consumeToken(builder_, H2_ROLLBACK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * truncate_table_statement
   *    	: TRUNCATE TABLE table_reference
   */
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin = 2: the statement commits only at the second token, so TRUNCATE without TABLE fails
    // quietly and the caller can try other statements.
    result_ = consumeTokens(builder_, 2, H2_TRUNCATE, H2_TABLE);
    pinned_ = result_; // pin = 2
    // The reference is parsed as SQL_TABLE_REFERENCE, so the name resolves as a table.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, H2_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * type_element
   * 	: built-in type keywords, tried in order; the compound forms
   * 	  are parsed by the numbered type_element_* helpers
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    // "<type>" is the name shown in "expected" messages when no alternative matches.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    // First match wins. A plain keyword placed before a numbered helper that starts with the same
    // keyword would take the keyword alone and hide the longer form, so keep the helpers ahead of
    // any such keyword.
    result_ = consumeToken(builder_, H2_INT2);
    if (!result_) result_ = consumeToken(builder_, H2_INTEGER);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT4);
    if (!result_) result_ = consumeToken(builder_, H2_SIGNED);
    if (!result_) result_ = consumeToken(builder_, H2_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, H2_BIT);
    if (!result_) result_ = consumeToken(builder_, H2_BOOL);
    if (!result_) result_ = consumeToken(builder_, H2_TINYINT);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT8);
    if (!result_) result_ = consumeToken(builder_, H2_YEAR);
    if (!result_) result_ = consumeToken(builder_, H2_BIGINT);
    if (!result_) result_ = type_element_13(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    if (!result_) result_ = type_element_15(builder_, level_ + 1);
    if (!result_) result_ = type_element_16(builder_, level_ + 1);
    if (!result_) result_ = type_element_17(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT4);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT8);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT);
    if (!result_) result_ = consumeToken(builder_, H2_REAL);
    if (!result_) result_ = consumeToken(builder_, H2_DATETIME);
    if (!result_) result_ = type_element_23(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_TIME);
    if (!result_) result_ = consumeToken(builder_, H2_DATE);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLDATETIME);
    if (!result_) result_ = type_element_27(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_OTHER);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = type_element_33(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_UUID);
    if (!result_) result_ = consumeToken(builder_, H2_ARRAY);
    // Not pinned and no recovery. On failure the marker is dropped and the caller sees false with
    // nothing consumed.
    exit_section_(builder_, level_, marker_, H2_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

}
