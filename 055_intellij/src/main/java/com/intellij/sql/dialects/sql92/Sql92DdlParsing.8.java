package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Static recursive-descent rules for SQL-92 DDL. Each rule calls recursion_guard_ first, passes
 * level_ + 1 to the rules it calls, and returns false without consuming anything when it does not
 * match.
 */
public class Sql92DdlParsing {

  /**
   * Recovery rule handed to exit_section_ in table_element. After a broken element, tokens are
   * skipped up to a comma, parenthesis or semicolon, so the rest of the list is still parsed.
   */
  static final Parser comma_paren_semicolon_recover_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return Sql92GeneratedParser.comma_paren_semicolon_recover(builder_, level_+1);
    }
  };

  // authorization_clause?
  private static boolean schema_name_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_clause_1_1")) return false;
    // The result is ignored because the clause is optional. A missing AUTHORIZATION clause still
    // counts as a match.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. A failed attempt is rolled back
    // before the next one starts.
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_constraint_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint_attribute")) return false;
    // Fails fast on the first token before a marker is created. Both alternatives below begin with
    // INITIALLY.
    if (!nextTokenIs(builder_, SQL92_INITIALLY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, SQL92_INITIALLY, SQL92_DEFERRED);
    // The failed DEFERRED attempt has been rolled back, so this retry starts again at INITIALLY.
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_INITIALLY, SQL92_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Constraints are tried before column definitions, so a leading constraint keyword is not
    // taken as a column.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // Not pinned. On failure the recovery parser skips to the next comma, parenthesis or
    // semicolon.
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQL92_LEFT_PAREN);
    // The list is pinned once the opening parenthesis is consumed. From then on it always returns
    // true, and later faults are reported as errors instead of rolling back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the repetition still runs after a bad first
    // element.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
    }
    return true;
  }

  // comma table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQL92_COMMA);
    // A comma pins the iteration, so ", <bad element>" still returns true. The loop goes on
    // because the comma was consumed.
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean temporary_table_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition")) return false;
    if (!nextTokenIs(builder_, SQL92_DECLARE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means every keyword must match in sequence. For example, "DECLARE LOCAL TEMPORARY
    // TABLE MODULE.t (...)" must be followed by a dot and the table name.
    result_ = consumeTokens(builder_, 0, SQL92_DECLARE, SQL92_LOCAL, SQL92_TEMPORARY, SQL92_TABLE, SQL92_MODULE);
    result_ = result_ && consumeToken(builder_, SQL92_DOT);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    result_ = result_ && table_element_list(builder_, level_ + 1);
    // Always true, because ON COMMIT ... ROWS is optional.
    result_ = result_ && temporary_table_definition_8(builder_, level_ + 1);
    // The TEMPORARY_TABLE_DEFINITION node is kept only when every step succeeded. Otherwise the
    // whole statement is rolled back.
    exit_section_(builder_, marker_, SQL92_TEMPORARY_TABLE_DEFINITION, result_);
    return result_;
  }

  // temporary_table_definition_8_0?
  private static boolean temporary_table_definition_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition_8")) return false;
    temporary_table_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT (PRESERVE|DELETE) ROWS
  private static boolean temporary_table_definition_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, SQL92_ON, SQL92_COMMIT);
    result_ = result_ && temporary_table_definition_8_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRESERVE|DELETE
  private static boolean temporary_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition_8_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_PRESERVE);
    // DELETE is tried only after PRESERVE fails.
    if (!result_) result_ = consumeToken(builder_, SQL92_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean time_period(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "time_period")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_YEAR);
    if (!result_) result_ = consumeToken(builder_, SQL92_MONTH);
    if (!result_) result_ = consumeToken(builder_, SQL92_DAY);
    if (!result_) result_ = consumeToken(builder_, SQL92_HOUR);
    if (!result_) result_ = consumeToken(builder_, SQL92_MINUTE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean translation_collation(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "translation_collation")) return false;
    if (!nextTokenIs(builder_, SQL92_TRANSLATION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_TRANSLATION);
    // After TRANSLATION, a translation reference is required. THEN COLLATION is optional.
    result_ = result_ && parseReference(builder_, level_+1, SQL_TRANSLATION_REFERENCE);
    result_ = result_ && translation_collation_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (THEN COLLATION collation_reference)?
  private static boolean translation_collation_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "translation_collation_2")) return false;
    translation_collation_2_0(builder_, level_ + 1);
    return true;
  }

  // THEN COLLATION collation_reference
  private static boolean translation_collation_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "translation_collation_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, SQL92_THEN, SQL92_COLLATION);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLLATION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean translation_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "translation_specification")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXTERNAL('...') is tried first, then IDENTITY, and a bare translation reference last.
    result_ = translation_specification_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_IDENTITY);
    if (!result_) result_ = parseReference(builder_, level_+1, SQL_TRANSLATION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL LEFT_PAREN string RIGHT_PAREN
  private static boolean translation_specification_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "translation_specification_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_EXTERNAL);
    result_ = result_ && consumeToken(builder_, SQL92_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, SQL92_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean triggered_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action")) return false;
    if (!nextTokenIs(builder_, SQL92_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_ON);
    result_ = result_ && triggered_action_1(builder_, level_ + 1);
    result_ = result_ && triggered_action_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE|DELETE
  private static boolean triggered_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_UPDATE);
    if (!result_) result_ = consumeToken(builder_, SQL92_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CASCADE |SET NULL | SET DEFAULT | NO ACTION
  private static boolean triggered_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_CASCADE);
    // Without a pin, a SET that is not followed by NULL is rolled back, so SET DEFAULT can still
    // match.
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_SET, SQL92_NULL);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_SET, SQL92_DEFAULT);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_NO, SQL92_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Type alternatives are tried in order; user_type is the last fallback.
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    // "<type>" is the name used in the error when no alternative matches.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_INTEGER);
    if (!result_) result_ = type_element_8(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_SMALLINT);
    if (!result_) result_ = type_element_10(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_REAL);
    // Pin 1: a lone DOUBLE still counts as a match, and the missing PRECISION is reported as an
    // error.
    if (!result_) result_ = parseTokens(builder_, 1, SQL92_DOUBLE, SQL92_PRECISION);
    if (!result_) result_ = consumeToken(builder_, SQL92_DATE);
    if (!result_) result_ = type_element_14(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_INT);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    // No pin and no recovery, so a type that does not match leaves the input untouched for the
    // caller.
    exit_section_(builder_, level_, marker_, SQL92_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // type_element_0_0 type_element_0_1, pinned once the first part matches
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_0_0(builder_, level_ + 1);
    // Once type_element_0_0 matches, this returns true even if type_element_0_1 fails.
    // type_element then tries no further alternatives.
    pinned_ = result_;
    result_ = result_ && type_element_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element_0_0_0 | type_element_0_0_1 | type_element_0_0_2
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_element_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
