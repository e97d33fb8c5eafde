package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for Oracle DDL. Every rule takes the builder and a nesting level and returns
 * whether it matched; each helper named rule_N parses one part of the grammar in the comment above
 * it.
 */
public class OraDdlParsing {
  // REPEAT INTERVAL value_expression
  private static boolean mv_log_purge_part2_1(PsiBuilder builder_, int level_) {
    // Every rule checks the level first, so grammar that nests too deeply fails instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_REPEAT, ORA_INTERVAL);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    // A null element type makes this section a plain group; its tokens end up in whatever node the
    // caller builds.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NESTED TABLE nested_table_target_clause
  //   [ LOCAL | GLOBAL ]
  //   STORE AS table_reference
  //   [ ( { ( object_properties ) | physical_property | column_property }* ) ]
  //   [ RETURN AS { LOCATOR | VALUE } ]
  public static boolean nested_table_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition")) return false;
    // A cheap look at the next token rejects input that cannot start this rule before any marker
    // is opened.
    if (!nextTokenIs(builder_, ORA_NESTED)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && nested_table_target_clause(builder_, level_ + 1);
    // LOCAL or GLOBAL may appear only between the target clause and STORE AS. This rule has no
    // pin, so a failure anywhere from here on rolls back the whole definition.
    result_ = result_ && nested_table_definition_3(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && nested_table_definition_7(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_NESTED_TABLE_DEFINITION, result_);
    return result_;
  }

  // [ LOCAL | GLOBAL ]
  private static boolean nested_table_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_3")) return false;
    // The result is ignored because the part is optional. Leaving out LOCAL/GLOBAL is valid and
    // consumes nothing.
    nested_table_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // LOCAL | GLOBAL
  private static boolean nested_table_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOCAL);
    if (!result_) result_ = consumeToken(builder_, ORA_GLOBAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ( { ( object_properties ) | physical_property | column_property }* ) ]
  private static boolean nested_table_definition_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7")) return false;
    nested_table_definition_7_0(builder_, level_ + 1);
    return true;
  }

