package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Recursive-descent rules for PostgreSQL DDL. Each rule returns whether it matched. level_ grows
 * by one per nested call, so recursion_guard_ can stop runaway nesting before the stack does.
 */
public class PgDdlParsing {

  // DROP member_object
  private static boolean alter_extension_statement_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_extension_statement_3_3")) return false;
    boolean result_ = false;
    // Plain section: if member_object fails, exit_section_ rewinds past DROP, leaving the input as
    // it was for the caller's other alternatives.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_DROP);
    result_ = result_ && member_object(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER FOREIGN DATA WRAPPER FOREIGN_DATA_WRAPPER_REFERENCE ( owner_to_clause | handler_no_handler | rename_to_clause | ( validator_no_validator )? ( options_clause )? )
  public static boolean alter_foreign_data_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement")) return false;
    // Cheap look-ahead rejects other statements before any marker is opened.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The 3 is the pin. Once ALTER FOREIGN DATA has matched, the statement is committed, and a
    // missing WRAPPER is reported as an error rather than failing the rule.
    result_ = consumeTokens(builder_, 3, PG_ALTER, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    // From here on, this rule returns true even when later parts fail. Errors are reported inside
    // the node, so parsing carries on after the statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE));
    // pinned_ comes first and result_ last, so the tail is still parsed after a bad reference.
    // Swapping the operands would short-circuit and skip it.
    result_ = pinned_ && alter_foreign_data_wrapper_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_FOREIGN_DATA_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // owner_to_clause | handler_no_handler | rename_to_clause | alter_foreign_data_wrapper_statement_5_3
  private static boolean alter_foreign_data_wrapper_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters. The last alternative can match empty input, so this rule never fails, and any
    // alternative placed after it would be unreachable.
    result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = handler_no_handler(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_data_wrapper_statement_5_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( validator_no_validator )? ( options_clause )?
  private static boolean alter_foreign_data_wrapper_statement_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parts are optional, so the sequence succeeds with nothing consumed, e.g. "ALTER FOREIGN
    // DATA WRAPPER w" with no action after it.
    result_ = alter_foreign_data_wrapper_statement_5_3_0(builder_, level_ + 1);
    result_ = result_ && alter_foreign_data_wrapper_statement_5_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( validator_no_validator )?
  private static boolean alter_foreign_data_wrapper_statement_5_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5_3_0")) return false;
    // The result is ignored: an absent clause consumes nothing and still counts as a match.
    validator_no_validator(builder_, level_ + 1);
    return true;
  }

  // ( options_clause )?
  private static boolean alter_foreign_data_wrapper_statement_5_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5_3_1")) return false;
    options_clause(builder_, level_ + 1);
    return true;
  }

  // ALTER FOREIGN TABLE ( if_exists_clause )? TABLE_REFERENCE alter_foreign_table_statement_5
  public static boolean alter_foreign_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 3: the statement commits after ALTER FOREIGN TABLE. A later failure is reported inside
    // this node instead of letting another ALTER rule try the input.
    result_ = consumeTokens(builder_, 3, PG_ALTER, PG_FOREIGN, PG_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && alter_foreign_table_statement_5(builder_, level_ + 1) && result_;
    // The node gets the same element type as a plain ALTER TABLE, so consumers of the tree see
    // both as one kind.
    exit_section_(builder_, level_, marker_, PG_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( if_exists_clause )?
  private static boolean alter_foreign_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // alter_foreign_table_statement_list | RENAME ( COLUMN )? COLUMN_REFERENCE TO IDENTIFIER | RENAME TO IDENTIFIER | SET SCHEMA SCHEMA_REFERENCE
  private static boolean alter_foreign_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_foreign_table_statement_list(builder_, level_ + 1);
    // Both this alternative and the next begin with RENAME. Neither is pinned, so a failed attempt
    // here rewinds to RENAME and the next one starts from it again.
    if (!result_) result_ = alter_foreign_table_statement_5_1(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_5_2(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_5_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RENAME ( COLUMN )? COLUMN_REFERENCE TO IDENTIFIER
  private static boolean alter_foreign_table_statement_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RENAME);
    result_ = result_ && alter_foreign_table_statement_5_1_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_TO);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_5_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_1_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // RENAME TO IDENTIFIER
  private static boolean alter_foreign_table_statement_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no commit point. Any missing token fails the whole alternative, and the section
    // rewinds.
    result_ = consumeTokens(builder_, 0, PG_RENAME, PG_TO);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET SCHEMA SCHEMA_REFERENCE
  private static boolean alter_foreign_table_statement_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_SET, PG_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ADD ( COLUMN )? COLUMN_REFERENCE type_element ( NULL | NOT NULL )?
  //   | DROP ( COLUMN )? ( if_exists_clause )? COLUMN_REFERENCE ( RESTRICT | CASCADE )?
  //   | ALTER ( COLUMN )? COLUMN_REFERENCE alter_foreign_table_statement_action_2_3
  //   | owner_clause
  //   | options_clause
  static boolean alter_foreign_table_statement_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ADD, DROP and ALTER alternatives pin on their first keyword. Once one matches, the rest
    // are never tried and any missing parts are reported as errors. For example, "ALTER x" without
    // an action still returns true.
    result_ = alter_foreign_table_statement_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_1(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_2(builder_, level_ + 1);
    if (!result_) result_ = owner_clause(builder_, level_ + 1);
    if (!result_) result_ = options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( COLUMN )? COLUMN_REFERENCE type_element ( NULL | NOT NULL )?
  private static boolean alter_foreign_table_statement_action_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ADD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_action_0_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // The trailing NULL / NOT NULL is optional, so it never turns a match into a failure.
    result_ = pinned_ && alter_foreign_table_statement_action_0_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_action_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // ( NULL | NOT NULL )?
  private static boolean alter_foreign_table_statement_action_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0_4")) return false;
    alter_foreign_table_statement_action_0_4_0(builder_, level_ + 1);
    return true;
  }

  // NULL | NOT NULL
  private static boolean alter_foreign_table_statement_action_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NULL);
    // NULL is tried first. With pin 1, NOT followed by anything other than NULL still commits and
    // reports the missing NULL. parseTokens rewinds only when NOT itself is absent.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( COLUMN )? ( if_exists_clause )? COLUMN_REFERENCE ( RESTRICT | CASCADE )?
  private static boolean alter_foreign_table_statement_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DROP);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_action_1_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, alter_foreign_table_statement_action_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    // The RESTRICT / CASCADE suffix is optional, so it never adds a failure.
    result_ = pinned_ && alter_foreign_table_statement_action_1_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_action_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // ( if_exists_clause )?
  private static boolean alter_foreign_table_statement_action_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ( RESTRICT | CASCADE )?
  private static boolean alter_foreign_table_statement_action_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_4")) return false;
    alter_foreign_table_statement_action_1_4_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean alter_foreign_table_statement_action_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RESTRICT);
    if (!result_) result_ = consumeToken(builder_, PG_CASCADE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER ( COLUMN )? COLUMN_REFERENCE alter_foreign_table_statement_action_2_3
  private static boolean alter_foreign_table_statement_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ALTER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_action_2_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_foreign_table_statement_action_2_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_action_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // set_data TYPE type_element | TYPE type_element | DROP NOT NULL
  //   | alter_foreign_table_statement_action_2_3_3 | alter_foreign_table_statement_action_2_3_4 | options_clause
  private static boolean alter_foreign_table_statement_action_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Once set_data matches, that alternative pins, so the SET alternative further down is not
    // tried for the same input.
    result_ = alter_foreign_table_statement_action_2_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_2_3_1(builder_, level_ + 1);
    // Pin 1: DROP alone commits this alternative. DROP followed by anything but NOT NULL is
    // reported here, and the remaining alternatives are skipped.
    if (!result_) result_ = parseTokens(builder_, 1, PG_DROP, PG_NOT, PG_NULL);
    if (!result_) result_ = alter_foreign_table_statement_action_2_3_3(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_2_3_4(builder_, level_ + 1);
    if (!result_) result_ = options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_data TYPE type_element
  private static boolean alter_foreign_table_statement_action_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_data(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_TYPE));
    // type_element is still parsed after a missing TYPE, so the type is recovered into the tree
    // next to the reported error.
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TYPE type_element
  private static boolean alter_foreign_table_statement_action_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TYPE);
    pinned_ = result_;
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SET alter_foreign_table_statement_action_2_3_3_1
  private static boolean alter_foreign_table_statement_action_2_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // SET pins. A SET followed by an unrecognised option is reported here instead of being handed
    // on to options_clause.
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_;
    result_ = result_ && alter_foreign_table_statement_action_2_3_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
