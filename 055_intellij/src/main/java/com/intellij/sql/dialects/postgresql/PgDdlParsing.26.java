package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgDdlParsing {

  // DROP ...: tries each specific DROP statement form in turn
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // The depth guard makes every rule fail once nesting is too deep, so each callee is passed
    // level_ + 1 and the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Rejects cheaply on the first token before any marker is opened; every form tried below also
    // starts with DROP.
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 1, null);
    // Alternatives are tried in order and the first that returns true wins. The forms in this file
    // return true as soon as their leading keywords match, even if the rest is malformed. So a
    // form whose keywords extend another form's keywords has to be listed before the shorter form,
    // or it will never be reached.
    r_ = drop_aggregate_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_cast_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_collation_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_foreign_table_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_conversion_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_database_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_domain_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_extension_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_foreign_data_wrapper_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_function_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_group_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_index_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_language_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_operator_class_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_operator_family_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_operator_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_owned_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_role_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_rule_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_schema_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_sequence_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_server_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_tablespace_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_table_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_configuration_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_dictionary_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_parser_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_template_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_trigger_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_event_trigger_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_type_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_user_mapping_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_user_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_view_statement(builder_, level_ + 1);
    // One section wraps whichever alternative succeeded, so the result nests inside a
    // PG_DROP_STATEMENT node.
    exit_section_(builder_, level_, m_, PG_DROP_STATEMENT, r_, false, null);
    return r_;
  }

  /*
    DROP TABLE [ IF EXISTS ] name [, ...] [ CASCADE | RESTRICT ]
     */

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    // Pin point: once DROP TABLE is consumed, p_ stays true. The rule then reports success even if
    // the names or options after it fail, and the errors end up inside the node.
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TABLE);
    p_ = r_;
    // With r_ written after the call, each remaining step still runs after an earlier failure, so
    // a partly broken statement still gets its later parts parsed. Putting r_ first would skip
    // them.
    r_ = r_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, table_ref_list(builder_, level_ + 1)) && r_;
    // The last step has no report_error_ wrapper; its result only feeds r_, and it always returns
    // true anyway.
    r_ = p_ && drop_table_statement_4(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TABLE_STATEMENT, r_, p_, null);
    // Returning r_ || p_ means a pinned but broken statement still counts as matched, so
    // drop_statement stops trying other forms.
    return r_ || p_;
  }

  // if exists
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    // The optional clause's result is ignored on purpose: a missing IF EXISTS is not an error, so
    // this helper returns true unless the depth guard fails.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

/*
    DROP TABLESPACE [ IF EXISTS ] tablespace_name
*/

  public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    // Takes no CASCADE or RESTRICT, so the tablespace reference is the final step and its failure
    // is not wrapped in report_error_.
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TABLESPACE);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_tablespace_statement_2(builder_, level_ + 1));
    r_ = p_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TABLESPACE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_tablespace_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

/*
    DROP TEXT SEARCH CONFIGURATION [ IF EXISTS ] name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_text_search_configuration_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_configuration_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    // All four keywords must match before the rule pins. DROP TEXT alone, or DROP TEXT SEARCH
    // followed by a different word, leaves p_ false, and the section is not kept as this
    // statement.
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_configuration_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_configuration_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_CONFIGURATION_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_configuration_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_configuration_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_configuration_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_configuration_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TEXT SEARCH DICTIONARY [ IF EXISTS ] name [ CASCADE | RESTRICT ]
  */

  public static boolean drop_text_search_dictionary_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_dictionary_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_dictionary_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_dictionary_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_DICTIONARY_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_dictionary_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_dictionary_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_dictionary_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_dictionary_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
    DROP TEXT SEARCH PARSER [ IF EXISTS ] name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_text_search_parser_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_parser_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_PARSER);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_parser_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_parser_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_PARSER_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_parser_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_parser_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_parser_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_parser_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TEXT SEARCH TEMPLATE [ IF EXISTS ] name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_text_search_template_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_template_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_template_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_template_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_TEMPLATE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_template_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_template_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_template_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_template_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TRIGGER [ IF EXISTS ] name ON table_name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TRIGGER);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE)) && r_;
    // ON is a required token after the trigger name. If it is missing, an error is reported, but
    // parsing still goes on to the table reference and the options.
    r_ = p_ && report_error_(builder_, consumeToken(builder_, PG_ON)) && r_;
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && r_;
    r_ = p_ && drop_trigger_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TRIGGER_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TYPE [ IF EXISTS ] name [, ...] [ CASCADE | RESTRICT ]
*/

  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TYPE);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_type_statement_2(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE)) && r_;
    // The extra type names after the first are optional; this loop helper always returns true, so
    // report_error_ never fires for it.
    r_ = p_ && report_error_(builder_, drop_type_statement_4(builder_, level_ + 1)) && r_;
    r_ = p_ && drop_type_statement_5(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TYPE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_type_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [, ...]
  private static boolean drop_type_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_4")) return false;
    while (true) {
      // Records the position so the guard below can stop the loop when an iteration consumed
      // nothing, which would otherwise spin forever.
      int c_ = current_position_(builder_);
      if (!drop_type_statement_4_0(builder_, level_ + 1)) break;
      // Ends the list, not the statement, when an iteration succeeded without moving ahead.
      if (!empty_element_parsed_guard_(builder_, "drop_type_statement_4", c_)) break;
    }
    return true;
  }

  /**
   * Parses one ", name" pair. For example, "DROP TYPE a, b, c" runs this twice, once for ", b" and
   * once for ", c".
   */
  private static boolean drop_type_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_4_0")) return false;
    boolean r_ = false;
    // This section takes no level or element type; it only groups the comma and name so the pair
    // can be undone together.
    PsiBuilder.Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, PG_COMMA);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    // If the name after a comma fails, the section is undone and the comma is left unconsumed. The
    // loop then ends and the comma is left for the steps that follow.
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_type_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

}
