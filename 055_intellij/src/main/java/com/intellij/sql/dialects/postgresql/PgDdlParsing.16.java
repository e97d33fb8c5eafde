package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  private static boolean create_aggregate_statement_4_0(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and fails without consuming anything when the limit is
    // reached.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_BASETYPE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && create_aggregate_statement_4_0_2(builder_, level_ + 1);
    // Passing a null type means no node of its own. On failure the section rolls back, so the
    // caller sees the tokens unconsumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_aggregate_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_4_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ANY);
    // PG_ANY is tried before a type, and the section rolls back on failure, so "BASETYPE = "
    // accepts either ANY or any type_element.
    if (!result_) result_ = type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_aggregate_statement_4_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The argument type list is followed by the first aggregate option. Further options come from
    // the ", option" loop.
    result_ = type_element_list(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    // The RIGHT_PAREN is consumed before the LEFT_PAREN. This closes the argument type list and
    // then opens the option list, as in "(int4) (SFUNC = ...)". Swapping them would reject that
    // form.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && aggregate_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_aggregate_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_5")) return false;
    // Zero or more ", option" repetitions. The method always returns true unless the recursion
    // guard fails, so an empty tail is accepted.
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!create_aggregate_statement_5_0(builder_, level_ + 1)) break;
      // If an iteration consumed no tokens, the loop stops here. Without this check, an option
      // rule that matches empty input would loop forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_aggregate_statement_5", pos_)) break;
    }
    return true;
  }

  private static boolean create_aggregate_statement_5_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && aggregate_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * {@code CREATE CAST ( source_type AS target_type ) cast_body_clause as_assignment_or_implicit }
   */
  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    // This cheap check rejects non-CREATE input before any marker is opened. Without the pin, a
    // failure rolls back everything the statement consumed, so the caller can try another
    // alternative.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_CAST);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    result_ = result_ && cast_body_clause(builder_, level_ + 1);
    result_ = result_ && as_assignment_or_implicit(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PG_CREATE_CAST_STATEMENT, result_);
    return result_;
  }

  /**
   * {@code CREATE COLLATION name { collation_ctor | FROM existing_collation } }
   */
  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_COLLATION);
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    // The pin is set only after CREATE COLLATION and the name parse. A failure before that returns
    // false with nothing consumed.
    pinned_ = result_;
    result_ = result_ && create_collation_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_COLLATION_STATEMENT, result_, pinned_, null);
    // Once pinned, a missing or malformed collation_ctor / FROM clause still produces the
    // statement node and returns true.
    return result_ || pinned_;
  }

  private static boolean create_collation_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = collation_ctor(builder_, level_ + 1);
    // collation_ctor is tried first. Its section is rolled back on failure, so the FROM
    // alternative starts at the same token.
    if (!result_) result_ = create_collation_statement_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_collation_statement_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FROM);
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * {@code CREATE CONSTRAINT TRIGGER name AFTER event [ OR event ... ] ON table_name [ FROM referenced_table_name ] constraint_attributes FOR EACH ROW [ trigger_when_clause ] EXECUTE PROCEDURE function_name }
   */
  public static boolean create_constraint_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_CONSTRAINT, PG_TRIGGER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONSTRAINT_TRIGGER_REFERENCE);
    // From here the statement is committed. A CREATE CONSTRAINT TRIGGER with a name always yields
    // a PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT node, and the method returns true even when later
    // parts fail, so callers do not try other CREATE alternatives.
    pinned_ = result_;
    // result_ is already true here, because pinned_ was just set from it. The guard only keeps
    // this line's shape consistent with the following lines.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_AFTER));
    // The pinned_ check comes first and result_ comes last, so each later part is still parsed and
    // its error reported even after an earlier part failed. If result_ came first, the first error
    // would skip everything after it.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, constraint_trigger_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_constraint_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_ON)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_constraint_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, constraint_attributes(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PG_FOR, PG_EACH, PG_ROW)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_constraint_trigger_statement_14(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PG_EXECUTE, PG_PROCEDURE)) && result_;
    // The function name is the last element and is not wrapped in report_error_. A failure still
    // clears result_, but pinned_ keeps the node.
    result_ = pinned_ && PgGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT, result_, pinned_, null);
    // Returning pinned_ as well as result_ keeps a broken but recognised statement from being
    // rolled back and reparsed as something else.
    return result_ || pinned_;
  }

  private static boolean create_constraint_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_6")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      // Zero or more "OR event" repetitions after the first event. An iteration that consumes
      // nothing ends the loop.
      if (!create_constraint_trigger_statement_6_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_constraint_trigger_statement_6", pos_)) break;
    }
    return true;
  }

  private static boolean create_constraint_trigger_statement_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OR);
    result_ = result_ && constraint_trigger_event(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_constraint_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_9")) return false;
    // FROM referenced_table is optional. The result is ignored, and the inner section rolls back a
    // lone FROM.
    create_constraint_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_constraint_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FROM);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_constraint_trigger_statement_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_14")) return false;
    // The WHEN clause is optional, so this always returns true past the recursion guard.
    trigger_when_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code CREATE [ DEFAULT ] CONVERSION name FOR source_encoding TO dest_encoding FROM function_name }
   */
  public static boolean create_conversion_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_conversion_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_conversion_statement_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE);
    // The pin comes after the conversion name. A plain CREATE followed by anything other than
    // [DEFAULT] CONVERSION name fails and is rolled back.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_FOR));
    // Source and target encodings are parsed by the same rule. FOR and TO are what tell them
    // apart.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, encoding(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_TO)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, encoding(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_FROM)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_CONVERSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_conversion_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_conversion_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The optional DEFAULT always succeeds, so this sequence fails only when CONVERSION is
    // missing.
    result_ = create_conversion_statement_1_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_CONVERSION);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_conversion_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_conversion_statement_1_0")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PG_DEFAULT);
    return true;
  }

  /**
   * {@code CREATE DATABASE name [ database_with_options_clause ] }
   */
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_DATABASE);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // Only the database name is required. The option clause below is optional, so "CREATE DATABASE
    // d" alone parses fully.
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    // The result is ignored because the WITH options clause may be absent.
    database_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code CREATE DOMAIN name [ AS ] data_type [ domain_constraint [ ... ] ] }
   */
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_DOMAIN);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    // After the domain name, the statement is committed. The optional AS, the type and the
    // constraints are reported but do not undo the node.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // Constraints are zero or more and always succeed, so only a failed type above can clear
    // result_.
    result_ = pinned_ && create_domain_statement_5(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    // AS is optional. The method returns true whether or not it was present.
    PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    return true;
  }

  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!domain_constraint(builder_, level_ + 1)) break;
      // This stops repeating once an iteration consumes nothing, so an empty domain_constraint
      // cannot spin forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_domain_statement_5", pos_)) break;
    }
    return true;
  }

  /**
   * {@code CREATE EVENT TRIGGER name ON event [ filter ] execute_procedure }
   */
  public static boolean create_event_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_EVENT, PG_TRIGGER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The pin comes after the trigger name, so an unnamed CREATE EVENT TRIGGER fails and is rolled
    // back.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_ON));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, event_trigger_event(builder_, level_ + 1)) && result_;
    // The filter is optional. The wrapper always returns true, so only ON, the event or
    // execute_procedure can clear result_.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_event_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && execute_procedure(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_event_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_trigger_statement_6")) return false;
    create_event_trigger_statement_6_0(builder_, level_ + 1);
    return true;
  }

}