  // ( { ( object_properties ) | physical_property | column_property }* )
  private static boolean nested_table_definition_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The list inside may be empty, so "()" is accepted here.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && nested_table_definition_7_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // { ( object_properties ) | physical_property | column_property }*
  private static boolean nested_table_definition_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!nested_table_definition_7_0_1_0(builder_, level_ + 1)) break;
      // pos_ lets the guard end the loop when an iteration consumed no tokens. Without it, an
      // alternative that matches empty input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "nested_table_definition_7_0_1", pos_)) break;
    }
    return true;
  }

  // ( object_properties ) | physical_property | column_property
  private static boolean nested_table_definition_7_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised object_properties is tried first. When it fails, its section is rolled
    // back so the next alternative starts at the same token.
    result_ = nested_table_definition_7_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = column_property(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( object_properties )
  private static boolean nested_table_definition_7_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ RETURN AS { LOCATOR | VALUE } ]
  private static boolean nested_table_definition_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8")) return false;
    nested_table_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // RETURN AS { LOCATOR | VALUE }
  private static boolean nested_table_definition_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_RETURN, ORA_AS);
    result_ = result_ && nested_table_definition_8_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCATOR | VALUE
  private static boolean nested_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOCATOR);
    if (!result_) result_ = consumeToken(builder_, ORA_VALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ( COLUMN_VALUE | column_short_reference ) [ substitutable_column_clause ]
  public static boolean nested_table_target_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<nested table target clause>");
    result_ = nested_table_target_clause_0(builder_, level_ + 1);
    // Once COLUMN_VALUE or a column reference has matched, the rule is pinned. It then reports
    // success even if later parts fail, so callers do not backtrack past it. The optional part
    // below always returns true unless the level guard trips.
    pinned_ = result_;
    result_ = result_ && nested_table_target_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_NESTED_TABLE_TARGET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN_VALUE | column_short_reference
  private static boolean nested_table_target_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COLUMN_VALUE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ substitutable_column_clause ]
  private static boolean nested_table_target_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause_1")) return false;
    substitutable_column_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // { EXCLUDING | INCLUDING}NEW VALUES
  static boolean new_values_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_values_clause")) return false;
    // Both starting keywords are listed so the quick check passes for either one. The order does
    // not matter because each alternative is a single token.
    if (!nextTokenIs(builder_, "", ORA_EXCLUDING, ORA_INCLUDING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = new_values_clause_0(builder_, level_ + 1);
    // The clause is pinned after the keyword, so INCLUDING or EXCLUDING without NEW VALUES is kept
    // as an error rather than rolled back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_NEW, ORA_VALUES));
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXCLUDING | INCLUDING
  private static boolean new_values_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_values_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE DATABASE database_option*
  public static boolean nodef_create_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Only CREATE followed by DATABASE pins the statement. A bare CREATE fails here and leaves
    // other CREATE statements free to match.
    result_ = consumeTokens(builder_, 2, ORA_CREATE, ORA_DATABASE);
    pinned_ = result_;
    result_ = result_ && nodef_create_database_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_NODEF_CREATE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // database_option*
  private static boolean nodef_create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_statement_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Zero options is valid, so "CREATE DATABASE" alone builds a complete node.
      if (!database_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "nodef_create_database_statement_2", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE MATERIALIZED VIEW LOG ON
  //   table_reference
  //   { physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE }*
  //   parallel_clause?
  //   table_partitioning_clause?
  //   materialized_view_log_with_options_clause?
  //   mv_log_purge_clause?
  public static boolean nodef_create_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // CREATE has already been checked by nextTokenIs, but it must still be consumed before the
    // four-keyword tail.
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && nodef_create_materialized_view_log_statement_1(builder_, level_ + 1);
    // The pin comes after the whole CREATE MATERIALIZED VIEW LOG ON prefix. Any prefix that
    // differs rolls back, so other CREATE rules can still try it.
    pinned_ = result_;
    // A missing table name fails result_ but not pinned_, so the node is still built and the parts
    // after it still run.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The part is called before "&& result_". Java evaluates left to right, so this part still
    // parses after an earlier failure as long as the prefix was pinned. Reordering the operands
    // would skip all later clauses after the first error. Example: a bad table name followed by a
    // valid CACHE still consumes the CACHE.
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_6(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_. Like the other optional parts, it returns
    // false only when the level guard trips.
    result_ = pinned_ && nodef_create_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MATERIALIZED VIEW LOG ON
  private static boolean nodef_create_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    // The four keywords are grouped in their own section so that a partial match is rolled back
    // before the caller decides on the pin.
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG, ORA_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // { physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE }*
  private static boolean nodef_create_materialized_view_log_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!nodef_create_materialized_view_log_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "nodef_create_materialized_view_log_statement_3", pos_)) break;
    }
    return true;
  }

  // physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = physical_attribute(builder_, level_ + 1);
    // TABLESPACE must be followed by a tablespace reference. If it is not, this alternative rolls
    // back and logging_clause and CACHE/NOCACHE are tried from the same token.
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean nodef_create_materialized_view_log_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parallel_clause?
  private static boolean nodef_create_materialized_view_log_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_4")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // table_partitioning_clause?
  private static boolean nodef_create_materialized_view_log_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_5")) return false;
    table_partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // materialized_view_log_with_options_clause?
  private static boolean nodef_create_materialized_view_log_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_6")) return false;
    materialized_view_log_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // mv_log_purge_clause?
  private static boolean nodef_create_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_7")) return false;
    mv_log_purge_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // non_dml_trigger_tail_0 ON non_dml_trigger_tail_2
  static boolean non_dml_trigger_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No element type is given, so the trigger tail adds no node of its own. The ON keyword and
    // both sides attach to the caller's trigger node.
    result_ = non_dml_trigger_tail_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ON);
    result_ = result_ && non_dml_trigger_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // non_dml_trigger_tail_0_0 | non_dml_trigger_tail_0_1
  private static boolean non_dml_trigger_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = non_dml_trigger_tail_0_0(builder_, level_ + 1);
    // The second alternative runs only when the first has failed and its section has been rolled
    // back.
    if (!result_) result_ = non_dml_trigger_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
