package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  /**
   * These are shared callbacks that hand element parsers to the generic list helpers. Each call
   * adds one to the nesting level, like a direct call would.
   */
  static final GeneratedParserUtilBase.Parser filter_value_parser_ =
      (builder_, level_) -> filter_value(builder_, level_ + 1);

  static final GeneratedParserUtilBase.Parser fk_column_definition_parser_ =
      (builder_, level_) -> fk_column_definition(builder_, level_ + 1);

  // WHEN filter_variable IN ( filter_value [, ...] )
  private static boolean create_event_trigger_statement_6_0(final PsiBuilder builder_, final int level_) {
    // This returns false when the nesting level exceeds the guard's limit, which bounds recursion
    // on deeply nested input.
    if (!recursion_guard_(builder_, level_, "create_event_trigger_statement_6_0")) return false;
    boolean result_ = false;
    // On failure, exit_section_ rolls the builder back to this marker. A partial "WHEN x IN" then
    // leaves no tokens consumed.
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_WHEN);
    result_ = result_ && filter_variable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_IN);
    // The values must be a list parsed by p_list through filter_value_parser_. An empty or
    // malformed list fails the whole WHEN clause.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, filter_value_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE EXTENSION [ if_not_exists ] extension_reference
  //     [ WITH ]
  //     [ SCHEMA schema_reference ]
  //     [ VERSION string ]
  //     [ FROM identifier ]
  public static boolean create_extension_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement")) return false;
    // This is a cheap look-ahead, so that the section and marker are never opened when the
    // statement cannot start here.
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // A pin index of 0 means no pinning inside the keyword run. If EXTENSION does not follow
    // CREATE, the section rolls back.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_EXTENSION);
    result_ = result_ && create_extension_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    // The pin comes only after the extension reference. Input like "CREATE EXTENSION" followed by
    // something that is not a reference therefore fails cleanly and leaves the tokens for other
    // rules.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_extension_statement_4(builder_, level_ + 1));
    // The sub-parse comes before "&& result_", so it runs even after an earlier error. That keeps
    // later optional clauses consuming tokens during recovery. Only pinned_ can stop it.
    result_ = pinned_ && report_error_(builder_, create_extension_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_extension_statement_6(builder_, level_ + 1)) && result_;
    // The last optional clause is not wrapped in report_error_, so its failure adds no error
    // marker. It always returns true anyway.
    result_ = pinned_ && create_extension_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_EXTENSION_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule reports success even when later parts failed. The statement node is
    // then kept with error markers instead of being rolled back, and the caller does not go on to
    // try other CREATE rules.
    return result_ || pinned_;
  }

  // [ if_not_exists ]
  private static boolean create_extension_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_2")) return false;
    // The result is ignored because the clause is optional. The wrapper returns true whether or
    // not IF NOT EXISTS is present.
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ WITH ]
  private static boolean create_extension_statement_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_4")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // [ SCHEMA schema_reference ]
  private static boolean create_extension_statement_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_5")) return false;
    create_extension_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // SCHEMA schema_reference
  private static boolean create_extension_statement_5_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ VERSION string ]
  private static boolean create_extension_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_6")) return false;
    create_extension_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // VERSION string
  private static boolean create_extension_statement_6_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_6_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VERSION);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ FROM identifier ]
  private static boolean create_extension_statement_7(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_7")) return false;
    create_extension_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // FROM identifier
  private static boolean create_extension_statement_7_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_7_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FROM);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE FOREIGN DATA WRAPPER foreign_data_wrapper_reference
  //         [ handler_no_handler ]
  //         [ validator_no_validator ]
  //         [ simple_options_clause ]
  public static boolean create_foreign_data_wrapper_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // A pin index of 3 is passed for the four-keyword run. Once pinned, a missing keyword becomes
    // an error instead of a silent mismatch.
    result_ = consumeTokens(builder_, 3, PG_CREATE, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    // This rule pins right after the four keywords, unlike CREATE EXTENSION. A missing wrapper
    // reference becomes a reported error inside this statement rather than a mismatch.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, create_foreign_data_wrapper_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_foreign_data_wrapper_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_foreign_data_wrapper_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ handler_no_handler ]
  private static boolean create_foreign_data_wrapper_statement_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement_5")) return false;
    handler_no_handler(builder_, level_ + 1);
    return true;
  }

  // [ validator_no_validator ]
  private static boolean create_foreign_data_wrapper_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement_6")) return false;
    validator_no_validator(builder_, level_ + 1);
    return true;
  }

  // [ simple_options_clause ]
  private static boolean create_foreign_data_wrapper_statement_7(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement_7")) return false;
    simple_options_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE FOREIGN TABLE [ if_not_exists ] table_reference fk_column_definition list
  //     SERVER server_reference
  //     [ options_clause ]
  public static boolean create_foreign_table_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // There are three keywords here, so a pin index of 3 falls past the last one. Pinning
    // effectively starts at line 174.
    result_ = consumeTokens(builder_, 3, PG_CREATE, PG_FOREIGN, PG_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_foreign_table_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // This parses fk_column_definition items through the optional-list helper. Any failure is
    // reported without dropping the pinned statement.
    result_ = pinned_ && report_error_(builder_, PgGeneratedParser.p_opt_list(builder_, level_ + 1, fk_column_definition_parser_)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_SERVER)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && create_foreign_table_statement_8(builder_, level_ + 1) && result_;
    // A foreign table produces the same element type as a plain CREATE TABLE statement. Code that
    // inspects the tree cannot tell the two apart by node type.
    exit_section_(builder_, level_, marker_, PG_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ if_not_exists ]
  private static boolean create_foreign_table_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_table_statement_3")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ options_clause ]
  private static boolean create_foreign_table_statement_8(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_table_statement_8")) return false;
    options_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE GROUP group_reference [ [ WITH ] group_option * ]
  public static boolean create_group_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE);
    pinned_ = result_;
    // This always succeeds because the group tail is fully optional. Only the keywords and the
    // group reference can fail this rule.
    result_ = result_ && create_group_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_CREATE_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ [ WITH ] group_option * ]
  private static boolean create_group_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3")) return false;
    create_group_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // [ WITH ] group_option *
  private static boolean create_group_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Both parts always return true, so this sequence never fails. "CREATE GROUP g WITH" with no
    // options is accepted.
    result_ = create_group_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_group_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ]
  private static boolean create_group_statement_3_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3_0_0")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // group_option *
  private static boolean create_group_statement_3_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!group_option(builder_, level_ + 1)) break;
      // This stops the loop when group_option returns true without advancing. Without it, a parse
      // that consumes nothing would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "create_group_statement_3_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero options is accepted, so the loop always succeeds.
    return true;
  }

  // CREATE [ UNIQUE ] INDEX [ CONCURRENTLY ] ( ON | index_reference ON )
  //         table_index_column_list
  //         [ index_with_options_clause ]
  //         [ TABLESPACE tablespace_reference ]
  //         [ where_clause ]
  public static boolean create_index_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && create_index_statement_2(builder_, level_ + 1);
    result_ = result_ && create_index_statement_3(builder_, level_ + 1);
    // The pin comes after the ON part. "CREATE [UNIQUE] INDEX [CONCURRENTLY]" without a following
    // ON or "name ON" fails without errors, so other CREATE alternatives can still match.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_index_column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ UNIQUE ] INDEX
  private static boolean create_index_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // UNIQUE is optional, but INDEX is required. If INDEX is missing, the section rolls back any
    // UNIQUE already consumed.
    result_ = create_index_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ UNIQUE ]
  private static boolean create_index_statement_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    consumeToken(builder_, PG_UNIQUE);
    return true;
  }

  // [ CONCURRENTLY ]
  private static boolean create_index_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_2")) return false;
    consumeToken(builder_, PG_CONCURRENTLY);
    return true;
  }

  // ON | index_reference ON
  private static boolean create_index_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A bare ON is tried first, which covers the unnamed form "CREATE INDEX ON t (...)". Only if
    // ON is absent does it try "index_reference ON".
    result_ = consumeToken(builder_, PG_ON);
    if (!result_) result_ = create_index_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_reference ON
  private static boolean create_index_statement_3_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_3_1")) return false;
    boolean result_ = false;
    // If the reference parses but ON does not follow, the section is rolled back. The reference
    // tokens then do not stay consumed.
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ index_with_options_clause ]
  private static boolean create_index_statement_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    index_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // [ TABLESPACE tablespace_reference ]
  private static boolean create_index_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    create_index_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean create_index_statement_6_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_6_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ where_clause ]
  private static boolean create_index_statement_7(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    // The WHERE clause comes from the DML rules, so index predicates parse the same way as query
    // WHERE clauses.
    PgDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE ... LANGUAGE language_reference ...
  public static boolean create_language_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_language_statement_1(builder_, level_ + 1);
    result_ = result_ && create_language_statement_2(builder_, level_ + 1);
    result_ = result_ && create_language_statement_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    // The pin comes only after the LANGUAGE keyword. Everything between CREATE and LANGUAGE must
    // match first, or the rule backs out without errors.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE));
    result_ = pinned_ && create_language_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_LANGUAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
