package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Parser rules for MySQL DDL statements: the ALTER statements (catalog, function, procedure,
 * server, event, and the dispatcher for all of them), along with their helper rules.
 */
public class MysqlDdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlDdlParsing");

  /**
   * ON (UPDATE | DELETE) followed by one referential action, for example ON DELETE SET NULL.
   */
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Cheap lookahead that fails before any marker is opened when the statement cannot start here.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, MYSQL_ACTION_RULE_OPTION, result_);
    return result_;
  }

  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CASCADE);
    // SET NULL is matched as a pair. If SET is not followed by NULL, this section's marker rolls
    // back and RESTRICT is tried next.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_SET, MYSQL_NULL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_RESTRICT);
    // NO ACTION is matched as a pair, like SET NULL.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_NO, MYSQL_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALL | partition_ref_list
  static boolean all_or_partition_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_or_partition_ref_list")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER database_schema (alter_database_specification | catalog_reference (alter_database_specification | upgrade_data_directory_option))
  public static boolean alter_catalog_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_catalog_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && database_schema(builder_, level_ + 1);
    // Pinning only after database_schema means ALTER followed by something else fails cleanly,
    // leaving the dispatcher free to try the other ALTER forms.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_catalog_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_ALTER_CATALOG_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule reports success so the caller does not backtrack. Any errors after the
    // pin stay inside the MYSQL_ALTER_CATALOG_STATEMENT node.
    return result_ || pinned_;
  }

  // alter_database_specification | catalog_reference (alter_database_specification | upgrade_data_directory_option)
  private static boolean alter_catalog_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_catalog_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Without a catalog name, charset and collate options follow ALTER DATABASE/SCHEMA directly. A
    // name allows either those options or the upgrade option.
    result_ = alter_database_specification(builder_, level_ + 1);
    if (!result_) result_ = alter_catalog_statement_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // catalog_reference (alter_database_specification | upgrade_data_directory_option)
  private static boolean alter_catalog_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_catalog_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && alter_catalog_statement_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_specification | upgrade_data_directory_option
  private static boolean alter_catalog_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_catalog_statement_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_database_specification(builder_, level_ + 1);
    if (!result_) result_ = upgrade_data_directory_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (default_charset_option | default_collate_option)+
  static boolean alter_database_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_specification")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // One-or-more: the first option is required and fails the rule if absent; any further options
    // are taken by the loop.
    result_ = alter_database_specification_0(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_database_specification_0(builder_, level_ + 1)) break;
      // Stops the loop if an option succeeded without consuming tokens, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_database_specification", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // default_charset_option | default_collate_option
  private static boolean alter_database_specification_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_specification_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER definer_clause? EVENT event_reference on_schedule_clause? on_completion_preserve_clause? rename_to_clause?
  //   enable_disable_event_clause? comment_clause? (DO pl_statement)?
  public static boolean alter_event_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = alter_event_statement_0(builder_, level_ + 1);
    // The event name comes right after EVENT; the rule pins once it is parsed.
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, alter_event_statement_2(builder_, level_ + 1));
    // After the pin, each remaining part is still parsed even if an earlier one failed. This lets
    // the parser recover and keep building the node, while result_ records whether everything
    // matched.
    result_ = pinned_ && report_error_(builder_, alter_event_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_event_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_event_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_event_statement_6(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_. Its failure is passed to exit_section_
    // together with the pinned flag.
    result_ = pinned_ && alter_event_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ALTER_EVENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALTER definer_clause? EVENT
  private static boolean alter_event_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_event_statement_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_EVENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // definer_clause?
  private static boolean alter_event_statement_0_1(PsiBuilder builder_, int level_) {
    // Optional wrapper: always returns true. A missing definer clause is not an error.
    if (!recursion_guard_(builder_, level_, "alter_event_statement_0_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // on_schedule_clause?
  private static boolean alter_event_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_2")) return false;
    on_schedule_clause(builder_, level_ + 1);
    return true;
  }

  // on_completion_preserve_clause?
  private static boolean alter_event_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_3")) return false;
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // rename_to_clause?
  private static boolean alter_event_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_4")) return false;
    rename_to_clause(builder_, level_ + 1);
    return true;
  }

  // enable_disable_event_clause?
  private static boolean alter_event_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_5")) return false;
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean alter_event_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_6")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // (DO pl_statement)?
  private static boolean alter_event_statement_7(PsiBuilder builder_, int level_) {
    // Optional wrapper: a missing DO body is not an error. A DO without a valid pl_statement is
    // rolled back by alter_event_statement_7_0.
    if (!recursion_guard_(builder_, level_, "alter_event_statement_7")) return false;
    alter_event_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // DO pl_statement
  private static boolean alter_event_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_DO);
    // The event body is parsed with the procedural-language grammar, so any pl_statement is
    // accepted here.
    result_ = result_ && MysqlPlParsing.pl_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER FUNCTION function_reference routine_characteristic*
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both ALTER and FUNCTION must match before the rule pins. ALTER alone leaves result_ false,
    // so the dispatcher can still try the next alternative.
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_FUNCTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    result_ = pinned_ && alter_function_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ALTER_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // routine_characteristic*
  private static boolean alter_function_statement_3(PsiBuilder builder_, int level_) {
    // Zero-or-more: always returns true, so a function with no characteristics is still valid.
    if (!recursion_guard_(builder_, level_, "alter_function_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!MysqlPlParsing.routine_characteristic(builder_, level_ + 1)) break;
      // Same empty-match guard as in alter_database_specification. It keeps a zero-length
      // routine_characteristic from looping forever.
      if (!empty_element_parsed_guard_(builder_, "alter_function_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // ALTER PROCEDURE procedure_reference routine_characteristic*
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both ALTER and PROCEDURE must match before the rule pins, as in alter_function_statement.
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && alter_procedure_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ALTER_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // routine_characteristic*
  private static boolean alter_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!MysqlPlParsing.routine_characteristic(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_procedure_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // ALTER SERVER server_reference OPTIONS '(' server_option (',' server_option)* ')'
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both ALTER and SERVER must match before the rule pins. After that, each missing part of
    // OPTIONS ( ... ) is reported but parsing continues to the closing paren.
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_SERVER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_OPTIONS)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, server_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_server_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ALTER_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' server_option)*
  private static boolean alter_server_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_6")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // If a ',' is not followed by a server_option, this section fails and its marker rolls back
      // the comma. The comma is then left for the RIGHT_PAREN check in the caller to report.
      if (!alter_server_statement_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_server_statement_6", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' server_option
  private static boolean alter_server_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && server_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_catalog_statement | alter_function_statement | alter_procedure_statement | alter_table_statement |
  //                                alter_view_statement | alter_user_statement | alter_event_statement |
  //                                alter_server_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    // Alternatives are tried in this order, and the first to return true wins. A pinned
    // alternative returns true once its leading elements match, even if the rest fails, so later
    // alternatives are never reached for that input. Reordering these calls changes which
    // statement type such input is parsed as.
    Marker marker_ = enter_section_(builder_, level_, 1, null);
    result_ = alter_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_event_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    // The dispatcher never pins. If no alternative matched, it returns false and the marker is
    // dropped.
    exit_section_(builder_, level_, marker_, MYSQL_ALTER_STATEMENT, result_, false, null);
    return result_;
  }
}
