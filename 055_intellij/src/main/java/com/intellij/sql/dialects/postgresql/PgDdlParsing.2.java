package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Rules for PostgreSQL DDL statements, one method per grammar rule. Each returns true when its
 * rule matched and passes level_ + 1 to nested rules so the recursion guard can measure depth.
 */
public class PgDdlParsing {
  // all_privileges ::=  ALL PRIVILEGES?
  static boolean all_privileges(PsiBuilder builder_, int level_) {
    // Stops with false once nesting is too deep, so deeply nested input cannot overflow the stack.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "all_privileges")) return false;
    // Checks the first token before any marker is opened, so a mismatch costs nothing and leaves
    // no marker to roll back.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    // ALL on its own is enough because the PRIVILEGES part always returns true. There is no pin,
    // so a failure rolls the section back to before ALL.
    result_ = result_ && all_privileges_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIVILEGES?
  private static boolean all_privileges_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "all_privileges_1")) return false;
    // The result is ignored because the token is optional. The method returns true whether or not
    // PRIVILEGES was consumed.
    PgGeneratedParserUtil.consumeToken(builder_, PG_PRIVILEGES);
    return true;
  }

  /* ********************************************************** */
  // rename_to_clause | owner_to_clause | set_schema_clause
  static boolean alter_aggregate_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_aggregate_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order and the first match wins. If all three fail,
    // exit_section_ rolls back to the marker and nothing is consumed.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER AGGREGATE aggregate_ref paren_type_element_list alter_aggregate_instruction
  public static boolean alter_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_aggregate_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 2: once ALTER and AGGREGATE have both matched, the statement is committed. Later
    // failures are then reported as errors inside the statement instead of making the rule return
    // false.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_AGGREGATE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.aggregate_ref(builder_, level_ + 1));
    // result_ is placed last in the chain so each later part is still parsed after an earlier one
    // failed. Moving it to the front would skip the remaining parts and lose error recovery.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, paren_type_element_list(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_, because exit_section_ reports the failure
    // of a pinned section itself.
    result_ = pinned_ && alter_aggregate_instruction(builder_, level_ + 1) && result_;
    // When pinned, the marker is closed as PG_ALTER_AGGREGATE_STATEMENT even if it is incomplete,
    // so partial input still yields a statement node.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_AGGREGATE_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success to its caller, so sibling statement rules are not tried on
    // input that began with ALTER AGGREGATE.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER ATTRIBUTE attribute_name set_data? TYPE type_element collate_clause? (CASCADE | RESTRICT)?
  public static boolean alter_attribute_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PG_ALTER, PG_ATTRIBUTE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, attribute_name(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, alter_attribute_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_
              && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_TYPE))
              && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, alter_attribute_clause_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_attribute_clause_7(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_ATTRIBUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_data?
  private static boolean alter_attribute_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_3")) return false;
    // The return value is ignored because set_data is optional. This part always succeeds.
    set_data(builder_, level_ + 1);
    return true;
  }

  // collate_clause?
  private static boolean alter_attribute_clause_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_6")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // (CASCADE | RESTRICT)?
  private static boolean alter_attribute_clause_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_7")) return false;
    alter_attribute_clause_7_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean alter_attribute_clause_7_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // CASCADE and RESTRICT exclude each other, and at most one of them is consumed.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CASCADE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RESTRICT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER COLLATION collation_ref (rename_to_clause | owner_to_clause | set_schema_clause)
  public static boolean alter_collation_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_collation_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_COLLATION);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.collation_ref(builder_, level_ + 1));
    // After the pinned ALTER COLLATION, a missing or unknown instruction becomes an error inside
    // this statement rather than a rollback.
    result_ = pinned_ && alter_collation_statement_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause | owner_to_clause | set_schema_clause
  private static boolean alter_collation_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_collation_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER CONVERSION conversion_reference (rename_to_clause | owner_to_clause | set_schema_clause)
  public static boolean alter_conversion_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_conversion_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_CONVERSION);
    pinned_ = result_;
    // A failed reference is reported but does not stop the parse, so the instruction after it is
    // still attempted.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE));
    result_ = pinned_ && alter_conversion_statement_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_CONVERSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause | owner_to_clause | set_schema_clause
  private static boolean alter_conversion_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_conversion_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // rename_to_clause |
  //   owner_to_clause |
  //   SET (TABLESPACE tablespace_reference | set_configuration_parameter_clause) |
  //   RESET (ALL | configuration_parameter) |
  //   WITH? alter_database_option*
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    // SET is pinned in its own rule, so input that starts with SET never falls through to the
    // RESET or WITH alternatives, even when the rest fails.
    if (!result_) result_ = alter_database_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_3(builder_, level_ + 1);
    // This alternative always succeeds, even when it consumes nothing, so
    // alter_database_instruction never returns false. It must stay last or the alternatives after
    // it could never be reached.
    if (!result_) result_ = alter_database_instruction_4(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (TABLESPACE tablespace_reference | set_configuration_parameter_clause)
  private static boolean alter_database_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SET);
    pinned_ = result_;
    result_ = result_ && alter_database_instruction_2_1(builder_, level_ + 1);
    // The type is null, so no node is built for SET. The pin only keeps the SET branch committed
    // and reports errors after SET.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLESPACE tablespace_reference | set_configuration_parameter_clause
  private static boolean alter_database_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_database_instruction_2_1_0(builder_, level_ + 1);
    // Tried only when TABLESPACE is absent. Once TABLESPACE is seen, its pin keeps a bad reference
    // from being re-parsed as a configuration parameter.
    if (!result_) result_ = set_configuration_parameter_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean alter_database_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_TABLESPACE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET (ALL | configuration_parameter)
  private static boolean alter_database_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RESET);
    pinned_ = result_;
    result_ = result_ && alter_database_instruction_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | configuration_parameter
  private static boolean alter_database_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before configuration_parameter, so RESET ALL is never read as a parameter.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    if (!result_) result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH? alter_database_option*
  private static boolean alter_database_instruction_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_database_instruction_4_0(builder_, level_ + 1);
    // alter_database_instruction_4_0 always returns true, so pinned_ is always true here and this
    // rule always reports success.
    pinned_ = result_;
    result_ = result_ && alter_database_instruction_4_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WITH?
  private static boolean alter_database_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_0")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PG_WITH);
    return true;
  }

  // alter_database_option*
  private static boolean alter_database_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_1")) return false;
    // Records the position so the loop can tell whether an iteration actually consumed input.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_database_option(builder_, level_ + 1)) break;
      // Ends the loop when an option matched without advancing, which would otherwise repeat
      // forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_database_instruction_4_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // CONNECTION LIMIT number
  static boolean alter_database_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CONNECTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means nothing is pinned. CONNECTION without LIMIT and a number fails and rolls back to
    // before CONNECTION, which ends the option loop cleanly.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CONNECTION, PG_LIMIT);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER DATABASE catalog_reference alter_database_instruction
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_DATABASE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && alter_database_instruction(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER DEFAULT PRIVILEGES (FOR (ROLE | USER) role_ref_list)? alter_default_privileges_statement_4_0? abbreviated_grant_or_revoke
  public static boolean alter_default_privileges_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 2 of three tokens: ALTER DEFAULT commits the statement. A missing PRIVILEGES is
    // reported as an error, but the optional parts and abbreviated_grant_or_revoke are still
    // parsed.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_DEFAULT, PG_PRIVILEGES);
    pinned_ = result_;
    result_ = result_
              && PgGeneratedParserUtil.report_error_(builder_, alter_default_privileges_statement_3(builder_, level_ + 1));
    result_ = pinned_
              && PgGeneratedParserUtil.report_error_(builder_, alter_default_privileges_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && abbreviated_grant_or_revoke(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_DEFAULT_PRIVILEGES_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (FOR (ROLE | USER) role_ref_list)?
  private static boolean alter_default_privileges_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_3")) return false;
    // FOR is optional, so the result is ignored and this part always succeeds.
    alter_default_privileges_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR (ROLE | USER) role_ref_list
  private static boolean alter_default_privileges_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FOR);
    // There is no pin, so FOR followed by something other than ROLE or USER plus a role list fails
    // the group, and exit_section_ rolls back to before FOR.
    result_ = result_ && alter_default_privileges_statement_3_0_1(builder_, level_ + 1);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE | USER
  private static boolean alter_default_privileges_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ROLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_USER);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_default_privileges_statement_4_0?
  private static boolean alter_default_privileges_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_4")) return false;
    // This part is optional and always succeeds, whether or not
    // alter_default_privileges_statement_4_0 matched.
    alter_default_privileges_statement_4_0(builder_, level_ + 1);
    return true;
  }

}
