package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDdlParsing {

  // Four density values separated by commas, for example "density, density, density, density"; if
  // any part is missing, the whole sequence rolls back to the marker.
  private static boolean tesselation_parameters_0_3_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ is too deep, so deeply nested input fails this
    // rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "tesselation_parameters_0_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = density(builder_, level_ + 1);
    // Each step runs only if all earlier ones matched, so the first mismatch skips the rest.
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && density(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && density(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && density(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean tesselation_parameters_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tesselation_parameters_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CELLS_PER_OBJECT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // The value after CELLS_PER_OBJECT = must be a number; anything else rolls back the whole
    // option.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "TEXTIMAGE_ON" ("DEFAULT" | <<reference com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE>>)
  public static boolean textimage_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "textimage_on_clause")) return false;
    // Fails before any marker is opened when the next token cannot start this clause.
    if (!nextTokenIs(builder_, TSQL_TEXTIMAGE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_TEXTIMAGE_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && textimage_on_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TEXTIMAGE_ON_CLAUSE, result_, pinned_, null);
    // Once TEXTIMAGE_ON is consumed the clause returns true even if the filegroup part failed, so
    // callers do not backtrack over it and the error stays inside this element.
    return result_ || pinned_;
  }

  // "DEFAULT" | <<reference com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE>>
  private static boolean textimage_on_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "textimage_on_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DEFAULT);
    // DEFAULT is tried before the reference, so that keyword is never parsed as a filegroup name.
    if (!result_) result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (EXECUTE | EXEC) "AS" (CALLER | "SELF" | <<reference com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE>>)
  public static boolean trigger_execute_as_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_execute_as_clause")) return false;
    // The label names this clause in expected-token messages when neither EXECUTE nor EXEC is
    // next.
    if (!nextTokenIs(builder_, "<trigger execute as clause>", TSQL_EXEC, TSQL_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<trigger execute as clause>");
    result_ = trigger_execute_as_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A missing AS is recorded as an error here without ending the clause, since EXECUTE or EXEC
    // already pinned it.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_AS));
    // The tail is tried whenever the keyword was pinned, even if AS was missing, so CALLER, SELF
    // or a login after a missing AS still gets parsed; result_ then stays false from the AS check.
    result_ = pinned_ && trigger_execute_as_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_TRIGGER_EXECUTE_AS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXECUTE | EXEC
  private static boolean trigger_execute_as_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_execute_as_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CALLER | "SELF" | <<reference com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE>>
  private static boolean trigger_execute_as_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_execute_as_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CALLER);
    if (!result_) result_ = consumeToken(builder_, TSQL_SELF);
    // CALLER and SELF are tried before the login reference, so they are taken as keywords rather
    // than as login names.
    if (!result_) result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "ENCRYPTION"
  //   | <<trigger_execute_as_clause>>
  static boolean trigger_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ENCRYPTION);
    // ENCRYPTION is checked first; otherwise the option must be a full EXECUTE AS clause.
    if (!result_) result_ = trigger_execute_as_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "WITH" <<trigger_option>> ("," <<trigger_option>>)*
  public static boolean trigger_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, trigger_option(builder_, level_ + 1));
    // Runs even when the first option failed, because WITH is already pinned; a failed first
    // option leaves result_ false while later options are still parsed.
    result_ = pinned_ && trigger_with_options_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_TRIGGER_WITH_OPTIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("," <<trigger_option>>)*
  private static boolean trigger_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_with_options_clause_2")) return false;
    int pos_;
    while (true) {
      pos_ = current_position_(builder_);
      if (!trigger_with_options_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, so a zero-width
      // match cannot loop forever.
      if (!empty_element_parsed_guard_(builder_, "trigger_with_options_clause_2", pos_)) break;
    }
    // Zero or more repetitions, so an empty list is still a match.
    return true;
  }

  // "," <<trigger_option>>
  private static boolean trigger_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_with_options_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A trailing comma with no option after it fails this iteration, and the comma is rolled back
    // unconsumed.
    result_ = result_ && trigger_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "TRUNCATE" "TABLE" <<reference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE>>
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 2 the clause pins only when both TRUNCATE and TABLE match; TRUNCATE alone fails and
    // rolls back, leaving the token for other rules.
    result_ = consumeTokens(builder_, 2, TSQL_TRUNCATE, TSQL_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // One of the built-in type alternatives, tried in order, falling back to <<user_type>>
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_BIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_TINYINT);
    if (!result_) result_ = consumeToken(builder_, TSQL_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, TSQL_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, TSQL_INTEGER);
    if (!result_) result_ = consumeToken(builder_, TSQL_INT);
    if (!result_) result_ = consumeToken(builder_, TSQL_BIGINT);
    if (!result_) result_ = type_element_8(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_REAL);
    // With pin 1, DOUBLE alone is accepted once consumed, and a missing PRECISION is reported as
    // an error rather than tried as another alternative.
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_DOUBLE, TSQL_PRECISION);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_12(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_MONEY);
    if (!result_) result_ = consumeToken(builder_, TSQL_SMALLMONEY);
    if (!result_) result_ = consumeToken(builder_, TSQL_TEXT);
    if (!result_) result_ = consumeToken(builder_, TSQL_NTEXT);
    if (!result_) result_ = consumeToken(builder_, TSQL_IMAGE);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATETIME);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_SMALLDATETIME);
    if (!result_) result_ = type_element_21(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, TSQL_HIERARCHYID);
    if (!result_) result_ = consumeToken(builder_, TSQL_SQL_VARIANT);
    if (!result_) result_ = consumeToken(builder_, TSQL_UNIQUEIDENTIFIER);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_CURSOR);
    if (!result_) result_ = consumeToken(builder_, TSQL_SYSNAME);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    // user_type is tried last, so any token matched by a built-in alternative above is parsed as
    // that type and never as a user type.
    if (!result_) result_ = user_type(builder_, level_ + 1);
    // The element itself is never pinned; if every alternative fails, the section rolls back and
    // nothing is consumed.
    exit_section_(builder_, level_, marker_, TSQL_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // ("NUMERIC" | "DECIMAL") <<scale_and_opt_precision>>?
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // type_element_0_1 always returns true, so once NUMERIC or DECIMAL is consumed this returns
    // true whatever follows.
    return result_ || pinned_;
  }

  // "NUMERIC" | "DECIMAL"
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, TSQL_DECIMAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<scale_and_opt_precision>>?
  private static boolean type_element_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0_1")) return false;
    // The result is ignored because the precision part is optional; any partial attempt rolls back
    // inside that rule.
    scale_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // "FLOAT" <<length_definition>>?
  private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_FLOAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_8_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <<length_definition>>?
  private static boolean type_element_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_8_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ("CHAR" | "VARCHAR" | "NCHAR" | "NVARCHAR" ) <<length_definition>>?
  private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_11_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "CHAR" | "VARCHAR" | "NCHAR" | "NVARCHAR"
  private static boolean type_element_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CHAR);
    if (!result_) result_ = consumeToken(builder_, TSQL_VARCHAR);
    if (!result_) result_ = consumeToken(builder_, TSQL_NCHAR);
    if (!result_) result_ = consumeToken(builder_, TSQL_NVARCHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<length_definition>>?
  private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ("BINARY" | "VARBINARY") <<length_definition>>?
  private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_12_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_12_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "BINARY" | "VARBINARY"
  private static boolean type_element_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, TSQL_VARBINARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<length_definition>>?
  private static boolean type_element_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_12_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

}
