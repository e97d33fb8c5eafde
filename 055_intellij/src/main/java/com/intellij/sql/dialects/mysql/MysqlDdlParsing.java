package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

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


  /**
   * Parses the ALGORITHM clause and wraps it in a MYSQL_ALTER_TABLE_ALGORITHM_OPTION node; the
   * shared algorithm_option rule is handed the value list below as a parser.
   */
  public static boolean alter_table_algorithm_option(PsiBuilder builder_, int level_) {
    // Fails the rule instead of recursing further once the nesting level is too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_algorithm_option")) return false;
    // Cheap check, so no marker is created unless the clause starts with ALGORITHM.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALGORITHM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = MysqlGeneratedParser.algorithm_option(builder_, level_ + 1, alter_table_algorithm_option_0_0_parser_);
    // The node is made only when result_ is true; otherwise the marker is rolled back and no
    // tokens stay consumed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_ALTER_TABLE_ALGORITHM_OPTION, result_);
    return result_;
  }

  // MYSQL_DEFAULT | MYSQL_INPLACE | MYSQL_COPY
  static final GeneratedParserUtilBase.Parser alter_table_algorithm_option_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_table_algorithm_option_0_0(builder_, level_ + 1);
    }
  };

  // recovers an instruction at the next comma or semicolon
  static final GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder_, level_ + 1);
    }
  };

  // MYSQL_DEFAULT | MYSQL_INPLACE | MYSQL_COPY
  private static boolean alter_table_algorithm_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_algorithm_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INPLACE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COPY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DROP (((MYSQL_PRIMARY MYSQL_KEY) | ((MYSQL_INDEX | MYSQL_KEY) index_reference) | (MYSQL_FOREIGN MYSQL_KEY constraint_reference) | ((MYSQL_COLUMN)? column_short_reference)))
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DROP);
    pinned_ = result_;
    result_ = result_ && alter_table_drop_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (MYSQL_PRIMARY MYSQL_KEY) | ((MYSQL_INDEX | MYSQL_KEY) index_reference) | (MYSQL_FOREIGN MYSQL_KEY constraint_reference) | ((MYSQL_COLUMN)? column_short_reference)
  private static boolean alter_table_drop_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) result_ = alter_table_drop_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_INDEX | MYSQL_KEY) index_reference
  private static boolean alter_table_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_drop_clause_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_drop_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_FOREIGN MYSQL_KEY constraint_reference
  private static boolean alter_table_drop_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_FOREIGN, MYSQL_KEY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_COLUMN)? column_short_reference
  private static boolean alter_table_drop_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_drop_clause_1_3_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_COLUMN)?
  private static boolean alter_table_drop_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // (table_option+ | partition_instruction | alter_table_drop_clause | alter_table_instruction_3 | alter_table_instruction_4 | alter_table_instruction_5 | alter_table_algorithm_option | alter_table_instruction_7 | alter_table_instruction_8 | alter_table_instruction_9 | (MYSQL_DISABLE MYSQL_KEYS) | (MYSQL_ENABLE MYSQL_KEYS) | alter_table_rename_to_clause | alter_table_instruction_13 | alter_table_instruction_14 | default_collate_option | default_charset_option | (MYSQL_DISCARD MYSQL_TABLESPACE) | (MYSQL_IMPORT MYSQL_TABLESPACE) | MYSQL_FORCE)
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name is used in error messages when nothing here matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
    // Three ADD forms share a prefix and their order matters. Form 3 pins only after seeing INDEX
    // or KEY, and form 4 does not pin, so both fall through on other input. Form 5 pins right
    // after ADD, so it must stay after 4. Otherwise "ADD CONSTRAINT ..." would be claimed as a
    // column definition.
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_algorithm_option(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_DISABLE, MYSQL_KEYS);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_ENABLE, MYSQL_KEYS);
    if (!result_) result_ = alter_table_rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    if (!result_) result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_DISCARD, MYSQL_TABLESPACE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_IMPORT, MYSQL_TABLESPACE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FORCE);
    // On failure, the recovery parser skips to the next comma or semicolon so that the following
    // instruction can still be parsed.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ALTER_TABLE_INSTRUCTION, result_, false, comma_semicolon_recover_parser_);
    return result_;
  }

  // table_option+
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_option(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!table_option(builder_, level_ + 1)) break;
      // Stops the loop if an option succeeded without moving the position; otherwise an option
      // that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ADD alter_table_instruction_3_1 index_definition
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && index_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &(MYSQL_INDEX | MYSQL_KEY)
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ADD table_constraint
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && table_constraint(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ADD alter_table_instruction_5_1 alter_table_instruction_5_2
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_5_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_5_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_COLUMN?
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_5_2_0 | alter_table_instruction_5_2_1
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_5_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_definition alter_table_instruction_5_2_0_1
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_anchor_clause?
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_LEFT_PAREN column_definition alter_table_instruction_5_2_1_2 MYSQL_RIGHT_PAREN
  private static boolean alter_table_instruction_5_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && column_definition(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records an error for a bad tail but lets parsing continue toward the closing
    // parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_5_2_1_2(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the closing parenthesis is still consumed even
    // when the tail before it failed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_table_instruction_5_2_1_2_0*
  private static boolean alter_table_instruction_5_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1_2")) return false;
    boolean result_ = false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_table_instruction_5_2_1_2_0(builder_, level_ + 1)) break;
      // Guards against a loop that does not advance the position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_5_2_1_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    result_ = true;
    return result_;
  }

  // MYSQL_COMMA column_definition
  private static boolean alter_table_instruction_5_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ALTER alter_table_instruction_7_1 column_short_reference alter_table_instruction_7_3
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_table_instruction_7_1(builder_, level_ + 1);
    pinned_ = result_;
    // A missing column reference is reported, but parsing continues.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // alter_table_instruction_7_3 is evaluated before result_, so it runs even after a failed
    // reference, and what follows is still parsed into this node.
    result_ = pinned_ && alter_table_instruction_7_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_COLUMN?
  private static boolean alter_table_instruction_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }


  // SET DEFAULT value_expression | DROP DEFAULT
  private static boolean alter_table_instruction_7_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_7_3_0(builder_, level_ + 1);
    // DROP DEFAULT is tried only when the SET DEFAULT branch returns false. That branch pins after
    // DEFAULT, so "SET DEFAULT" followed by a bad expression never falls through to here.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_DROP, MYSQL_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DEFAULT value_expression
  private static boolean alter_table_instruction_7_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_SET, MYSQL_DEFAULT);
    // Pinning after DEFAULT means a missing or broken value_expression still makes this method
    // return true. The error is kept inside this section, and the caller's other alternative is
    // not tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned, this returns true even if result_ is false. The caller treats the instruction
    // as matched.
    return result_ || pinned_;
  }

  // CHANGE [COLUMN] column_ref column_definition [column_anchor_clause] {pin=2}
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // [COLUMN] is the second element and always succeeds, so the pin takes effect right after
    // CHANGE. For example, "CHANGE" followed by garbage is still claimed by this rule.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHANGE);
    result_ = result_ && alter_table_instruction_8_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // pinned_ comes first and result_ comes last, so column_definition is still parsed after the
    // column reference fails. Putting result_ first would skip the remaining parts after the first
    // error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition(builder_, level_ + 1)) && result_;
    // The anchor clause is optional and always returns true. Here result_ only carries forward the
    // earlier failures.
    result_ = pinned_ && alter_table_instruction_8_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8_1")) return false;
    // The result is ignored because COLUMN is optional. The method reports success whether or not
    // the token was present.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_8_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8_4")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // MODIFY [COLUMN] column_definition [column_anchor_clause] {pin=2}
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MODIFY);
    result_ = result_ && alter_table_instruction_9_1(builder_, level_ + 1);
    // The pin counts the optional [COLUMN], so MODIFY alone is enough to commit to this
    // instruction.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition(builder_, level_ + 1));
    result_ = pinned_ && alter_table_instruction_9_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_9_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9_3")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // ORDER BY no_parens_column_list {pin=2}
  private static boolean alter_table_instruction_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_ORDER, MYSQL_BY);
    // After ORDER BY the instruction is committed. A missing column list is reported here rather
    // than letting other instructions try to match.
    pinned_ = result_; // pin = 2
    result_ = result_ && no_parens_column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONVERT TO char_or_charset charset_ref [collate_clause] {pin=2}
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_CONVERT, MYSQL_TO);
    // The pin lands after TO. A bare CONVERT without TO returns false unpinned.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, char_or_charset(builder_, level_ + 1));
    // charset_ref is attempted even if char_or_charset failed, because result_ is evaluated last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.charset_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_table_instruction_14_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [collate_clause]
  private static boolean alter_table_instruction_14_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_14_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // empty alter_table_instruction (',' alter_table_instruction)* [table_partitions_clause]
  static boolean alter_table_instruction_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_list_0(builder_, level_ + 1);
    // The leading empty element always succeeds, so the list is pinned before any instruction is
    // read. As a result, this method returns true whenever the recursion guard passes, even with
    // no valid instruction.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction(builder_, level_ + 1));
    // Later commas and instructions are still scanned after a failed first instruction, because
    // result_ is checked last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_table_instruction_list_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty
  private static boolean alter_table_instruction_list_0(PsiBuilder builder_, int level_) {
    // Always true, with no guard and nothing consumed. It exists only so that pin = 1 lands before
    // the first real instruction.
    return true;
  }

  // (',' alter_table_instruction)*
  private static boolean alter_table_instruction_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration requires a comma. Because that pair pins on the comma, a trailing comma
      // with no instruction still ends the iteration as consumed.
      if (!alter_table_instruction_list_2_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration advanced nothing, which prevents an endless loop on
      // zero-width matches.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_list_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' alter_table_instruction
  private static boolean alter_table_instruction_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinning on the comma ties the following instruction's errors to this element instead of
    // ending the list early.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [table_partitions_clause]
  private static boolean alter_table_instruction_list_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list_3")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // RENAME (
  //         (INDEX | KEY) index_ref TO unreserved_identifier
  //       | [TO] table_ref
  //     )
  public static boolean alter_table_rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause")) return false;
    // This is a cheap early exit on the lookahead token before any section marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RENAME);
    // After RENAME the clause is committed and always produces a MYSQL_RENAME_TO_CLAUSE node, even
    // if the target is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_rename_to_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INDEX | KEY) index_ref TO unreserved_identifier
  //       | [TO] table_ref
  private static boolean alter_table_rename_to_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The INDEX/KEY form is tried first. If it fails anywhere, for example with no TO, the table
    // form is tried next from the same position, since this section is not pinned.
    result_ = alter_table_rename_to_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_to_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INDEX | KEY) index_ref TO unreserved_identifier
  private static boolean alter_table_rename_to_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_rename_to_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX | KEY
  private static boolean alter_table_rename_to_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO] table_ref
  private static boolean alter_table_rename_to_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional TO lets both "RENAME TO t2" and "RENAME t2" match. In the first, TO is consumed
    // before the table reference.
    result_ = alter_table_rename_to_clause_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO]
  private static boolean alter_table_rename_to_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    return true;
  }

  /* ********************************************************** */
  // ALTER [IGNORE] TABLE table_ref (
  //             table_partitions_clause
  //           | alter_table_instruction_list
  //         ) {pin=2}
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // alter_user_statement and alter_view_statement also start with ALTER. This check only rejects
    // other leading tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALTER);
    // [IGNORE] TABLE forms the second element, so the pin applies only once TABLE is seen. Thus
    // "ALTER USER" or "ALTER VIEW" input returns false unpinned here.
    result_ = result_ && alter_table_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The tail is parsed even when the table reference failed, so that later instructions are
    // still built.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [IGNORE] TABLE
  private static boolean alter_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [IGNORE]
  private static boolean alter_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  // table_partitions_clause
  //           | alter_table_instruction_list
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The standalone partitions clause is tried first. The instruction list comes second, and
    // because the list always succeeds, this method never returns false after the guard.
    result_ = table_partitions_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER USER user_ref (set_password_clause | set_initial_schema_clause)
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must match before the pin. "ALTER" without USER returns false, leaving room
    // for the other ALTER statements.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_USER);
    pinned_ = result_; // pin = 2
    // The user reference is wrapped in report_error_, yet the password or schema clause is still
    // attempted when it fails.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ALTER_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_password_clause | set_initial_schema_clause
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The password clause is tried before the initial schema clause. The first that returns true
    // wins.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER view_definition_tail
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    // This plain section has no pin, so any failure inside view_definition_tail makes the whole
    // statement return false.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_ALTER_VIEW_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // CHARSET | CHARACTER SET | CHAR SET
  static boolean char_or_charset(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_or_charset")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The single CHARSET token is tried first. The two-word forms need both tokens, because pin 0
    // lets a lone CHARACTER or CHAR fail without committing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHARSET);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CHAR, MYSQL_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // charset_clause: <charset clause>
  public static boolean charset_clause(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails without consuming when it is too deep,
    // which bounds recursion through nested expressions.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<charset clause>");
    result_ = char_or_charset(builder_, level_ + 1);
    // The pin falls on the first item. Once CHAR or CHARSET is read, a missing or bad charset name
    // still yields a charset clause, which is reported as an error.
    pinned_ = result_;
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CHARSET_CLAUSE, result_, pinned_, null);
    // Returning pinned_ as well reports success whenever the leading keyword was consumed, even if
    // the rest failed.
    return result_ || pinned_;
  }

  // check_clause
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHECK);
    // Once CHECK is consumed the clause counts as matched: later failures are reported as errors
    // and the method still returns true, so callers never backtrack past a CHECK keyword.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN));
    // Because pinned_ comes first and result_ is tested last, the expression is still parsed after
    // a missing opening parenthesis, so one absent token does not stop the rest of the clause from
    // being read.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    // A missing closing parenthesis leaves result_ false, but the pinned section is still kept and
    // returned as success.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // check_constraint_definition: <constraint>
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Checking the next token fails fast without opening a section. The "<constraint>" label names
    // what was expected in the error reported when neither CHECK nor CONSTRAINT follows.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", new IElementType[]{MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_CONSTRAINT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    // The name part comes first, so CONSTRAINT name CHECK (...) and a bare CHECK (...) both reach
    // the check clause.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // collate_clause
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    // After COLLATE the clause is committed; a missing collation name becomes an error inside the
    // clause instead of a failed match.
    pinned_ = result_; // pin = 1
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLLATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_definition <column alias definition>
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // After the opening parenthesis the list is committed. For example, "(a, b" still returns
    // true, with the missing closing parenthesis reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The tail is parsed even when the first alias failed, so "(, b)" still reads b as an alias.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // The loop stops if an iteration consumed no tokens, which prevents an endless loop on input
      // that matches nothing.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    // Zero repetitions are valid, so a single alias with no commas is accepted.
    return true;
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // A comma commits to one more alias; "(a,)" reports the missing alias and does not backtrack
    // before the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_anchor_clause: <column anchor clause>
  public static boolean column_anchor_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_anchor_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<column anchor clause>", new IElementType[]{MysqlTypes.MYSQL_AFTER, MysqlTypes.MYSQL_FIRST})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<column anchor clause>");
    // FIRST stands alone; otherwise AFTER must be followed by a column reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = column_anchor_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_ANCHOR_CLAUSE, result_, false, null);
    return result_;
  }

  // AFTER column short reference
  private static boolean column_anchor_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_anchor_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AFTER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_definition: <column definition>
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<column definition>");
    // This lookahead runs before anything is consumed, so a line starting with CONSTRAINT, KEY or
    // INDEX fails here with no input taken, and it is not read as a column named after that
    // keyword.
    result_ = column_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The pin falls on the second item, the column name. Before it, a failure returns false with
    // nothing kept, so alternatives can be tried; after it, a bad type still yields a column
    // definition with an error.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1));
    // The option loop always succeeds, so a column with a type and no options is complete; it
    // still runs when the type failed so trailing options are parsed.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_option(builder_, level_ + 1)) break;
      // The loop ends on the first token that starts no column option; an iteration that consumed
      // nothing also ends it.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
    }
    return true;
  }

  // column_foreign_key_definition
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Only REFERENCES can begin this definition, as the token check above ensures.
    result_ = foreign_key_references_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_FOREIGN_KEY_DEFINITION, result_);
    return result_;
  }

  // column_format_clause
  public static boolean column_format_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_format_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLUMN_FORMAT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMN_FORMAT);
    // Once COLUMN_FORMAT is read, a value other than FIXED, DYNAMIC or DEFAULT is an error inside
    // the clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_format_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_FORMAT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FIXED|DYNAMIC|DEFAULT
  private static boolean column_format_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_format_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIXED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DYNAMIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(CONSTRAINT | KEY | INDEX) constraint_name_condition
  static boolean column_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = column_name_condition_0(builder_, level_ + 1);
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(CONSTRAINT | KEY | INDEX)
  private static boolean column_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The negation turns a keyword match into a failure; with the section opened as a predicate,
    // the tokens read by the inner rule are not kept in either case.
    result_ = !column_name_condition_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CONSTRAINT | KEY | INDEX
  private static boolean column_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The fast consume variant suits the lookahead, where only the match result matters.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CONSTRAINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_INDEX);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_not_null_constraint_definition
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT must be followed by NULL; the leading NOT was already confirmed by the token check
    // above.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_NOT, MysqlTypes.MYSQL_NULL});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // column_nullable_constraint_definition
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_NULL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NULL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // column_option: AUTO_INCREMENT|default_clause|column_nullable_constraint_definition|column_not_null_constraint_definition|column_unique_constraint_definition|column_primary_key_definition|comment_clause|column_format_clause|column_foreign_key_definition|extra_timestamp_option
  static boolean column_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins. Each branch either matches on its
    // own leading token or fails without consuming, so reordering does not change which one is
    // chosen.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AUTO_INCREMENT);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_format_clause(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = extra_timestamp_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_primary_key_definition: <constraint>
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", new IElementType[]{MysqlTypes.MYSQL_KEY, MysqlTypes.MYSQL_PRIMARY})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_PRIMARY, MysqlTypes.MYSQL_KEY});
    // Bare KEY is accepted as well as PRIMARY KEY, and both produce a primary key definition.
    // UNIQUE KEY never reaches here, because the unique rule is tried first and consumes its
    // optional KEY.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_PRIMARY_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  // UNIQUE KEY?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNIQUE);
    result_ = result_ && column_unique_constraint_definition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // KEY?
  private static boolean column_unique_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition_1")) return false;
    // KEY is optional, so the result is ignored and the rule always succeeds; "UNIQUE" and "UNIQUE
    // KEY" both match.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    return true;
  }


  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_clause")) return false;
    // A cheap check of the next token before a marker is opened, so input that cannot start this
    // clause costs no section bookkeeping.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COMMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMENT);
    // Once COMMENT is consumed the clause is pinned. A missing '=' or string no longer rolls it
    // back; it stays as a MYSQL_COMMENT_CLAUSE with an error reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, eq_opt(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the string is still parsed after a failed
    // eq_opt. Recovery can then pick up the literal that follows.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COMMENT_CLAUSE, result_, pinned_, null);
    // Returns true for a pinned but broken clause, so callers treat "COMMENT" with no string as
    // matched rather than trying other alternatives.
    return result_ || pinned_;
  }

  /**
   * Always succeeds: the whole CONSTRAINT prefix is optional, and callers cannot tell whether it
   * was present.
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT [constraint_name_condition constraint_reference]
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // After CONSTRAINT the name is optional, so "CONSTRAINT PRIMARY KEY ..." parses with no name.
    result_ = result_ && constraint_name_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (constraint_name_condition constraint_reference)?
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    constraint_name_0_1_0(builder_, level_ + 1);
    return true;
  }

  // constraint_name_condition constraint_reference
  private static boolean constraint_name_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = constraint_name_condition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The reference is parsed only when the lookahead passed. If a name is then missing, the pin
    // keeps the section and reports an error.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(check | foreign | primary | unique)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // check | foreign | primary | unique
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The fast variants do not record expected tokens. A failed probe inside the lookahead
    // therefore adds nothing to the "expected" list of error messages.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_catalog_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && database_schema(builder_, level_ + 1);
    result_ = result_ && create_catalog_statement_2(builder_, level_ + 1);
    // Pinned only after the catalog name. Before that, a mismatch rolls back to CREATE, so
    // create_statement can still try the remaining alternatives.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = result_ && create_catalog_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_CATALOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_catalog_statement_2 ::= if_not_exists_clause?
  private static boolean create_catalog_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_catalog_statement_2")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_catalog_statement_4 ::= create_database_specification*
  private static boolean create_catalog_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_catalog_statement_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_database_specification(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_catalog_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  static boolean create_database_specification(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_specification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Charset is tried before collate. No pin, so a failed alternative rolls back fully.
    result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && create_event_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVENT);
    result_ = result_ && create_event_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    // Pinned after the event name. From here on, every later element is attempted and any gaps are
    // reported, not backtracked.
    pinned_ = result_; // pin = 5
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, on_schedule_clause(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_event_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_event_statement_8(builder_, level_ + 1)) && result_;
    // A missing DO is reported, but the body is still parsed so the statement tree stays complete.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DO)) && result_;
    // The body is the last element and is not wrapped in report_error_. Its failure only lowers
    // result_, and exit_section_ deals with it.
    result_ = pinned_ && MysqlPlParsing.pl_statement(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_EVENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_event_statement_1 ::= definer_clause?
  private static boolean create_event_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_3 ::= if_not_exists_clause?
  private static boolean create_event_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_6 ::= on_completion_preserve_clause?
  private static boolean create_event_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_6")) return false;
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_7 ::= enable_disable_event_clause?
  private static boolean create_event_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_7")) return false;
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_8 ::= comment_clause?
  private static boolean create_event_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_8")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned once the index name follows CREATE [UNIQUE|FULLTEXT|SPATIAL] INDEX. "CREATE UNIQUE
    // TABLE" fails before this point and rolls back.
    pinned_ = result_; // pin = 4
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_index_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    // Zero or more index options. This wrapper always returns true, so it never fails the
    // statement.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_index_statement_1 ::= (UNIQUE | FULLTEXT | SPATIAL)?
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    create_index_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // UNIQUE | FULLTEXT | SPATIAL
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNIQUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SPATIAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_index_statement_4 ::= index_type?
  private static boolean create_index_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_4")) return false;
    index_type(builder_, level_ + 1);
    return true;
  }

  // create_index_statement_7 ::= index_option*
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_index_statement_7", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  public static boolean create_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // CREATE SERVER must match as a pair before anything is kept. This lets create_statement
    // reject it cheaply and move to the next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_SERVER});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    pinned_ = result_; // pin = 3
    // FOREIGN DATA WRAPPER is checked as a group. If it is missing, the error is reported and
    // parsing goes on with the wrapper name and OPTIONS.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_WRAPPER}));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_server_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) && result_;
    // At least one server_option is required inside the parentheses. Further ones come only with a
    // leading comma, so "OPTIONS ()" is reported as an error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, server_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_server_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "mysql" | string
  private static boolean create_server_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Matched by token text, not by a keyword type, so the bare word mysql is accepted as a
    // wrapper name. Anything else must be a string literal.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "mysql");
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_server_statement_10 ::= create_server_statement_10_0*
  private static boolean create_server_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration needs a comma followed by an option. A trailing comma fails the iteration,
      // rolls back to before the comma, and ends the loop, leaving the comma for the closing-paren
      // check.
      if (!create_server_statement_10_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_server_statement_10", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // create_server_statement_10_0 ::= ','  server_option
  private static boolean create_server_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && server_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Every alternative starts with CREATE, so only the keywords that follow tell them apart. An
   * alternative that fails before its pin rolls back to CREATE for the next one. Once an
   * alternative pins, it wins even if it has errors, and later alternatives are never tried, so
   * order matters when adding new ones.
   */
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Index comes first: its optional UNIQUE/FULLTEXT/SPATIAL prefix and INDEX keyword fail
    // quickly on other statements without pinning.
    result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = create_server_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlPlParsing.create_function_statement(builder_, level_ + 1);
    // Event is tried last. Its optional definer clause means only the EVENT keyword tells it
    // apart.
    if (!result_) result_ = create_event_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // create_table_as_select_clause ::=
  //   create_table_as_select_clause_0 create_table_as_select_clause_1 query_expression
  public static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    boolean result_ = false;
    // The label names this clause in "expected" error messages. There is no pin, so any failed
    // part rolls back the whole clause.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<create table as select clause>");
    result_ = create_table_as_select_clause_0(builder_, level_ + 1);
    result_ = result_ && create_table_as_select_clause_1(builder_, level_ + 1);
    // The query is parsed only after both leading parts succeed. Without a query the whole clause
    // fails and nothing is consumed.
    result_ = result_ && MysqlDmlParsing.query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_TABLE_AS_SELECT_CLAUSE, result_, false, null);
    return result_;
  }


  // (IGNORE | REPLACE)?

  private static boolean create_table_as_select_clause_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth; level_ + 1 is passed to each nested call so that
    // depth grows with recursion.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0")) return false;
    // Optional part: the result is ignored and true is always returned, so a missing IGNORE or
    // REPLACE never fails the enclosing clause.
    create_table_as_select_clause_0_0(builder_, level_ + 1);
    return true;
  }

  // IGNORE | REPLACE

  private static boolean create_table_as_select_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REPLACE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS?

  private static boolean create_table_as_select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_1")) return false;
    // AS is optional; true is returned whether or not it was present.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AS);
    return true;
  }

  // LIKE reference(SQL_TABLE_REFERENCE) | '(' LIKE reference(SQL_TABLE_REFERENCE) ')'
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    // Cheap look-ahead: only '(' or LIKE can start this clause, so any other token is rejected
    // before a section is opened.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, "<create table like clause>", MYSQL_LEFT_PAREN, MYSQL_LIKE))) return false;
    boolean result_ = false;
    // The frame name is what appears as the expected item when this clause fails.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<create table like clause>");
    result_ = create_table_like_clause_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause_1(builder_, level_ + 1);
    // Both alternatives share one node, so "LIKE t" and "(LIKE t)" give the same element type.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_CREATE_TABLE_LIKE_CLAUSE, result_, false, null);
    return result_;
  }

  // LIKE reference(SQL_TABLE_REFERENCE)

  private static boolean create_table_like_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' LIKE reference(SQL_TABLE_REFERENCE) ')'

  private static boolean create_table_like_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE [TEMPORARY] TABLE [IF NOT EXISTS] table_name (like clause | table elements ... | table options ... as select)
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned once CREATE, TABLE and the table name are in; from here a broken tail still yields a
    // CREATE TABLE node with errors rather than letting ddl_statement try the other CREATE forms.
    pinned_ = result_;
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    // Returns true whenever the pin was reached, even if the tail failed, so callers treat a
    // half-written CREATE TABLE as consumed.
    return result_ || pinned_;
  }

  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CREATE, MYSQL_TABLE);
    // Plain CREATE TABLE is tried first; its section rolls back on failure, so the TEMPORARY form
    // starts again from CREATE.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CREATE, MYSQL_TEMPORARY, MYSQL_TABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [IF NOT EXISTS]

  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // IF NOT EXISTS is optional, so this always succeeds and the table name is parsed next in
    // either case.
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // <create table like clause> | <table elements> ... | <table options> ... <create table as select clause>

  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The LIKE clause must be tried before the table elements: both can open with '(', and when
    // LIKE does not follow, the like clause's section is rolled back so table_element_list still
    // sees the '('.
    result_ = create_table_like_clause(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    // Options and partitions are optional here, so this branch matches only when an as-select
    // clause follows; a table name with nothing after it fails all three branches and, being
    // pinned, is kept as an error.
    if (!result_) result_ = create_table_statement_3_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <table elements> <table options>? <table partitions>? <create table as select clause>?

  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Table elements are mandatory in this branch; options, partitions and the as-select clause
    // that follow are each optional and always succeed.
    result_ = table_element_list(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_2(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <table options>?

  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    // Always true, so an absent option list never stops the partitions and as-select parts from
    // being tried.
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // <table partitions>?

  private static boolean create_table_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_2")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // <create table as select clause>?

  private static boolean create_table_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // <table options>? <table partitions>? <create table as select clause>

  private static boolean create_table_statement_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_2_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_2_1(builder_, level_ + 1);
    result_ = result_ && create_table_as_select_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <table options>?

  private static boolean create_table_statement_3_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_0")) return false;
    // Always true; the as-select clause after it is what makes this branch succeed or fail.
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // <table partitions>?

  private static boolean create_table_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_1")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE [definer_clause] TRIGGER trigger_name
  // trigger_time trigger_event trigger_on_clause
  // FOR EACH ROW [trigger_order]
  // trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_trigger_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Pin point: once CREATE [definer] TRIGGER name has matched, a bad tail is reported as errors
    // inside this statement instead of backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_time(builder_, level_ + 1));
    // After the pin, each step is written as pinned_ && step && result_, so the step runs even
    // when an earlier one failed and parsing carries on through the rest of the trigger instead of
    // stopping at the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    // FOR EACH ROW must appear as three consecutive tokens in this order.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, MYSQL_FOR, MYSQL_EACH, MYSQL_ROW)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
    // The body is the only pinned step not wrapped in report_error_, so its failure reaches
    // exit_section_ through result_ alone.
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [definer_clause]

  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // [trigger_order]

  private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
    // Trigger order is optional, so this always returns true and the body is parsed next.
    trigger_order(builder_, level_ + 1);
    return true;
  }

  // CREATE USER user_definition (',' user_definition)*
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned: when USER does not follow CREATE the whole statement rolls back and returns
    // false, leaving CREATE for the other create rules.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_USER);
    result_ = result_ && user_definition(builder_, level_ + 1);
    result_ = result_ && create_user_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_CREATE_USER_STATEMENT, result_);
    return result_;
  }

  // (',' user_definition)*

  private static boolean create_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3")) return false;
    // pos_ is refreshed after each round; the empty-element guard ends the loop if a round
    // succeeds without consuming tokens, which would otherwise spin forever.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); create_user_statement_3_0(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_user_statement_3", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_));
    return true;
  }

  // ',' user_definition

  private static boolean create_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // If no user_definition follows the comma, this section fails and is rolled back, so a
    // trailing comma stays unconsumed for the caller.
    result_ = result_ && user_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE or_replace_clause view_definition_tail
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned, so a CREATE that is not a view rolls back fully and lets the other alternatives
    // run.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && or_replace_clause(builder_, level_ + 1);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_CREATE_VIEW_STATEMENT, result_);
    return result_;
  }

  // DATABASE|SCHEMA

  static boolean database_schema(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_schema")) return false;
    // Look-ahead rejects any token other than DATABASE or SCHEMA before a section is opened.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, "", MYSQL_DATABASE, MYSQL_SCHEMA))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DATABASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SCHEMA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create | drop | alter | grant | revoke | rename | set password statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // The frame name is shown as the expected item when none of the DDL forms matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
    // Alternatives are tried in this order and the first success wins; each failed one is rolled
    // back before the next starts.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) result_ = set_password_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  // [DEFAULT] CHARACTER SET/CHARSET [=] charset_name
  public static boolean default_charset_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option")) return false;
    // No look-ahead check here, since DEFAULT is optional and the rule may start with another
    // token.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<default charset option>");
    result_ = default_charset_option_0(builder_, level_ + 1);
    // The '=' between the charset keyword and the name is optional, so both "CHARSET utf8" and
    // "CHARSET = utf8" are accepted.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DEFAULT_CHARSET_OPTION, result_, false, null);
    return result_;
  }

  private static boolean default_charset_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = default_charset_option_0_0(builder_, level_ + 1);
    result_ = result_ && char_or_charset(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT?

  private static boolean default_charset_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DEFAULT);
    return true;
  }

  // DEFAULT value_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DEFAULT))) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DEFAULT);
    // Pinned on DEFAULT: a missing or broken expression still yields the default node, marked with
    // an error, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // The node type is the default constraint definition, not a type named after this rule.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DEFAULT_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }


  // (MYSQL_DEFAULT)? MYSQL_COLLATE eq_opt collation_ref
  public static boolean default_collate_option(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. It returns false once nesting gets too deep, which is why
    // each nested call passes level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option")) return false;
    // Both DEFAULT and COLLATE are accepted as the first token. The label names the expected
    // element in the error when neither is present.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<default collate option>", new IElementType[]{MysqlTypes.MYSQL_COLLATE, MysqlTypes.MYSQL_DEFAULT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<default collate option>");
    // This rule has no pin, so if any part fails, the whole section is rolled back and false is
    // returned. "DEFAULT" followed by a non-COLLATE token consumes nothing.
    result_ = default_collate_option_0(builder_, level_ + 1);
    // eq_opt lies outside this file. Its name suggests an optional '=', but only the shown code
    // settles that.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DEFAULT_COLLATE_OPTION, result_, false, null);
    return result_;
  }

  // (MYSQL_DEFAULT)? MYSQL_COLLATE
  private static boolean default_collate_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = default_collate_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_DEFAULT)?
  private static boolean default_collate_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0")) return false;
    // The optional token is consumed if present. The result is ignored because absence is also a
    // match.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  // MYSQL_DEFINER MYSQL_OP_EQ (CURRENT_USER | user_reference)
  public static boolean definer_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFINER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    // Pinning on DEFINER means any later mismatch is reported as an error inside this clause, and
    // the caller still sees success.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    // The pinned_ && ... && result_ order makes the user part get parsed even when '=' was
    // missing, so "DEFINER CURRENT_USER" still yields a user node plus one error.
    result_ = pinned_ && definer_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DEFINER_CLAUSE, result_, pinned_, null);
    // After the pin this returns true even when result_ is false, so callers treat a broken clause
    // as consumed and do not try other alternatives.
    return result_ || pinned_;
  }

  // CURRENT_USER | user_reference
  private static boolean definer_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CURRENT_USER is tried as a keyword before the general user reference, so that token never
    // becomes a user reference node.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CURRENT_USER);
    // If both choices fail, the inner section rolls back and the pinned definer_clause reports the
    // error.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop_behavior ::= (RESTRICT | CASCADE)?
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    // Absence of RESTRICT or CASCADE is valid, so the inner result is discarded and this always
    // succeeds.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RESTRICT);
    // At most one of RESTRICT or CASCADE is consumed. A second behavior keyword is left for the
    // caller.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CASCADE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DROP database_schema (IF EXISTS)? catalog_reference
  public static boolean drop_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_catalog_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    result_ = result_ && database_schema(builder_, level_ + 1);
    // The pin falls on element 2, the database_schema part, not on DROP alone. If that part fails,
    // the section returns false without an error, and drop_statement goes on to the next
    // alternative.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_catalog_statement_2(builder_, level_ + 1));
    // The catalog reference is attempted whenever pinned, even if the optional IF EXISTS part
    // reported an error, so recovery keeps building the reference node.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_CATALOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_catalog_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_catalog_statement_2")) return false;
    // The result is ignored because IF EXISTS is optional. On failure, if_exists_clause is
    // expected to leave the input where it was.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_EVENT (IF EXISTS)? event_reference
  public static boolean drop_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must match for the pin. "DROP TABLE" fails here with no error and falls
    // through to the other alternatives.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_EVENT});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_event_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_EVENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_event_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_FUNCTION (IF EXISTS)? function_reference
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_FUNCTION});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_INDEX index_reference MYSQL_ON table_reference
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_INDEX});
    pinned_ = result_; // pin = 2
    // Each report_error_ records a missing piece but lets parsing go on. For "DROP INDEX i t", the
    // missing ON is reported and t is still parsed as a table reference.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_DROP MYSQL_PROCEDURE (IF EXISTS)? procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PROCEDURE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_procedure_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_SERVER (IF EXISTS)? server_reference
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_SERVER});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // drop_index_statement | drop_catalog_statement | drop_table_statement | drop_trigger_statement | drop_view_statement |
  //     drop_event_statement | drop_procedure_statement | drop_function_statement | drop_server_statement | drop_user_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Each alternative pins once its leading keywords match and then returns true even if later
    // parts fail, so the chain stops at the first alternative whose prefix matches. The order only
    // matters before a pin: a failed, unpinned alternative leaves nothing behind, and the next one
    // starts at the same DROP token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    // The frame modifier 1 here differs from the 0 used by the alternatives. MYSQL_DROP_STATEMENT
    // wraps whichever alternative matched.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    // pinned_ is false here, so if every alternative fails, the section is rolled back and
    // drop_statement returns false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  // MYSQL_DROP (MYSQL_TEMPORARY)? MYSQL_TABLE (IF EXISTS)? table_ref_list drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // Only MYSQL_DROP is checked up front; the two-token prefix, including the optional TEMPORARY,
    // is matched inside drop_table_statement_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    result_ = result_ && drop_table_statement_1(builder_, level_ + 1);
    // Element 2 is "(TEMPORARY)? TABLE", so "DROP TEMPORARY" followed by anything other than TABLE
    // fails before the pin and is left to the later alternatives.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlOtherParsing.table_ref_list(builder_, level_ + 1)) && result_;
    // drop_behavior always returns true, so a missing RESTRICT or CASCADE never adds an error. Any
    // failure here comes from the earlier parts through result_.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (MYSQL_TEMPORARY)? MYSQL_TABLE
  private static boolean drop_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = drop_table_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_TEMPORARY)?
  private static boolean drop_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TEMPORARY);
    return true;
  }

  // (IF EXISTS)?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_TRIGGER (IF EXISTS)? trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_TRIGGER});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_DROP MYSQL_USER user_reference drop_user_statement_3
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_USER});
    // After DROP USER is pinned, a bad user reference is reported, and drop_user_statement_3 is
    // still attempted for the rest of the statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DROP_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }


  // drop_user_statement
  // 	[COMMA sql_user_reference]*
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    // The depth check comes first in every rule, so very deep nesting makes the rule fail instead
    // of recursing further; each nested call passes level_ + 1 for this reason.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_user_statement_3_0(builder_, level_ + 1)) break;
      // If an iteration consumed no tokens, the loop stops here. Without this check it would spin
      // forever on the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_user_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is a valid match, so this always succeeds unless the depth guard fails.
    return true;
  }

  // [COMMA sql_user_reference]
  private static boolean drop_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // When the comma matches but no user reference follows, the section rolls back, including the
    // comma. The caller's loop then ends before that comma.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP VIEW if_exists_clause? table_reference [, table_reference] ... drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    // Checking the first token before opening a section lets the rule fail cheaply, with no marker
    // created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_VIEW);
    // Once DROP VIEW has been consumed the statement is committed. Later failures are reported as
    // errors inside a DROP VIEW node rather than making the whole rule fail.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // Each step is guarded by pinned_ rather than result_, so the remaining parts are still parsed
    // after an earlier error. That keeps recovery going through the rest of the statement.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_, so its failure shows only through result_ and
    // the pinned exit.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DROP_VIEW_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to its caller even when incomplete, so alternatives in
    // the caller are not tried on top of a half-parsed DROP VIEW.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    // The result is ignored because the clause is optional. A failed attempt leaves the position
    // where it was.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [COMMA table_reference] ...
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_view_statement_4_0(builder_, level_ + 1)) break;
      // Stops on an iteration that consumed nothing, which prevents an endless loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_view_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // [COMMA table_reference]
  private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ENABLE | DISABLE [ ON SLAVE ]
  static boolean enable_disable_event_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause")) return false;
    // Either keyword may start this clause, so both are accepted by the quick first-token check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", MYSQL_DISABLE, MYSQL_ENABLE)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENABLE);
    // DISABLE is tried only after ENABLE fails. ENABLE never takes the ON SLAVE suffix.
    if (!result_) result_ = enable_disable_event_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISABLE [ ON SLAVE ]
  private static boolean enable_disable_event_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DISABLE);
    result_ = result_ && enable_disable_event_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ON SLAVE ]
  private static boolean enable_disable_event_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1")) return false;
    // The result is ignored, so DISABLE alone is accepted. Whether a lone ON without SLAVE is
    // consumed depends on parseTokens.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_ON, MYSQL_SLAVE);
    return true;
  }

  /* ********************************************************** */
  // [STORAGE] ENGINE eq_opt engine_name
  public static boolean engine_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option")) return false;
    // STORAGE is optional, so either STORAGE or ENGINE may be the first token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<engine option>", MYSQL_ENGINE, MYSQL_STORAGE)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<engine option>");
    result_ = engine_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The engine name is taken as a plain identifier rather than a keyword set, so any name is
    // accepted here.
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ENGINE_OPTION, result_, false, null);
    return result_;
  }

  // [STORAGE] ENGINE
  private static boolean engine_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // When STORAGE is present but ENGINE does not follow, this section fails and STORAGE is rolled
    // back with it.
    result_ = engine_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENGINE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [STORAGE]
  private static boolean engine_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_STORAGE);
    return true;
  }

  /* ********************************************************** */
  // [EQ]
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "eq_opt")) return false;
    // The equals sign is optional, so "ENGINE=InnoDB" and "ENGINE InnoDB" both match.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OP_EQ);
    return true;
  }

  /* ********************************************************** */
  // ON UPDATE CURRENT_TIMESTAMP length_definition?
  static boolean extra_timestamp_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ON, UPDATE and CURRENT_TIMESTAMP must all appear. A bare ON fails the whole option.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ON, MYSQL_UPDATE, MYSQL_CURRENT_TIMESTAMP);
    result_ = result_ && extra_timestamp_option_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // length_definition?
  private static boolean extra_timestamp_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option_3")) return false;
    // The optional length follows CURRENT_TIMESTAMP, as in "ON UPDATE CURRENT_TIMESTAMP(6)".
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // index_reference
  public static boolean fk_index_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_index_name")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<fk index name>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    // The index reference is wrapped in a MYSQL_INDEX_DEFINITION node, not left as a bare
    // reference.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_INDEX_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name FOREIGN KEY fk_index_name? index_column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The definition may begin with CONSTRAINT or go straight to FOREIGN.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", MYSQL_CONSTRAINT, MYSQL_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_FOREIGN, MYSQL_KEY);
    // Pinning happens only after FOREIGN KEY. A failure in the constraint-name part still lets the
    // caller try other definitions.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_3(builder_, level_ + 1));
    // The column list is required and is parsed even if the optional index name failed, so errors
    // are reported for each part separately.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // fk_index_name?
  private static boolean foreign_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_3")) return false;
    fk_index_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_index_column_list match_type_clause? [action_rule_option action_rule_option?]
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This clause builds no node of its own, because a null type is passed on exit. Its children
    // attach to the enclosing foreign key definition.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REFERENCES);
    // After REFERENCES the clause is committed, and a missing column list is reported rather than
    // backtracked.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    // The action options are optional, so this step only fails when the depth guard trips.
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // [action_rule_option action_rule_option?]
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    // A second action rule is looked for only after a first one matched, so at most two are
    // accepted.
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [NATIONAL] type_element_national
  static boolean general_type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NATIONAL is optional. Failure rests entirely on type_element_national.
    result_ = general_type_element_char_0(builder_, level_ + 1);
    result_ = result_ && type_element_national(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NATIONAL]
  private static boolean general_type_element_char_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NATIONAL);
    return true;
  }

  /* ********************************************************** */
  // privilege_list grant_target_clause TO user_specification_list  [ grant_ssl_option_clause ] [ grant_with_clause ]
  static boolean grant_general_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant")) return false;
    boolean result_ = false;
    // This rule has no pin, so any missing part rolls back everything consumed here and returns
    // false.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    // TO is required between the target and the user list.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // The SSL and WITH clauses are optional, and they are tried in this order only: SSL options
    // must come before the WITH clause.
    result_ = result_ && grant_general_variant_4(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ grant_ssl_option_clause ]
  private static boolean grant_general_variant_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_4")) return false;
    grant_ssl_option_clause(builder_, level_ + 1);
    return true;
  }

  // [ grant_with_clause ]
  private static boolean grant_general_variant_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_5")) return false;
    grant_with_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GRANT OPTION | MAX_QUERIES_PER_HOUR NUMBER | MAX_UPDATES_PER_HOUR NUMBER | MAX_CONNECTIONS_PER_HOUR NUMBER | MAX_USER_CONNECTIONS NUMBER
  public static boolean grant_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<grant option>");
    // The alternatives are tried in order. Each one that fails is undone by its own section, so
    // the next starts from the same position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_GRANT, MYSQL_OPTION);
    if (!result_) result_ = grant_option_1(builder_, level_ + 1);
    if (!result_) result_ = grant_option_2(builder_, level_ + 1);
    if (!result_) result_ = grant_option_3(builder_, level_ + 1);
    if (!result_) result_ = grant_option_4(builder_, level_ + 1);
    // A GRANT_OPTION node is built only when one alternative matched. Otherwise the marker is
    // dropped.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_GRANT_OPTION, result_, false, null);
    return result_;
  }

  // MAX_QUERIES_PER_HOUR NUMBER
  private static boolean grant_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_QUERIES_PER_HOUR);
    // The keyword alone fails. A number must follow, and on failure the keyword is rolled back
    // too.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_UPDATES_PER_HOUR NUMBER
  private static boolean grant_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_UPDATES_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_CONNECTIONS_PER_HOUR NUMBER
  private static boolean grant_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_CONNECTIONS_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_USER_CONNECTIONS NUMBER
  private static boolean grant_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_USER_CONNECTIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROXY ON user_specification TO user_specification_list WITH GRANT OPTION
  static boolean grant_proxy_variant(PsiBuilder builder_, int level_) {
    // Each method first checks nesting depth and fails if it is too deep; callees get level_ + 1.
    if (!recursion_guard_(builder_, level_, "grant_proxy_variant")) return false;
    // Cheap lookahead: without PROXY this fails before a section is opened, so grant_statement_1
    // falls through to the general variant.
    if (!nextTokenIs(builder_, MYSQL_PROXY)) return false;
    boolean result_ = false;
    // Not pinned, so a failure at any step rolls back everything from PROXY on and the caller may
    // try another alternative.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_PROXY, MYSQL_ON);
    result_ = result_ && user_specification(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // As written, the proxy form is accepted only when it ends with WITH GRANT OPTION.
    result_ = result_ && consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_GRANT, MYSQL_OPTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REQUIRE (NONE | ssl_option (AND? ssl_option)*)
  public static boolean grant_ssl_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_REQUIRE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned section: once REQUIRE is consumed the clause is kept, and a broken option list is
    // reported as an error inside it instead of being rolled back.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_REQUIRE);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_ssl_option_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_GRANT_SSL_OPTION_CLAUSE, result_, pinned_, null);
    // Returns true after REQUIRE even when the options failed, so the enclosing rule goes on
    // parsing.
    return result_ || pinned_;
  }

  // NONE | ssl_option (AND? ssl_option)*
  private static boolean grant_ssl_option_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NONE is tried before the option list and excludes it; REQUIRE NONE takes no further options.
    result_ = consumeToken(builder_, MYSQL_NONE);
    if (!result_) result_ = grant_ssl_option_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ssl_option (AND? ssl_option)*
  private static boolean grant_ssl_option_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = ssl_option(builder_, level_ + 1);
    result_ = result_ && grant_ssl_option_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AND? ssl_option)*
  private static boolean grant_ssl_option_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_ssl_option_clause_1_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming tokens, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grant_ssl_option_clause_1_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are fine, so this always succeeds.
    return true;
  }

  // AND? ssl_option
  private static boolean grant_ssl_option_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0")) return false;
    boolean result_ = false;
    // If AND is consumed but no ssl_option follows, this section rolls back the AND too, leaving
    // it for the caller.
    Marker marker_ = enter_section_(builder_);
    result_ = grant_ssl_option_clause_1_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && ssl_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AND?
  private static boolean grant_ssl_option_clause_1_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0_0")) return false;
    // The result is ignored because AND is optional between options.
    consumeToken(builder_, MYSQL_AND);
    return true;
  }

  /* ********************************************************** */
  // GRANT (grant_proxy_variant | grant_general_variant)
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_GRANT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_GRANT);
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    // Only the whole statement gets the MYSQL_GRANT_STATEMENT node; inner sections pass null and
    // create no node.
    exit_section_(builder_, marker_, MYSQL_GRANT_STATEMENT, result_);
    return result_;
  }

  // grant_proxy_variant | grant_general_variant
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Proxy is tried first; it fails without consuming anything unless the next token is PROXY.
    result_ = grant_proxy_variant(builder_, level_ + 1);
    if (!result_) result_ = grant_general_variant(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ON grant_target_clause_1
  static boolean grant_target_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned after ON: a bad target is reported inside this rule rather than undoing ON.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE table_reference
  //   | FUNCTION function_reference
  //   | PROCEDURE procedure_reference
  //   | reference
  private static boolean grant_target_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Keyword-led targets come first and the bare reference last, so TABLE, FUNCTION or PROCEDURE
    // gets the first chance to pick the reference kind.
    result_ = grant_target_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_target_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = grant_target_clause_1_2(builder_, level_ + 1);
    // The fallback reference is built as a plain SQL_REFERENCE, not a table, function or procedure
    // reference.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE table_reference
  private static boolean grant_target_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTION function_reference
  private static boolean grant_target_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROCEDURE procedure_reference
  private static boolean grant_target_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH grant_option*
  public static boolean grant_with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_with_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned after WITH; since grant_option* may match nothing, WITH alone still yields a
    // MYSQL_GRANT_WITH_CLAUSE node.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_with_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_GRANT_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // grant_option*
  private static boolean grant_with_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_with_clause_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grant_with_clause_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin index 1 in consumeTokens: once IF is consumed the sequence counts as matched, and a
    // missing EXISTS is reported as an error instead of failing.
    result_ = consumeTokens(builder_, 1, MYSQL_IF, MYSQL_EXISTS);
    pinned_ = result_; // pin = 1
    exit_section_(builder_, level_, marker_, MYSQL_IF_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IF NOT EXISTS
  static boolean if_not_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_not_exists_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Same pinning as if_exists_clause: after IF, a missing NOT or EXISTS is an error, not a
    // rollback.
    result_ = consumeTokens(builder_, 1, MYSQL_IF, MYSQL_NOT, MYSQL_EXISTS);
    pinned_ = result_; // pin = 1
    // Unlike IF EXISTS, this clause creates no node of its own.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (FULLTEXT | SPATIAL)? (INDEX | KEY)? (!USING index_reference)? index_type? index_column_list_as_ref_list index_option*
  public static boolean index_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition")) return false;
    boolean result_ = false;
    // Every part before the column list is optional, so a definition may begin directly with
    // index_column_list_as_ref_list. The name appears in error messages.
    Marker marker_ = enter_section_(builder_, level_, 0, "<index definition>");
    result_ = index_definition_0(builder_, level_ + 1);
    result_ = result_ && index_definition_1(builder_, level_ + 1);
    result_ = result_ && index_definition_2(builder_, level_ + 1);
    result_ = result_ && index_definition_3(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && index_definition_5(builder_, level_ + 1);
    // Not pinned: if the column list is missing, the whole definition is rolled back and this
    // returns false.
    exit_section_(builder_, level_, marker_, MYSQL_INDEX_DEFINITION, result_, false, null);
    return result_;
  }

  // (FULLTEXT | SPATIAL)?
  private static boolean index_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_0")) return false;
    // The result is ignored; at most one of FULLTEXT or SPATIAL is taken.
    index_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // FULLTEXT | SPATIAL
  private static boolean index_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FULLTEXT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SPATIAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INDEX | KEY)?
  private static boolean index_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_1")) return false;
    index_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // INDEX | KEY
  private static boolean index_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!USING index_reference)?
  private static boolean index_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_2")) return false;
    index_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // !USING index_reference
  private static boolean index_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Negative lookahead: it succeeds only when the next token is not USING, so an index name is
    // read only if it does not start with USING.
    result_ = index_definition_2_0_0(builder_, level_ + 1);
    // The name, when present, becomes an SQL_INDEX_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !USING
  private static boolean index_definition_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // The negation makes this pass exactly when USING is not the next token.
    result_ = !consumeToken(builder_, MYSQL_USING);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // index_type?
  private static boolean index_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_3")) return false;
    // index_type may appear here, before the columns, and again among the trailing index_option
    // entries.
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean index_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_5")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      // Guards against looping on an option that consumed no tokens.
      if (!empty_element_parsed_guard_(builder_, "index_definition_5", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // KEY_BLOCK_SIZE eq_opt value_expression
  //  | index_type
  //  | WITH PARSER ParserName
  //  | comment_clause
  static boolean index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    // Alternatives are tried in order; each rolls back on failure, so a later one starts from the
    // same position.
    Marker marker_ = enter_section_(builder_);
    result_ = index_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_type(builder_, level_ + 1);
    if (!result_) result_ = index_option_2(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY_BLOCK_SIZE eq_opt value_expression
  private static boolean index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH PARSER ParserName
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means WITH followed by anything but PARSER fails and rolls back, leaving WITH
    // unconsumed.
    result_ = consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_PARSER);
    // The parser name must be an identifier; if it is missing, WITH PARSER is rolled back too.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean index_type(PsiBuilder builder_, int level_) {
    // Every rule passes level_ + 1 down. The guard fails the rule once nesting gets too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_type")) return false;
    // The lookahead check rejects quickly before a marker is opened. The rule cannot start with
    // anything but USING.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_USING);
    result_ = result_ && index_type_1(builder_, level_ + 1);
    // A null element type means no node of its own. On failure the section rolls back, so a USING
    // without BTREE or HASH leaves the input unconsumed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean index_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_type_1")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BTREE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_HASH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // The parse is skipped without opening a marker unless the next token is "(".
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The pin commits to this rule after "(", so later failures become error markers rather than a
    // rollback.
    pinned_ = result_; // pin = 1
    // report_error_ marks a missing number as an error without undoing the "(" already taken. For
    // "(10)" all three tokens match.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The right paren is matched before result_ is checked, so for "()" the missing number is
    // reported and ")" is still consumed. Putting result_ first would skip ")" and leave it for
    // the caller.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once "(" is consumed the rule counts as matched even if the rest is broken. Callers never
    // backtrack past a started length definition.
    return result_ || pinned_;
  }

  // MATCH (FULL|PARTIAL|SIMPLE)
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause")) return false;
    // Only MATCH can start this rule. Anything else returns false at once without reporting an
    // error.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_MATCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MATCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    // After MATCH is consumed, a missing FULL, PARTIAL or SIMPLE still yields a MATCH_TYPE_CLAUSE
    // node with an error inside it.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_MATCH_TYPE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FULL|PARTIAL|SIMPLE
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PARTIAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SIMPLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE | value_expression
  static boolean maxvalue_or_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maxvalue_or_value")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAXVALUE is tried first. A general expression is parsed only when that keyword is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAXVALUE);
    if (!result_) result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean no_parens_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The first column reference commits the list. For "a, b, c" this matches a, then the loop
    // takes ", b" and ", c".
    pinned_ = result_; // pin = 1
    result_ = result_ && no_parens_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean no_parens_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!no_parens_column_list_1_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeds without moving the position, which would
      // otherwise spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "no_parens_column_list_1", pos_)) break;
    }
    // This is zero or more repetitions, so it always succeeds. A single column reference with no
    // commas is a complete list.
    return true;
  }

  // , reference ref_list_without_parens_condition
  private static boolean no_parens_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1_0")) return false;
    boolean result_ = false;
    // The section is not pinned, so a trailing comma with no reference after it, as in "a," is
    // rolled back and the comma is left for the caller.
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON COMPLETION [NOT] PRESERVE
  public static boolean on_completion_preserve_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin argument 1 commits to the clause once ON is consumed, so a missing COMPLETION is
    // reported instead of failing the rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_ON, MysqlTypes.MYSQL_COMPLETION);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, on_completion_preserve_clause_2(builder_, level_ + 1));
    // PRESERVE is matched before result_ is checked, so it is still consumed after an error in the
    // optional NOT.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PRESERVE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_ON_COMPLETION_PRESERVE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NOT]
  private static boolean on_completion_preserve_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause_2")) return false;
    // The result is ignored because NOT is optional. The method succeeds whether or not it is
    // present.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NOT);
    return true;
  }

  // ON SCHEDULE schedule_clause
  public static boolean on_schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause")) return false;
    // Both this clause and on_completion_preserve_clause start with ON, so this check alone does
    // not tell them apart.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = on_schedule_clause_0(builder_, level_ + 1);
    // The pin applies to the whole ON SCHEDULE pair, so the clause node is created even when
    // schedule_clause is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && schedule_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_ON_SCHEDULE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ON SCHEDULE
  private static boolean on_schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause_0")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The pin argument 0 makes ON SCHEDULE all-or-nothing inside its own section. A lone ON is
    // rolled back so it stays free for other clauses that start with ON.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ON, MysqlTypes.MYSQL_SCHEDULE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OR REPLACE
  static boolean or_replace_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_clause")) return false;
    // The result is discarded and true is returned, so the clause is optional. Only the complete
    // pair OR REPLACE is kept.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_OR, MysqlTypes.MYSQL_REPLACE);
    return true;
  }

  // One of the table options, tried in order
  public static boolean other_table_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option")) return false;
    boolean result_ = false;
    // The frame name appears in error messages when no option matches at this position.
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<other table option>");
    // This is an ordered choice, and the first alternative that succeeds wins. No alternative is
    // pinned, so a partial match such as "AUTO_INCREMENT =" with no number rolls back and the next
    // one is tried.
    result_ = other_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_4(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_5(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_6(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_7(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_8(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_9(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_10(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_11(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_12(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_13(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_14(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_15(builder_, level_ + 1);
    // The pin flag is false, so when nothing matches this returns false and no table option node
    // is kept.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_OTHER_TABLE_OPTION, result_, false, null);
    return result_;
  }

  // AUTO_INCREMENT eq_opt number
  private static boolean other_table_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_0")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The keyword, optional part and number must all match. A missing number rolls back the whole
    // alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AVG_ROW_LENGTH eq_opt number
  private static boolean other_table_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_1")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AVG_ROW_LENGTH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECKSUM eq_opt zero_one
  private static boolean other_table_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_2")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHECKSUM);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMMENT eq_opt string
  private static boolean other_table_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_3")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONNECTION eq_opt string
  private static boolean other_table_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_4")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CONNECTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA DIRECTORY eq_opt string
  private static boolean other_table_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_5")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DATA and INDEX each need DIRECTORY right after them. Otherwise the pair is not consumed and
    // the alternative fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELAY_KEY_WRITE eq_opt zero_one
  private static boolean other_table_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_6")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DELAY_KEY_WRITE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX DIRECTORY eq_opt string
  private static boolean other_table_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_7")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_INDEX, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSERT_METHOD eq_opt (NO | FIRST | LAST)
  private static boolean other_table_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INSERT_METHOD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_8_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO | FIRST | LAST
  private static boolean other_table_option_8_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8_2")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LAST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY_BLOCK_SIZE eq_opt number
  private static boolean other_table_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_9")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_10(PsiBuilder builder_, int level_) {
    // This depth check runs before any token is read, so a rule nested too deeply fails at once
    // without consuming input. Every nested call passes level_ + 1 so that the depth keeps
    // counting.
    if (!recursion_guard_(builder_, level_, "other_table_option_10")) return false;
    boolean result_ = false;
    // The section opened here is closed with result_ below. A failed sequence is undone there, so
    // the caller's next alternative starts again at MAX_ROWS.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_MAX_ROWS);
    // The && chain stops at the first failed step. A missing number after MAX_ROWS fails the whole
    // option, not only its tail.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PACK_KEYS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_12_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DEFAULT | zero_one
  private static boolean other_table_option_12_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    // DEFAULT is checked first. Only when it is absent is zero_one consulted.
    if (!result_) result_ = MysqlOtherParsing.zero_one(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PASSWORD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ROW_FORMAT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_14_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DEFAULT | MYSQL_DYNAMIC | MYSQL_FIXED | MYSQL_COMPRESSED | MYSQL_REDUNDANT | MYSQL_COMPACT
  private static boolean other_table_option_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each choice is a single token, so at most one of them can consume input. Their order does
    // not affect the result.
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REDUNDANT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPACT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_UNION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The parentheses are required around the table list. UNION followed directly by a table name
    // fails this option.
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ('linear')? HASH '(' value_expression ')'
  //   | ('linear')? KEY '(' (column_list | empty) ')'
  //   | 'range' ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  //   | list ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  public static boolean partition_by_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<partition by option>");
    // The alternatives are tried in order and the first match wins. The HASH and KEY forms start
    // with an optional LINEAR, so each of them re-reads from the same token.
    result_ = partition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_1(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3(builder_, level_ + 1);
    // Only a successful match becomes a MYSQL_PARTITION_BY_OPTION node. The "<partition by
    // option>" frame opened above names this rule when none of the four forms matches.
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_PARTITION_BY_OPTION, result_, false, null);
    return result_;
  }

  // ('linear')? HASH '(' value_expression ')'
  private static boolean partition_by_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_HASH);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('linear')?
  private static boolean partition_by_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0_0")) return false;
    // LINEAR is optional. Its result is ignored, and the method returns true even when nothing was
    // consumed.
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // ('linear')? KEY '(' (column_list | empty) ')'
  private static boolean partition_by_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // When the input is LINEAR HASH, this form fails at KEY. The rollback returns the builder to
    // LINEAR before the next form is tried.
    result_ = partition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_KEY);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_by_option_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('linear')?
  private static boolean partition_by_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_0")) return false;
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // column_list | empty
  private static boolean partition_by_option_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_3")) return false;
    // An empty key list is allowed, so KEY () parses. Whatever column_list returns, this step
    // succeeds.
    MysqlGeneratedParser.column_list(builder_, level_ + 1);
    return true;
  }

  // 'range' ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  private static boolean partition_by_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_RANGE);
    result_ = result_ && partition_by_option_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (  '(' value_expression ')'  ) | ('columns' '(' column_list ')')
  private static boolean partition_by_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised expression is tried before COLUMNS. The two forms begin with different
    // tokens, so their order does not change which input is accepted.
    result_ = partition_by_option_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' value_expression ')'
  private static boolean partition_by_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'columns' '(' column_list ')'
  private static boolean partition_by_option_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  private static boolean partition_by_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LIST);
    // LIST accepts the same two tails as RANGE, through a separate copy of the same rules. A
    // change to one copy has to be repeated in the other.
    result_ = result_ && partition_by_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (  '(' value_expression ')'  ) | ('columns' '(' column_list ')')
  private static boolean partition_by_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_by_option_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' value_expression ')'
  private static boolean partition_by_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'columns' '(' column_list ')'
  private static boolean partition_by_option_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'partition' identifier partition_definition_2 partition_parameters partition_definition_4
  public static boolean partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition")) return false;
    // Checking the first token here avoids opening a section when the input cannot start a
    // partition definition. In that case the method fails without moving the builder.
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && partition_definition_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1);
    result_ = result_ && partition_definition_4(builder_, level_ + 1);
    // Only a complete PARTITION name ... sequence is wrapped as a MYSQL_PARTITION_DEFINITION node.
    exit_section_(builder_, marker_, MYSQL_PARTITION_DEFINITION, result_);
    return result_;
  }

  // partition_definition_2_0?
  private static boolean partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2")) return false;
    // The VALUES clause is optional. If VALUES is present but its tail does not parse, that clause
    // is undone and returns true. partition_parameters must then match starting at VALUES.
    partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // 'values' partition_definition_2_0_1
  private static boolean partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_VALUES);
    result_ = result_ && partition_definition_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_definition_2_0_1_0 | partition_definition_2_0_1_1
  private static boolean partition_definition_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LESS THAN is tried before IN. A failed LESS THAN branch is undone, so the IN branch sees the
    // token after VALUES.
    result_ = partition_definition_2_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_definition_2_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'less' 'than' partition_definition_2_0_1_0_2
  private static boolean partition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The 0 means no pin, so LESS and THAN must both be present. A lone LESS fails this branch
    // with nothing consumed.
    result_ = consumeTokens(builder_, 0, MYSQL_LESS, MYSQL_THAN);
    result_ = result_ && partition_definition_2_0_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_MAXVALUE | value_list
  private static boolean partition_definition_2_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MAXVALUE is tried before value_list. A bare MAXVALUE after LESS THAN is therefore taken as
    // that keyword.
    result_ = consumeToken(builder_, MYSQL_MAXVALUE);
    if (!result_) result_ = value_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'in' value_list
  private static boolean partition_definition_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_IN);
    result_ = result_ && value_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_definition_4_0?
  private static boolean partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_4")) return false;
    // The trailing part is optional, and the definition succeeds whether or not it matched.
    partition_definition_4_0(builder_, level_ + 1);
    return true;
  }


  // LEFT_PAREN subpartition_definition (COMMA subpartition_definition)* RIGHT_PAREN
  private static boolean partition_definition_4_0(PsiBuilder builder_, int level_) {
    // The subpartition list needs at least one entry. The first is parsed outside the loop, so
    // "()" fails and the whole group is rolled back.
    if (!recursion_guard_(builder_, level_, "partition_definition_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    result_ = result_ && partition_definition_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    // On failure exit_section_ rolls the builder back to the marker, so a half-read group such as
    // "(sp0, sp1" leaves nothing consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA subpartition_definition)*
  private static boolean partition_definition_4_0_2(PsiBuilder builder_, int level_) {
    // Zero repetitions is valid, so this always returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "partition_definition_4_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_definition_4_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, so a match that makes no progress
      // cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "partition_definition_4_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA subpartition_definition
  private static boolean partition_definition_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // If the comma matches but no subpartition follows, the section is rolled back. The comma is
    // then left for the caller's RIGHT_PAREN check, which fails on it, so a trailing comma rejects
    // the whole list.
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Ordered choice: the first alternative that matches wins, and each failed one rewinds before
   * the next is tried. Every alternative opens with its own keyword, so reordering them changes
   * only how many are tried, not the result.
   */
  static boolean partition_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_10(builder_, level_ + 1);
    // The one alternative without a list or reference after its keywords. It is tried last, after
    // every keyword pair above has failed.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REMOVE, MysqlTypes.MYSQL_PARTITIONING});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD PARTITION LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN
  private static boolean partition_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must appear in sequence. "ADD" alone does not match, and the builder rewinds
    // to before it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_ADD, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    // For "ADD PARTITION (p0 ..., p1 ..., p2 ...)", the definition parsed just above takes p0, and
    // this loop takes ", p1 ..." and ", p2 ..." and stops at ")".
    result_ = result_ && partition_instruction_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA partition_definition)*
  private static boolean partition_instruction_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_0_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_instruction_0_4_0(builder_, level_ + 1)) break;
      // Same no-progress guard as the subpartition loop. It prevents an endless loop on an
      // iteration that matched without advancing.
      if (!empty_element_parsed_guard_(builder_, "partition_instruction_0_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA partition_definition
  private static boolean partition_instruction_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP PARTITION partition_ref_list
  private static boolean partition_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUNCATE PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_TRUNCATE, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COALESCE PARTITION INTEGER_LITERAL
  private static boolean partition_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_COALESCE, MysqlTypes.MYSQL_PARTITION});
    // The count is read with parseNumber, not by consuming a literal token directly.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REORGANIZE PARTITION simple_partition_ref_list INTO LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN
  private static boolean partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REORGANIZE, MysqlTypes.MYSQL_PARTITION});
    // The partitions being reorganized are read with simple_partition_ref_list, while TRUNCATE,
    // ANALYZE, CHECK, OPTIMIZE, REBUILD and REPAIR use all_or_partition_ref_list.
    result_ = result_ && simple_partition_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_INTO);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    // INTO must be followed by at least one definition. The first is parsed above and any further
    // ones here, each after a comma.
    result_ = result_ && partition_instruction_4_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA partition_definition)*
  private static boolean partition_instruction_4_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_4_6")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_instruction_4_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_instruction_4_6", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA partition_definition
  private static boolean partition_instruction_4_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_4_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXCHANGE PARTITION partitionReference WITH TABLE tableReference
  private static boolean partition_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_EXCHANGE, MysqlTypes.MYSQL_PARTITION});
    // Two different reference kinds are produced here, a partition reference and then, after WITH
    // TABLE, a table reference. Swapping the element types would mislabel both nodes.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_TABLE});
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_ANALYZE, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECK PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPTIMIZE PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_OPTIMIZE, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REBUILD PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REBUILD, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPAIR PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REPAIR, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // engine_option? comment_clause? (DATA DIRECTORY ...)? (INDEX DIRECTORY ...)? (MAX_ROWS ...)? (MIN_ROWS ...)?
  static boolean partition_parameters(PsiBuilder builder_, int level_) {
    // Every part is optional, so this matches empty input and returns true without consuming
    // anything unless the recursion guard trips.
    if (!recursion_guard_(builder_, level_, "partition_parameters")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The clauses are recognised only in this fixed order. For "MIN_ROWS 1 MAX_ROWS 5", parts 0 to
    // 4 match nothing, part 5 takes "MIN_ROWS 1", and "MAX_ROWS 5" is left unconsumed for the
    // caller.
    result_ = partition_parameters_0(builder_, level_ + 1);
    result_ = result_ && partition_parameters_1(builder_, level_ + 1);
    result_ = result_ && partition_parameters_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters_3(builder_, level_ + 1);
    result_ = result_ && partition_parameters_4(builder_, level_ + 1);
    result_ = result_ && partition_parameters_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // engine_option?
  private static boolean partition_parameters_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_0")) return false;
    engine_option(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_1")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // (DATA DIRECTORY eq_opt STRING_LITERAL)?
  private static boolean partition_parameters_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_2")) return false;
    // The result of the inner rule is ignored on purpose: an absent or malformed DATA DIRECTORY
    // clause is rewound and treated as missing.
    partition_parameters_2_0(builder_, level_ + 1);
    return true;
  }

  // DATA DIRECTORY eq_opt STRING_LITERAL
  private static boolean partition_parameters_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY});
    // eq_opt covers the optional "=", so "DATA DIRECTORY '/d'" and "DATA DIRECTORY = '/d'" both
    // match.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    // If the string is missing, as in "DATA DIRECTORY = 5", the rollback also returns DATA,
    // DIRECTORY and "=" to the stream, so the optional wrapper sees no input consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INDEX DIRECTORY eq_opt STRING_LITERAL)?
  private static boolean partition_parameters_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3")) return false;
    // Same optional pattern as the DATA DIRECTORY clause. A partial match rewinds and parsing
    // moves on to MAX_ROWS.
    partition_parameters_3_0(builder_, level_ + 1);
    return true;
  }

  // INDEX DIRECTORY eq_opt STRING_LITERAL
  private static boolean partition_parameters_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_DIRECTORY});
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MAX_ROWS eq_opt INTEGER_LITERAL)?
  private static boolean partition_parameters_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4")) return false;
    // Same optional pattern. A failed inner match leaves the builder where it was before MAX_ROWS.
    partition_parameters_4_0(builder_, level_ + 1);
    return true;
  }

  // MAX_ROWS eq_opt INTEGER_LITERAL
  private static boolean partition_parameters_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The row count is read with parseNumber. If it is not a number, the keyword and any "=" are
    // rolled back with it.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MIN_ROWS eq_opt INTEGER_LITERAL)?
  private static boolean partition_parameters_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5")) return false;
    // Last optional clause. Its outcome never affects the caller's result.
    partition_parameters_5_0(builder_, level_ + 1);
    return true;
  }

  // MIN_ROWS eq_opt INTEGER_LITERAL
  private static boolean partition_parameters_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // partition_ref (',' partition_ref ref_list_without_parens_condition)*
  static boolean partition_ref_list(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. When nesting gets too deep the rule fails instead
    // of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // Pinned once the first reference parses. From then on the list counts as matched even if the
    // tail fails, and errors are reported in place rather than rolling the list back.
    pinned_ = result_; // pin = 1
    result_ = result_ && partition_ref_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only pinned lets the caller keep going after a partial list, so one bad
    // item does not discard the whole statement.
    return result_ || pinned_;
  }

  // (',' partition_ref ref_list_without_parens_condition)*
  private static boolean partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The guard stops the loop when an iteration succeeds without moving the position, so a
    // zero-width match cannot spin forever.
    while (partition_ref_list_1_0(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "partition_ref_list_1", pos_)) {
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' partition_ref ref_list_without_parens_condition
  private static boolean partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // Each reference after a comma must be followed by ',', ';' or the delimiter. If not, the
    // whole ", ref" item rolls back and the comma stays for the caller. The first reference has no
    // such check.
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '+' 'INTERVAL' schedule_interval
  static boolean plus_interval(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "plus_interval")) {
      return false;
    }
    // Cheap look at the next token before opening a section. Input that cannot start with '+'
    // fails without allocating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_OP_PLUS)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OP_PLUS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INTERVAL);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name PRIMARY KEY index_type? index_column_list_as_ref_list index_option*
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) {
      return false;
    }
    // Fast fail unless the next token is CONSTRAINT or PRIMARY. The "<constraint>" text is what an
    // error message names as expected.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", MYSQL_CONSTRAINT, MYSQL_PRIMARY)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_PRIMARY, MYSQL_KEY);
    // Pinned only after PRIMARY KEY. Before that a mismatch rolls back, so other table elements
    // can still be tried; after it the definition is committed.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // The "pinned_ && ... && result_" order runs this part even when an earlier part failed. Later
    // pieces are still parsed and reported, and the overall result stays false.
    result_ = pinned_ && report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_type?
  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_3")) {
      return false;
    }
    // Optional part, so its result is ignored and the rule always succeeds here.
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_5")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Same no-progress guard as the other repetition loops. It ends the index_option loop if an
    // option consumes nothing.
    while (index_option(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "primary_key_definition_5", pos_)) {
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // privilege_type column_list_as_ref_list?
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = privilege_type(builder_, level_ + 1);
    result_ = result_ && privilege_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean privilege_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_1")) {
      return false;
    }
    // The column list is optional, so a bare privilege such as SELECT is accepted.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // privilege (',' privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (privilege_list_1_0(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "privilege_list_1", pos_)) {
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // Pinned on the comma. A trailing comma with no privilege after it still counts as consumed,
    // and an error is reported instead of the comma being given back.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALL [PRIVILEGES]
  // | ALTER [ROUTINE]
  // | CREATE [ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW]
  // | DELETE | DROP | EVENT | EXECUTE | FILE | GRANT OPTION | INDEX | INSERT
  // | LOCK TABLES | PROCESS | PROXY | REFERENCES | RELOAD
  // | REPLICATION (CLIENT | SLAVE)
  // | SELECT
  // | SHOW (DATABASES | VIEW)
  // | SHUTDOWN | SUPER | TRIGGER | UPDATE | USAGE
  static boolean privilege_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type")) {
      return false;
    }
    boolean result_ = false;
    // "<privilege>" names this rule in error messages when no alternative matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<privilege>");
    // Alternatives are tried in order, and the first match wins. Multi-word forms need both words;
    // GRANT without OPTION, for example, is not a privilege.
    result_ = privilege_type_0(builder_, level_ + 1);
    // ALTER with or without ROUTINE is matched here, before any single-token branch.
    if (!result_) result_ = privilege_type_1(builder_, level_ + 1);
    // CREATE takes an optional qualifier, so a bare CREATE also matches this branch.
    if (!result_) result_ = privilege_type_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DROP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EVENT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FILE);
    // GRANT OPTION is two tokens, and both are needed for this branch to match.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_GRANT, MYSQL_OPTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INSERT);
    // LOCK TABLES, like GRANT OPTION, matches only as the full two-token pair.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_LOCK, MYSQL_TABLES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROCESS);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROXY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_RELOAD);
    // REPLICATION must be followed by CLIENT or SLAVE; REPLICATION alone fails this branch.
    if (!result_) result_ = privilege_type_16(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SELECT);
    // SHOW must be followed by DATABASES or VIEW.
    if (!result_) result_ = privilege_type_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SUPER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TRIGGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USAGE);
    // Never pinned, so a failed match leaves the input as it was for the caller.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ALL [PRIVILEGES]
  private static boolean privilege_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALL);
    result_ = result_ && privilege_type_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PRIVILEGES]
  private static boolean privilege_type_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_0_1")) {
      return false;
    }
    // PRIVILEGES is optional after ALL; its absence is not an error.
    consumeToken(builder_, MYSQL_PRIVILEGES);
    return true;
  }

  // ALTER [ROUTINE]
  private static boolean privilege_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && privilege_type_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ROUTINE]
  private static boolean privilege_type_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_1_1")) {
      return false;
    }
    consumeToken(builder_, MYSQL_ROUTINE);
    return true;
  }

  // CREATE [ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW]
  private static boolean privilege_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && privilege_type_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW]
  private static boolean privilege_type_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2_1")) {
      return false;
    }
    // The qualifier is optional. If none of its words follow, CREATE stands alone and the rule
    // still succeeds.
    privilege_type_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ROUTINE | TABLESPACE | TEMPORARY TABLES | USER | VIEW
  private static boolean privilege_type_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TABLESPACE);
    // TEMPORARY must be followed by TABLES. TEMPORARY alone matches no alternative, and CREATE
    // then stands on its own.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_TEMPORARY, MYSQL_TABLES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_VIEW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPLICATION (CLIENT | SLAVE)
  private static boolean privilege_type_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_REPLICATION);
    result_ = result_ && privilege_type_16_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLIENT | SLAVE
  private static boolean privilege_type_16_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CLIENT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SLAVE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHOW (DATABASES | VIEW)
  private static boolean privilege_type_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_SHOW);
    result_ = result_ && privilege_type_18_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASES | VIEW
  private static boolean privilege_type_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_DATABASES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_VIEW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(',' | ';' | DELIMITER_TOKEN)
  static boolean ref_list_without_parens_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition")) {
      return false;
    }
    boolean result_ = false;
    // This section is a lookahead, the '&' in the rule. It succeeds or fails on the next token but
    // leaves the position unchanged, so the token is still there for the caller.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = ref_list_without_parens_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ',' | ';' | DELIMITER_TOKEN
  private static boolean ref_list_without_parens_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The fast variant is enough inside a lookahead, since nothing it matches stays consumed.
    result_ = consumeTokenFast(builder_, MYSQL_COMMA);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_SEMICOLON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_DELIMITER_TOKEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rename_user_statement | rename_table_statement
  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) {
      return false;
    }
    // Both alternatives begin with RENAME, so anything else is rejected before either is tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // RENAME USER is tried first, and RENAME TABLE only if it fails.
    result_ = rename_user_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_table_statement(builder_, level_ + 1);
    // Whichever alternative matched is wrapped in a single RENAME statement node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_RENAME_STATEMENT, result_, false, null);
    return result_;
  }


  // <rename_table_rename_clause>
  public static boolean rename_table_element(PsiBuilder builder_, int level_) {
    // The depth guard comes first so that deeply nested or runaway input fails here instead of
    // overflowing the stack. Each callee gets level_ + 1 so the guard can count depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename table element>");
    result_ = rename_table_rename_clause(builder_, level_ + 1);
    // The section is not pinned (false), so a failed clause rolls back and this element returns
    // false. On success the node is typed as an ALTER TABLE instruction, and it wraps the
    // RENAME_TO_CLAUSE node built by the clause.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // <reference> TO <reference>
  public static boolean rename_table_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_rename_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename table rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The section commits once the first table reference parses. From then on, a missing TO or
    // target is reported as an error inside this node instead of undoing the whole clause.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
    // pinned_ is tested before result_, so the second reference is still parsed after a missing
    // TO. Testing result_ first would short-circuit and leave the target name unconsumed.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    // A pinned clause counts as a match even when incomplete, so the caller keeps it and does not
    // try alternatives. Only a clause whose first reference failed returns false.
    return result_ || pinned_;
  }

  // RENAME TABLE <rename_table_element> (',' <rename_table_element>)*
  public static boolean rename_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement")) return false;
    // This cheap token check rejects input before any marker is made. RENAME also starts
    // rename_user_statement and rename_to_clause, so the following consumeTokens call is what
    // tells them apart.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The count passed with the token array is 2 here but 1 in rename_to_clause. It is kept in
    // step with how many leading keywords must match before the rule commits.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TABLE});
    pinned_ = result_;
    // If the first element after RENAME TABLE is missing, report_error_ records an error, and the
    // comma list is still attempted because it is gated on pinned_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_table_element(builder_, level_ + 1));
    result_ = pinned_ && rename_table_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <rename_table_element>)*
  private static boolean rename_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!rename_table_statement_3_0(builder_, level_ + 1)) break;
      // This guard stops the loop when an iteration consumed no tokens. Without it, a rule that
      // matches empty would spin forever. pos_ is refreshed after every successful round.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "rename_table_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <rename_table_element>
  private static boolean rename_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3_0")) return false;
    boolean result_ = false;
    // This is the plain section form, with no name, pin or frame. If the element after a comma
    // fails, the section rolls back, leaving the comma unconsumed, and the loop ends with the list
    // still counted as matched.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && rename_table_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RENAME TO <name>
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Only RENAME is needed before the rule commits. After that, a missing TO or name is reported
    // against this clause rather than letting another RENAME rule try.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TO});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <reference> TO <reference>
  public static boolean rename_user_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_rename_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename user rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
    // This shares the RENAME_TO_CLAUSE node type with the table form and rename_to_clause. Only
    // the reference type (user, not table) differs.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RENAME USER <rename_user_rename_clause> (',' <rename_user_rename_clause>)*
  public static boolean rename_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_USER});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_user_rename_clause(builder_, level_ + 1));
    result_ = pinned_ && rename_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <rename_user_rename_clause>)*
  private static boolean rename_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!rename_user_statement_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "rename_user_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <rename_user_rename_clause>
  private static boolean rename_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && rename_user_rename_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REVOKE <privilege_list> <grant_target_clause> FROM <reference> (',' <reference>)*
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    // The pin comes only after REVOKE and the privilege list both match. REVOKE followed by
    // something that is not a privilege list therefore rolls back, and the rule returns false.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    // Once pinned, each later part is tried even if an earlier one failed. Each gap gets its own
    // error while the parser keeps its place in the statement.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE)) && result_;
    // The trailing user list always succeeds (zero or more). The statement's result therefore
    // turns only on the pinned parts before it.
    result_ = pinned_ && revoke_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <reference>)*
  private static boolean revoke_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!revoke_statement_5_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "revoke_statement_5", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <reference>
  private static boolean revoke_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' <number> (',' <number>)? ')'
  static boolean scale_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision")) return false;
    // This is package-private and yields no node of its own, because the element type at exit is
    // null. Its parentheses and numbers attach to whatever node the caller is building.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    // After '(' the section is pinned, so "(" alone, or "(10" without ')', is kept and reported
    // rather than rolled back.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_opt_precision_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_. Its absence is left for
    // exit_section_ to report for the pinned section.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    // Example: "(10)" and "(10,2)" both fully match here. "(10," matches only partially; the
    // number after the comma is then missing, and the pinned section reports the missing ')'.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <number>)?
  private static boolean scale_and_opt_precision_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2")) return false;
    // An optional part's own result is ignored, so this always returns true. A failed ", number"
    // rolls back and leaves the comma for the closing-parenthesis check.
    scale_and_opt_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' <number>
  private static boolean scale_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' <number> ',' <number> ')'
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // Unlike scale_and_opt_precision, the comma and second number are required here. "(10)" gets
    // an error at the missing comma instead of being accepted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AT <value_expression> (<plus_interval>)*) |
  //                           (EVERY <schedule_interval> (STARTS <value_expression> <plus_interval>*)? ( ENDS <value_expression> <plus_interval>*)?)
  public static boolean schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause")) return false;
    // Both possible first tokens are checked in one call. "<schedule clause>" is the name used
    // when reporting what was expected here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<schedule clause>", new IElementType[]{MysqlTypes.MYSQL_AT, MysqlTypes.MYSQL_EVERY})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<schedule clause>");
    result_ = schedule_clause_0(builder_, level_ + 1);
    // The EVERY branch is tried only after the AT branch fails and rolls back. Since the branches
    // start with different keywords, at most one can consume anything.
    if (!result_) result_ = schedule_clause_1(builder_, level_ + 1);
    // The clause is not pinned, so "AT" followed by an unparsable expression fails the whole
    // schedule clause and consumes nothing.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SCHEDULE_CLAUSE, result_, false, null);
    return result_;
  }

  // AT <value_expression> (<plus_interval>)*
  private static boolean schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AT);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (<plus_interval>)*
  private static boolean schedule_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "schedule_clause_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // EVERY <schedule_interval> (STARTS <value_expression> <plus_interval>*)? ( ENDS <value_expression> <plus_interval>*)?
  private static boolean schedule_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVERY);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2(builder_, level_ + 1);
    // STARTS is tried before ENDS and never after it. "ENDS ... STARTS ..." leaves STARTS
    // unconsumed for the caller.
    result_ = result_ && schedule_clause_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STARTS <value_expression> <plus_interval>*)?
  private static boolean schedule_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2")) return false;
    // A bare STARTS with no valid expression rolls back and is ignored here. The branch still
    // succeeds without it.
    schedule_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // STARTS <value_expression> <plus_interval>*
  private static boolean schedule_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STARTS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <plus_interval>*
  private static boolean schedule_clause_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "schedule_clause_1_2_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ( ENDS <value_expression> <plus_interval>*)?
  private static boolean schedule_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3")) return false;
    schedule_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ENDS <value_expression> <plus_interval>*
  private static boolean schedule_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENDS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Matches zero or more plus_interval items and always succeeds, so an absent tail does not fail
   * the enclosing schedule clause.
   */
  private static boolean schedule_clause_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schedule_clause_1_3_0_2")) {
      return false;
    }

    int pos_ = current_position_(builder_);
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) {
        break;
      }
      // Stops the loop when an iteration consumed no tokens; without this check a match that takes
      // no input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "schedule_clause_1_3_0_2", pos_)) {
        break;
      }
      pos_ = current_position_(builder_);
    }

    return true;
  }

  /**
   * A count followed by one unit keyword, e.g. "5 MINUTE" or "2 DAY_HOUR". The section is rolled
   * back if either part is missing, so the number is not left consumed on failure.
   */
  static boolean schedule_interval(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schedule_interval")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && schedule_interval_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Each unit is its own token type, so exactly one token is consumed and the first alternative
   * that matches wins.
   */
  private static boolean schedule_interval_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schedule_interval_1")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_YEAR_MONTH);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_QUARTER);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_MONTH);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY_HOUR);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HOUR_MINUTE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_MINUTE_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_WEEK);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_YEAR);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY_MINUTE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HOUR_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HOUR);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_MINUTE);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Exactly one option per call. Every option is a keyword followed by a string literal, except
   * PORT, which takes a number.
   */
  static boolean server_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = server_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = server_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_6(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_HOST);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_1")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_DATABASE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_2")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_USER);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_3")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PASSWORD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_4")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_SOCKET);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_5")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_OWNER);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_6")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PORT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET INITIAL SCHEMA
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_initial_schema_clause")) {
      return false;
    }

    // Cheap look-ahead check so no marker is opened when the statement cannot start here.
    if (!nextTokenIs(builder_, MYSQL_SET)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_initial_schema_clause_0(builder_, level_ + 1);
    // Once SET INITIAL SCHEMA has matched, the clause is pinned: a missing catalog reference is
    // reported as an error instead of backtracking, and the method still returns true.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, level_, marker_, MYSQL_SET_INITIAL_SCHEMA_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_initial_schema_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_initial_schema_clause_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_SET, MYSQL_INITIAL, MYSQL_SCHEMA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET PASSWORD
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_clause")) {
      return false;
    }

    if (!nextTokenIs(builder_, MYSQL_SET)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_password_clause_0(builder_, level_ + 1);
    // Pinned after SET PASSWORD, so a missing string yields an error element inside
    // MYSQL_SET_PASSWORD_CLAUSE rather than a failed match.
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_SET_PASSWORD_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_password_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_clause_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_SET, MYSQL_PASSWORD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SET PASSWORD [FOR user] = {PASSWORD('s') | OLD_PASSWORD('s') | 's'}.
   */
  public static boolean set_password_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement")) {
      return false;
    }

    if (!nextTokenIs(builder_, MYSQL_SET)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, MYSQL_SET, MYSQL_PASSWORD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, set_password_statement_2(builder_, level_ + 1));
    // pinned_ is tested before the consume call so that '=' and the value are still parsed after
    // an earlier error; result_ stays false once any piece has failed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ)) && result_;
    result_ = pinned_ && set_password_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_SET_PASSWORD_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_password_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_2")) {
      return false;
    }

    // The FOR user part is optional; its result is ignored, so this step never fails on its own.
    set_password_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean set_password_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_2_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The wrapped form is tried first. If PASSWORD is not followed by '(', that attempt is rolled
   * back and the input is retried as a plain string.
   */
  private static boolean set_password_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_4")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = set_password_statement_4_0(builder_, level_ + 1);
    if (!result_) {
      result_ = parseString(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_password_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_4_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = set_password_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_password_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_4_0_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_OLD_PASSWORD);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_PASSWORD);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type attributes: [UNSIGNED | SIGNED] [ZEROFILL]
  static boolean signed_zerofill(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = signed_zerofill_0(builder_, level_ + 1);
    result_ = result_ && signed_zerofill_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean signed_zerofill_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill_0")) {
      return false;
    }

    signed_zerofill_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean signed_zerofill_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill_0_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_UNSIGNED);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_SIGNED);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean signed_zerofill_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill_1")) {
      return false;
    }

    // ZEROFILL may appear without a preceding signedness keyword.
    consumeToken(builder_, MYSQL_ZEROFILL);
    return true;
  }

  /**
   * Comma-separated partition names such as "p0, p1, p2". At least one reference is required; once
   * the first one is parsed, the list is pinned.
   */
  static boolean simple_partition_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_partition_ref_list")) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && simple_partition_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean simple_partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_partition_ref_list_1")) {
      return false;
    }

    int pos_ = current_position_(builder_);
    while (true) {
      if (!simple_partition_ref_list_1_0(builder_, level_ + 1)) {
        break;
      }
      if (!empty_element_parsed_guard_(builder_, "simple_partition_ref_list_1", pos_)) {
        break;
      }
      pos_ = current_position_(builder_);
    }

    return true;
  }

  private static boolean simple_partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_partition_ref_list_1_0")) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned on the comma, so "p0," reports a missing reference but still counts as an iteration.
    // The comma was consumed, so the progress guard lets the loop continue, and the next iteration
    // ends it.
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The recovery rule for table_element. It runs one level deeper than the element so the
   * recursion guard counts it.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // SQL SECURITY (DEFINER|INVOKER)
  public static boolean sql_security_clause(final PsiBuilder builder_, final int level_) {
    // Each nested call passes level_ + 1. Once the guard's depth limit is passed, the rule fails
    // instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_security_clause")) return false;
    // Cheap first-token check. Without SQL, nothing is marked or consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SQL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // The pin index of 1 means that once SQL matches, a missing SECURITY is reported in place
    // instead of undoing the clause.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{MysqlTypes.MYSQL_SQL, MysqlTypes.MYSQL_SECURITY});
    pinned_ = result_;
    result_ = result_ && sql_security_clause_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SQL_SECURITY_CLAUSE, result_, pinned_, null);
    // Once SQL SECURITY is consumed this returns true even when DEFINER or INVOKER is missing, so
    // the node is kept with an error inside it.
    return result_ || pinned_;
  }

  // DEFINER|INVOKER
  private static boolean sql_security_clause_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_security_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INVOKER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean ssl_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option")) return false;
    boolean result_ = false;
    // The frame name is what an error message shows as expected when none of the options match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<ssl option>");
    // Alternatives are tried in order, and the first match ends the rule. Each keyword-plus-string
    // form rolls back its keyword if no string follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SSL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_X509);
    if (!result_) result_ = ssl_option_2(builder_, level_ + 1);
    if (!result_) result_ = ssl_option_3(builder_, level_ + 1);
    if (!result_) result_ = ssl_option_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SSL_OPTION, result_, false, null);
    return result_;
  }

  // CIPHER string_literal
  private static boolean ssl_option_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CIPHER);
    // CIPHER without a string fails this alternative and is rolled back by the enclosing section.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ISSUER string_literal
  private static boolean ssl_option_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ISSUER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBJECT string_literal
  private static boolean ssl_option_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SUBJECT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean subpartition_by_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<subpartition by option>");
    result_ = subpartition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_option_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SUBPARTITION_BY_OPTION, result_, false, null);
    return result_;
  }

  // (LINEAR)? HASH '(' value_expression ')'
  private static boolean subpartition_by_option_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If LINEAR is consumed but HASH does not follow, this section rolls back, so the KEY branch
    // sees LINEAR again.
    result_ = subpartition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HASH);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LINEAR)?
  private static boolean subpartition_by_option_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_0_0")) return false;
    // Optional token, so this always succeeds whether or not LINEAR is present.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // (LINEAR)? KEY '(' column_list ')'
  private static boolean subpartition_by_option_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subpartition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LINEAR)?
  private static boolean subpartition_by_option_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // SUBPARTITION identifier partition_parameters
  public static boolean subpartition_definition(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SUBPARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1);
    // A subpartition gets the same node type as a partition definition.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_PARTITION_DEFINITION, result_);
    return result_;
  }

  // check_constraint_definition
  //			| table_constraint_1_0 index_definition
  //			| unique_constraint_definition
  //			| primary_key_definition
  //			| foreign_key_definition
  static boolean table_constraint(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters: constraint forms are tried before the index form, and the first one that
    // succeeds wins.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = table_constraint_1(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint_1_0 index_definition
  private static boolean table_constraint_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_constraint_1_0(builder_, level_ + 1);
    result_ = result_ && index_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &('FULLTEXT'|'SPATIAL'|'INDEX'|'KEY')
  private static boolean table_constraint_1_0(final PsiBuilder builder_, final int level_) {
    // This lookahead only peeks: the _AND_ section rolls back whatever it matched, so
    // index_definition still sees FULLTEXT, SPATIAL, INDEX or KEY as its own first token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._AND_, null);
    result_ = table_constraint_1_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'FULLTEXT'|'SPATIAL'|'INDEX'|'KEY'
  private static boolean table_constraint_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SPATIAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint | column_definition
  static boolean table_element(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Constraints are tried before columns, so an element starting with FULLTEXT, SPATIAL, INDEX
    // or KEY is read as an index even when column_definition could also accept it.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // A failed element is handed to comma_paren_semicolon_recover_parser_, so parsing can continue
    // with the next element or the closing paren.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Fails fast without a '(' and creates no marker, so nothing is consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    // pinned_ is tested before the call and result_ only after it, so once '(' is consumed the
    // remaining elements and the closing paren are still parsed after an earlier element failed.
    // Errors are reported, but the list never stops early.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true once '(' was consumed, even with broken contents, so callers keep the partial
    // list instead of backtracking over it.
    return result_ || pinned_;
  }

  // (table_element_list_2_0)*
  private static boolean table_element_list_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing. Without this, a step that succeeds
      // without moving would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_2_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The first option kind that matches wins. Engine, charset and collate are checked before the
   * general option rule.
   */
  static boolean table_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = MysqlDdlParsing.engine_option(builder_, level_ + 1);
    if (!result_) result_ = MysqlDdlParsing.default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = MysqlDdlParsing.default_collate_option(builder_, level_ + 1);
    if (!result_) result_ = MysqlDdlParsing.other_table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_option (table_option_list_1_0)*
  static boolean table_option_list(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // At least one option is required. After the first one the section is pinned, and later
    // failures no longer undo it.
    result_ = table_option(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_option_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (table_option_list_1_0)*
  private static boolean table_option_list_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_option_list_1_0(builder_, level_ + 1)) break;
      // Same guard as the element list: an iteration that does not advance ends the loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_option_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // (',' table_option) | table_option
  private static boolean table_option_list_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_option_list_1_0_0(builder_, level_ + 1);
    // Options may follow each other with or without a comma. The comma form is tried first, so a
    // comma is never left over for the bare form.
    if (!result_) result_ = table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ',' table_option
  private static boolean table_option_list_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Pinned on the comma: a trailing comma with no option after it still counts as consumed, so
    // the loop advances and the error stays inside this section.
    return result_ || pinned_;
  }

  // PARTITION BY partition_by_option
  //			(PARTITIONS NUMBER)?
  //			table_partitions_clause_4
  //			table_partitions_clause_5
  public static boolean table_partitions_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PARTITION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // PARTITION followed by anything other than BY is reported at BY, with the clause kept because
    // it is pinned on the first token.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{MysqlTypes.MYSQL_PARTITION, MysqlTypes.MYSQL_BY});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, partition_by_option(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_partitions_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_partitions_clause_4(builder_, level_ + 1)) && result_;
    // Unlike the steps before it, this one is not wrapped in report_error_, so a failure here only
    // clears result_.
    result_ = pinned_ && table_partitions_clause_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_PARTITIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PARTITIONS NUMBER)?
  private static boolean table_partitions_clause_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_3")) return false;
    // The result is ignored: the PARTITIONS count is optional, and the clause continues either
    // way.
    table_partitions_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // PARTITIONS NUMBER
  private static boolean table_partitions_clause_3_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTITIONS);
    // PARTITIONS without a number makes this fail and rolls back, so the PARTITIONS token is left
    // for the next step.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (table_partitions_clause_4_0)?
  private static boolean table_partitions_clause_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_4")) return false;
    // Optional part, so this always returns true.
    table_partitions_clause_4_0(builder_, level_ + 1);
    return true;
  }


  // SUBPARTITION BY subpartition_by_option [ SUBPARTITIONS number ]
  private static boolean table_partitions_clause_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_4_0")) return false;
    boolean r = false;
    // Both keywords and the sub-option must match. On any failure the section is rolled back, so
    // the whole SUBPARTITION clause consumes nothing.
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, MYSQL_SUBPARTITION, MYSQL_BY);
    r = r && subpartition_by_option(b, l + 1);
    r = r && table_partitions_clause_4_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SUBPARTITIONS number ]
  private static boolean table_partitions_clause_4_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_4_0_3")) return false;
    // The result is ignored because the clause is optional. The rule succeeds whether or not
    // SUBPARTITIONS is present.
    table_partitions_clause_4_0_3_0(b, l + 1);
    return true;
  }

  // SUBPARTITIONS number
  private static boolean table_partitions_clause_4_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_4_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_SUBPARTITIONS);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ '(' partition_definition ( ',' partition_definition )* ')' ]
  private static boolean table_partitions_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5")) return false;
    // The result is ignored because the list is optional. A failed attempt rolls back and consumes
    // nothing.
    table_partitions_clause_5_0(b, l + 1);
    return true;
  }

  // '(' partition_definition ( ',' partition_definition )* ')'
  private static boolean table_partitions_clause_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_LEFT_PAREN);
    r = r && partition_definition(b, l + 1);
    r = r && table_partitions_clause_5_0_2(b, l + 1);
    r = r && consumeToken(b, MYSQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( ',' partition_definition )*
  private static boolean table_partitions_clause_5_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5_0_2")) return false;
    // c records where this pass started. If a pass succeeds without moving past c,
    // empty_element_parsed_guard_ ends the loop so it cannot spin forever on the same position.
    int c = current_position_(b);
    while (true) {
      if (!table_partitions_clause_5_0_2_0(b, l + 1)) break;
      // Each successful element begins with a comma, so a pass normally advances. The guard is a
      // safety stop for that case.
      if (!empty_element_parsed_guard_(b, "table_partitions_clause_5_0_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' partition_definition
  private static boolean table_partitions_clause_5_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_COMMA);
    r = r && partition_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean trigger_body(PsiBuilder b, int l) {
    return MysqlPlParsing.pl_statement(b, l + 1);
  }

  // INSERT | UPDATE | DELETE
  static boolean trigger_event(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_event")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_INSERT);
    if (!r) r = consumeToken(b, MYSQL_UPDATE);
    if (!r) r = consumeToken(b, MYSQL_DELETE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ON table_reference
  static boolean trigger_on_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_on_clause")) return false;
    // This cheap lookahead returns false before any marker is opened when the clause cannot start
    // here.
    if (!nextTokenIs(b, MYSQL_ON)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_ON);
    // After ON is consumed, the rule reports success even if the table reference is missing. The
    // caller then keeps going instead of trying other branches, and the error is shown at the
    // reference.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (FOLLOWS | PRECEDES) trigger_reference
  static boolean trigger_order(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_order")) return false;
    // This lookahead returns early unless FOLLOWS or PRECEDES comes next.
    if (!nextTokenIs(b, "", MYSQL_FOLLOWS, MYSQL_PRECEDES)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = trigger_order_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOLLOWS | PRECEDES
  private static boolean trigger_order_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_order_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_FOLLOWS);
    if (!r) r = consumeToken(b, MYSQL_PRECEDES);
    exit_section_(b, m, null, r);
    return r;
  }

  // BEFORE | AFTER
  static boolean trigger_time(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_time")) return false;
    if (!nextTokenIs(b, "", MYSQL_AFTER, MYSQL_BEFORE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_BEFORE);
    if (!r) r = consumeToken(b, MYSQL_AFTER);
    exit_section_(b, m, null, r);
    return r;
  }

  // Tries each column type alternative in turn.
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r = false;
    // "<type>" names the expected construct in the error when no alternative matches. Most
    // alternatives are pinned on their first keyword, so once that keyword is consumed the later
    // alternatives are never tried, even if the rest of the type is malformed.
    Marker m = enter_section_(b, l, _NONE_, "<type>");
    // A bare SERIAL is taken whole here. The SERIAL DEFAULT VALUE suffix exists only after an
    // integer type.
    r = consumeToken(b, MYSQL_SERIAL);
    if (!r) r = type_element_1(b, l + 1);
    if (!r) r = type_element_2(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_BOOLEAN);
    if (!r) r = consumeToken(b, MYSQL_BOOL);
    if (!r) r = type_element_5(b, l + 1);
    if (!r) r = type_element_6(b, l + 1);
    if (!r) r = type_element_7(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_DATE);
    if (!r) r = type_element_9(b, l + 1);
    if (!r) r = type_element_10(b, l + 1);
    if (!r) r = type_element_11(b, l + 1);
    if (!r) r = type_element_12(b, l + 1);
    if (!r) r = type_element_13(b, l + 1);
    if (!r) r = type_element_14(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_TINYBLOB);
    if (!r) r = consumeToken(b, MYSQL_MEDIUMBLOB);
    if (!r) r = consumeToken(b, MYSQL_LONGBLOB);
    if (!r) r = type_element_18(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_GEOMETRYCOLLECTION);
    if (!r) r = consumeToken(b, MYSQL_POINT);
    if (!r) r = consumeToken(b, MYSQL_LINESTRING);
    if (!r) r = consumeToken(b, MYSQL_POLYGON);
    if (!r) r = consumeToken(b, MYSQL_MULTIPOINT);
    if (!r) r = consumeToken(b, MYSQL_MULTILINESTRING);
    if (!r) r = consumeToken(b, MYSQL_MULTIPOLYGON);
    if (!r) r = consumeToken(b, MYSQL_GEOMETRY);
    // This wraps whatever alternative matched in a MYSQL_TYPE_ELEMENT node. On failure the section
    // is rolled back.
    exit_section_(b, l, m, MYSQL_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // BIT [ length_definition ]
  private static boolean type_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_BIT);
    p = r; // pin = 1
    r = r && type_element_1_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ length_definition ]
  private static boolean type_element_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_1_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // (TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT) [ length_definition ] signed_zerofill [ SERIAL DEFAULT VALUE ]
  private static boolean type_element_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = type_element_2_0(b, l + 1);
    // Pinned on the integer keyword. report_error_ records a failure of the length part yet lets
    // signed_zerofill and the SERIAL suffix still be parsed, so one bad piece does not discard the
    // rest.
    p = r; // pin = 1
    r = r && report_error_(b, type_element_2_1(b, l + 1));
    r = p && report_error_(b, signed_zerofill(b, l + 1)) && r;
    r = p && type_element_2_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT
  private static boolean type_element_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_TINYINT);
    if (!r) r = consumeToken(b, MYSQL_SMALLINT);
    if (!r) r = consumeToken(b, MYSQL_MEDIUMINT);
    if (!r) r = consumeToken(b, MYSQL_INTEGER);
    if (!r) r = consumeToken(b, MYSQL_INT);
    if (!r) r = consumeToken(b, MYSQL_BIGINT);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ length_definition ]
  private static boolean type_element_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // [ SERIAL DEFAULT VALUE ]
  private static boolean type_element_2_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2_3")) return false;
    // Pin 1 means that once SERIAL matches, a missing DEFAULT or VALUE is reported as an error
    // rather than rolled back. With no SERIAL this consumes nothing.
    parseTokens(b, 1, MYSQL_SERIAL, MYSQL_DEFAULT, MYSQL_VALUE);
    return true;
  }

  // (FLOAT | DECIMAL | DEC | NUMERIC | FIXED) [ scale_and_opt_precision ] signed_zerofill
  private static boolean type_element_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = type_element_5_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, type_element_5_1(b, l + 1));
    // signed_zerofill has no report_error_ here. If it fails, r becomes false, but the pinned
    // keyword still makes the rule return true.
    r = p && signed_zerofill(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FLOAT | DECIMAL | DEC | NUMERIC | FIXED
  private static boolean type_element_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_FLOAT);
    if (!r) r = consumeToken(b, MYSQL_DECIMAL);
    if (!r) r = consumeToken(b, MYSQL_DEC);
    if (!r) r = consumeToken(b, MYSQL_NUMERIC);
    if (!r) r = consumeToken(b, MYSQL_FIXED);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ scale_and_opt_precision ]
  private static boolean type_element_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5_1")) return false;
    scale_and_opt_precision(b, l + 1);
    return true;
  }

  // (DOUBLE [ PRECISION ] | REAL) [ scale_and_precision ] signed_zerofill
  private static boolean type_element_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = type_element_6_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, type_element_6_1(b, l + 1));
    r = p && signed_zerofill(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // DOUBLE [ PRECISION ] | REAL
  private static boolean type_element_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DOUBLE is tried before REAL. After DOUBLE the optional PRECISION cannot fail, so "DOUBLE
    // PRECISION" and "DOUBLE" both succeed here.
    r = type_element_6_0_0(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_REAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // DOUBLE [ PRECISION ]
  private static boolean type_element_6_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_0_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_DOUBLE);
    p = r; // pin = 1
    r = r && type_element_6_0_0_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ PRECISION ]
  private static boolean type_element_6_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_0_0_1")) return false;
    consumeToken(b, MYSQL_PRECISION);
    return true;
  }

  // [ scale_and_precision ]
  private static boolean type_element_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_1")) return false;
    scale_and_precision(b, l + 1);
    return true;
  }


  // DATETIME [length]
  private static boolean type_element_7(PsiBuilder builder_, int level_) {
    // Stops the descent once level_ passes the guard's limit, so deep nesting fails this rule
    // instead of overflowing the stack. Every rule below starts the same way and passes level_ + 1
    // to the rules it calls.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATETIME);
    // The pin is set right after the keyword. From here on the rule returns true even if the
    // length part fails, so callers do not try other type alternatives once DATETIME has been
    // seen.
    pinned_ = result_;
    result_ = result_ && type_element_7_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // result_ || pinned_ means false only when the leading keyword was absent. A broken tail is
    // left for exit_section_ to report, not for the caller to backtrack.
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_7_1")) return false;
    // The result is ignored on purpose: the length is optional, so "DATETIME" alone and
    // "DATETIME(6)" both succeed.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // TIMESTAMP [length]
  private static boolean type_element_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TIMESTAMP);
    pinned_ = result_;
    result_ = result_ && type_element_9_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // TIME [length]
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TIME);
    pinned_ = result_;
    result_ = result_ && type_element_10_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional length after TIME; always returns true, like the other [length] wrappers.
   */
  private static boolean type_element_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // YEAR [(2 | 4)]
  private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR);
    pinned_ = result_;
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional "(2 | 4)" after YEAR; always returns true, so a bare YEAR is accepted.
   */
  private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    type_element_11_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_11_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    // A bad value inside the parentheses is reported here, but parsing goes on to the closing
    // parenthesis below.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_11_1_0_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the right parenthesis is still consumed after a bad
    // inner value. For example, "YEAR(3)" reports the 3 but still takes ")" and the section stays
    // pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Matches by token text, not token type, so only the literal 2 or 4 is accepted. Any other
   * number fails.
   */
  private static boolean type_element_11_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1")) return false;
    boolean result_ = false;
    // The plain section has no pin: if neither literal matches, the section is rolled back and no
    // token is consumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "4");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Character type with optional suffixes: type_element_char [BINARY | BYTE] [UNICODE]
   * [charset_clause] [collate_clause].
   */
  private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_char(builder_, level_ + 1);
    // Pinned once the base character type parses, so the optional suffixes that follow cannot make
    // the whole element backtrack.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_1(builder_, level_ + 1));
    // pinned_ is tested before the part and result_ after it, so each later suffix is still parsed
    // even if an earlier one failed. The same holds for the two lines below.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_3(builder_, level_ + 1)) && result_;
    // The suffixes are taken only in this order. A COLLATE written before CHARACTER SET is not
    // matched by these slots.
    result_ = pinned_ && type_element_12_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [BINARY | BYTE]
  private static boolean type_element_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1")) return false;
    type_element_12_1_0(builder_, level_ + 1);
    return true;
  }

  // BINARY | BYTE
  private static boolean type_element_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BYTE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [UNICODE]
  private static boolean type_element_12_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_2")) return false;
    unicode_clause(builder_, level_ + 1);
    return true;
  }

  // [charset_clause]
  private static boolean type_element_12_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_3")) return false;
    charset_clause(builder_, level_ + 1);
    return true;
  }

  // [collate_clause]
  private static boolean type_element_12_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // BINARY [length]
  private static boolean type_element_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BINARY);
    pinned_ = result_;
    result_ = result_ && type_element_13_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_13_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * VARBINARY length_definition; the length is required here, unlike BINARY.
   */
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARBINARY);
    pinned_ = result_;
    // Not wrapped as optional, so a missing length makes result_ false. The pin still makes the
    // rule return true and leaves the error to exit_section_.
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * BLOB [length]
   */
  private static boolean type_element_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BLOB);
    pinned_ = result_;
    result_ = result_ && type_element_18_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // general_type_element_char
  //   | NCHAR [VARYING] [length]
  //   | ((ENUM | SET) value_paren_expression)
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    // "<type>" names what was expected when none of the alternatives match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    // Alternatives are tried in order and the first success wins. Since the later two are pinned
    // on their keywords, a sequence that begins with one of those keywords commits to that branch
    // even if the rest is malformed.
    result_ = general_type_element_char(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // NCHAR [VARYING] [length]
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NCHAR);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_char_1_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_char_1_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [VARYING]
  private static boolean type_element_char_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARYING);
    return true;
  }

  // [length]
  private static boolean type_element_char_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (ENUM | SET) value_paren_expression
  private static boolean type_element_char_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_char_2_0(builder_, level_ + 1);
    pinned_ = result_;
    // The value list is required. "ENUM" without a parenthesized list is reported as an error
    // after the pin, not backtracked.
    result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ENUM | SET
  private static boolean type_element_char_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CHARACTER | CHAR) [VARYING] [length]
  //   | VARCHAR length_definition
  //   | TINYTEXT
  //   | MEDIUMTEXT
  //   | LONGTEXT
  //   | LONG
  //   | TEXT [length]
  static boolean type_element_national(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national")) return false;
    boolean result_ = false;
    // Alternatives are tried in the order listed in the comment above; each branch begins with a
    // different keyword token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    result_ = type_element_national_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_national_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TINYTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MEDIUMTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LONGTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LONG);
    if (!result_) result_ = type_element_national_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // (CHARACTER | CHAR) [VARYING] [length]
  private static boolean type_element_national_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_national_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_national_0_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_national_0_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_national_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHAR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [VARYING]
  private static boolean type_element_national_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARYING);
    return true;
  }

  // [length]
  private static boolean type_element_national_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR length_definition
  private static boolean type_element_national_1(PsiBuilder builder_, int level_) {
    // Unlike CHAR, VARCHAR requires its length: "VARCHAR" alone is reported as an error after the
    // pin.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TEXT [length]
  private static boolean type_element_national_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TEXT);
    pinned_ = result_;
    result_ = result_ && type_element_national_6_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_national_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // UNICODE
  static boolean unicode_clause(PsiBuilder builder_, int level_) {
    // A single-token rule needs no recursion guard or section marker, because consumeToken either
    // takes the token or leaves the input unchanged.
    return SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNICODE);
  }

  // constraint_name UNIQUE unique_constraint_definition_2 index_definition
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick exit before opening a marker: the rule can only begin with CONSTRAINT or UNIQUE, which
    // means constraint_name must either start with CONSTRAINT or match nothing. "<constraint>" is
    // the label used for the expected-token message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", MysqlTypes.MYSQL_CONSTRAINT, MysqlTypes.MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNIQUE);
    // The pin is set only after UNIQUE, so "CONSTRAINT name" not followed by UNIQUE rolls back
    // completely and leaves the tokens to other constraint rules.
    pinned_ = result_;
    // These steps are chained with result_, not pinned_. If unique_constraint_definition_2 fails,
    // index_definition is skipped, and the rule still returns true through the pin.
    result_ = result_ && unique_constraint_definition_2(builder_, level_ + 1);
    result_ = result_ && index_definition(builder_, level_ + 1);
    // On success the marker is closed as a MYSQL_UNIQUE_CONSTRAINT_DEFINITION node that covers the
    // optional name as well.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }


  // !(MYSQL_FULLTEXT | MYSQL_SPATIAL)
  private static boolean unique_constraint_definition_2(PsiBuilder b, int l) {
    // recursion_guard_ fails the rule once the nesting level l gets too deep, so malformed input
    // cannot overflow the stack.
    if (!recursion_guard_(b, l, "unique_constraint_definition_2")) return false;
    boolean r = false;
    // The _NOT_ section makes this a negative lookahead: it succeeds only when the next token is
    // neither FULLTEXT nor SPATIAL, and the section rolls back any token the inner check consumed,
    // so the stream stays where it was.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !unique_constraint_definition_2_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // MYSQL_FULLTEXT | MYSQL_SPATIAL
  private static boolean unique_constraint_definition_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unique_constraint_definition_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_FULLTEXT);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_SPATIAL);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // MYSQL_UPGRADE MYSQL_DATA MYSQL_DIRECTORY MYSQL_NAME
  public static boolean upgrade_data_directory_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "upgrade_data_directory_option")) return false;
    // Checks the first token before a marker is opened, so a non-matching input fails at no cost.
    if (!nextTokenIs(b, MysqlTypes.MYSQL_UPGRADE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // All four tokens must follow in this order; on any mismatch the section rolls back and no
    // option node is built.
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_UPGRADE, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY, MysqlTypes.MYSQL_NAME);
    exit_section_(b, m, MysqlTypes.MYSQL_UPGRADE_DATA_DIRECTORY_OPTION, r);
    return r;
  }

  /* ********************************************************** */
  // user_specification
  public static boolean user_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_definition")) return false;
    boolean r = false;
    // The "<user definition>" name labels this rule in "expected" error messages.
    Marker m = enter_section_(b, l, _NONE_, "<user definition>");
    r = user_specification(b, l + 1);
    exit_section_(b, l, m, MysqlTypes.MYSQL_USER_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // MYSQL_IDENTIFIED (MYSQL_BY (MYSQL_PASSWORD)? string | MYSQL_WITH identifier (MYSQL_AS string)?)
  public static boolean user_identified_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_IDENTIFIED)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_IDENTIFIED);
    // pin = 1: once IDENTIFIED is consumed, the clause counts as present even if BY or WITH is
    // missing, and the error is reported inside the clause.
    p = r; // pin = 1
    r = r && user_identified_clause_1(b, l + 1);
    exit_section_(b, l, m, MysqlTypes.MYSQL_USER_IDENTIFIED_CLAUSE, r, p, null);
    // A pinned partial match still returns true, so callers treat the clause as present.
    return r || p;
  }

  // MYSQL_BY (MYSQL_PASSWORD)? string | MYSQL_WITH identifier (MYSQL_AS string)?
  private static boolean user_identified_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = user_identified_clause_1_0(b, l + 1);
    if (!r) r = user_identified_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MYSQL_BY (MYSQL_PASSWORD)? string
  private static boolean user_identified_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_BY);
    r = r && user_identified_clause_1_0_1(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (MYSQL_PASSWORD)?
  private static boolean user_identified_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_0_1")) return false;
    // The result is ignored because PASSWORD is optional: BY 'x' and BY PASSWORD 'x' both match.
    consumeToken(b, MysqlTypes.MYSQL_PASSWORD);
    return true;
  }

  // MYSQL_WITH identifier (MYSQL_AS string)?
  private static boolean user_identified_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_WITH);
    r = r && consumeIdentifier(b, l + 1);
    r = r && user_identified_clause_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (MYSQL_AS string)?
  private static boolean user_identified_clause_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_1_2")) return false;
    user_identified_clause_1_1_2_0(b, l + 1);
    return true;
  }

  // MYSQL_AS string
  private static boolean user_identified_clause_1_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_AS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // user_reference (user_identified_clause)?
  static boolean user_specification(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    r = r && user_specification_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (user_identified_clause)?
  private static boolean user_specification_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_1")) return false;
    // The optional clause may fail without failing the user specification; user_identified_clause
    // has already rolled back or reported its own error.
    user_identified_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // user_specification (MYSQL_COMMA user_specification)*
  static boolean user_specification_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_list")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = user_specification(b, l + 1);
    // pin = 1: after the first user, errors in the rest of the list are reported here and not
    // passed up as a failure.
    p = r; // pin = 1
    r = r && user_specification_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (MYSQL_COMMA user_specification)*
  private static boolean user_specification_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_list_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!user_specification_list_1_0(b, l + 1)) break;
      // Ends the loop when an iteration consumed no tokens; without this, a repetition that
      // matches empty input would loop forever.
      if (!empty_element_parsed_guard_(b, "user_specification_list_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // MYSQL_COMMA user_specification
  private static boolean user_specification_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_COMMA);
    // Pinned on the comma: a trailing comma with no user after it still returns true with an
    // error. The loop then runs once more, finds no comma and stops.
    p = r; // pin = 1
    r = r && user_specification(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // MYSQL_LEFT_PAREN maxvalue_or_value (MYSQL_COMMA maxvalue_or_value)* MYSQL_RIGHT_PAREN
  static boolean value_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_list")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN);
    p = r; // pin = 1
    // After the pinned left paren, the first value, the comma tail and the right paren are each
    // attempted in turn even if an earlier one failed, so a closing paren after a bad value is
    // still consumed.
    r = r && report_error_(b, maxvalue_or_value(b, l + 1));
    r = p && report_error_(b, value_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, MysqlTypes.MYSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (MYSQL_COMMA maxvalue_or_value)*
  private static boolean value_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!value_list_2_0(b, l + 1)) break;
      // Ends the loop if an element matched without advancing, which would otherwise repeat
      // endlessly.
      if (!empty_element_parsed_guard_(b, "value_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // MYSQL_COMMA maxvalue_or_value
  private static boolean value_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_list_2_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_COMMA);
    // A comma commits this element, so `(1,)` reports a missing value instead of leaving the comma
    // for the right paren.
    p = r; // pin = 1
    r = r && maxvalue_or_value(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // algorithm_option <<MYSQL_UNDEFINED | MYSQL_MERGE | MYSQL_TEMPTABLE>>
  public static boolean view_algorithm_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_algorithm_option")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_ALGORITHM)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // algorithm_option is a meta rule; the adapter passed in supplies the allowed values
    // UNDEFINED, MERGE and TEMPTABLE.
    r = MysqlGeneratedParser.algorithm_option(b, l + 1, view_algorithm_option_0_0_parser_);
    exit_section_(b, m, MysqlTypes.MYSQL_VIEW_ALGORITHM_OPTION, r);
    return r;
  }

  // MYSQL_UNDEFINED | MYSQL_MERGE | MYSQL_TEMPTABLE
  private static boolean view_algorithm_option_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_algorithm_option_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_UNDEFINED);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_MERGE);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_TEMPTABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // view_algorithm_option? definer_clause? sql_security_clause? MYSQL_VIEW table_reference (column_alias_list)? MYSQL_AS query_expression (MYSQL_WITH (MYSQL_CASCADED|MYSQL_LOCAL)? MYSQL_CHECK MYSQL_OPTION)?
  static boolean view_definition_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = view_definition_tail_0(b, l + 1);
    r = r && view_definition_tail_1(b, l + 1);
    r = r && view_definition_tail_2(b, l + 1);
    r = r && consumeToken(b, MysqlTypes.MYSQL_VIEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // pin = 5: up to and including the table reference, a failure rolls the whole rule back so a
    // caller can try other alternatives; once the reference is parsed, the rule is committed and
    // later gaps become reported errors instead.
    p = r; // pin = 5
    // In the `p && report_error_(b, X) && r` chain, each later part is still tried after an
    // earlier part has failed, so AS and the query are parsed where possible. A missing part makes
    // r false but still leaves a partial tree.
    r = r && report_error_(b, view_definition_tail_5(b, l + 1));
    r = p && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_AS)) && r;
    r = p && report_error_(b, MysqlDmlParsing.query_expression(b, l + 1)) && r;
    // No report_error_ here, because the WITH CHECK OPTION tail is optional and its wrapper always
    // returns true.
    r = p && view_definition_tail_8(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // view_algorithm_option?
  private static boolean view_definition_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_0")) return false;
    view_algorithm_option(b, l + 1);
    return true;
  }

  // definer_clause?
  private static boolean view_definition_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_1")) return false;
    definer_clause(b, l + 1);
    return true;
  }

  // sql_security_clause?
  private static boolean view_definition_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_2")) return false;
    sql_security_clause(b, l + 1);
    return true;
  }

  // (column_alias_list)?
  private static boolean view_definition_tail_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_5")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // (MYSQL_WITH (MYSQL_CASCADED|MYSQL_LOCAL)? MYSQL_CHECK MYSQL_OPTION)?
  private static boolean view_definition_tail_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8")) return false;
    view_definition_tail_8_0(b, l + 1);
    return true;
  }

  // MYSQL_WITH (MYSQL_CASCADED|MYSQL_LOCAL)? MYSQL_CHECK MYSQL_OPTION
  private static boolean view_definition_tail_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_WITH);
    r = r && view_definition_tail_8_0_1(b, l + 1);
    r = r && consumeTokens(b, 0, MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_OPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // (MYSQL_CASCADED|MYSQL_LOCAL)?
  private static boolean view_definition_tail_8_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8_0_1")) return false;
    view_definition_tail_8_0_1_0(b, l + 1);
    return true;
  }

  // MYSQL_CASCADED|MYSQL_LOCAL
  private static boolean view_definition_tail_8_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_CASCADED);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_LOCAL);
    exit_section_(b, m, null, r);
    return r;
  }

  final static Parser view_algorithm_option_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return view_algorithm_option_0_0(b, l + 1);
    }
  };
}
