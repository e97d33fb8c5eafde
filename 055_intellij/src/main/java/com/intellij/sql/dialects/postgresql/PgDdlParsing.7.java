package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;

public class PgDdlParsing {

  /**
   * One role option, tried as an ordered choice where the first match wins. Every keyword form is
   * a single token. The multi-token forms come last.
   */
  static boolean alter_role_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // When an alternative fails, it consumes nothing. exit_section_ with a false result also rolls
    // back any partial input, so the caller sees the original position.
    result_ = consumeToken(builder_, PG_SUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOSUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_INHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_NOINHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_LOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_NOLOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_REPLICATION);
    if (!result_) result_ = consumeToken(builder_, PG_NOREPLICATION);
    if (!result_) result_ = alter_role_option_14(builder_, level_ + 1);
    if (!result_) result_ = alter_role_option_15(builder_, level_ + 1);
    if (!result_) result_ = alter_role_option_16(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * CONNECTION LIMIT number. Pin 0 means matching CONNECTION alone does not commit, so "CONNECTION
   * 5" fails as a whole.
   */
  private static boolean alter_role_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_CONNECTION, PG_LIMIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * An optional ENCRYPTED or UNENCRYPTED, then PASSWORD and a string. Both "PASSWORD 'x'" and
   * "ENCRYPTED PASSWORD 'x'" are accepted.
   */
  private static boolean alter_role_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_role_option_15_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_PASSWORD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This wrapper always returns true, so a missing ENCRYPTED or UNENCRYPTED never fails the
   * option.
   */
  private static boolean alter_role_option_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_15_0")) return false;
    alter_role_option_15_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_role_option_15_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_15_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ENCRYPTED);
    if (!result_) result_ = consumeToken(builder_, PG_UNENCRYPTED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * VALID UNTIL string. Both keywords must match before the string is parsed.
   */
  private static boolean alter_role_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_VALID, PG_UNTIL);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER ROLE reference alter_role_instruction
  public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_statement")) return false;
    // This cheap look-ahead rejects non-ALTER input before any marker is opened. That matters
    // because several ALTER statements are tried in turn.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_ROLE);
    // Once ALTER ROLE is consumed, the statement is committed. Later failures are reported as
    // errors instead of letting another statement rule try.
    pinned_ = result_;
    // report_error_ records a missing reference but keeps parsing, so the instruction is still
    // attempted for recovery.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE));
    // The instruction is parsed whenever the statement is pinned, even if the reference failed.
    // result_ is placed last so that the call is not skipped.
    result_ = pinned_ && alter_role_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_ROLE_STATEMENT, result_, pinned_, null);
    // This returns true for a pinned but broken statement, so the enclosing choice does not
    // re-parse the same ALTER tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER SCHEMA reference (rename_to_clause | owner_to_clause)
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && alter_schema_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
    /**
     * Exactly one clause must follow: rename first, then owner.
     */
    private static boolean alter_schema_statement_3(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_schema_statement_3")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = rename_to_clause(builder_, level_ + 1);
      if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
    }

  /* ********************************************************** */
  // alter_sequence_option+ | owner_to_clause | rename_to_clause | set_schema_clause
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_option(builder_, level_ + 1);
    // One or more options. The loop stops at the first option that does not match.
    while (result_) {
      int pos_ = current_position_(builder_);
      if (!alter_sequence_option(builder_, level_ + 1)) break;
      // This stops the loop if an option matched without advancing the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_sequence_instruction_0", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // sequence_option | RESTART [WITH? number]
  static boolean alter_sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * RESTART, optionally followed by [WITH] number.
   */
  private static boolean alter_sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RESTART);
    result_ = result_ && alter_sequence_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_sequence_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1_1")) return false;
    // This always returns true, so a bare RESTART is valid.
    alter_sequence_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * If WITH is present but no number follows, this section fails and rolls back WITH. RESTART then
   * succeeds alone and leaves WITH unconsumed.
   */
  private static boolean alter_sequence_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_option_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_sequence_option_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1_1_0_0")) return false;
    // WITH is optional, so "RESTART 100" and "RESTART WITH 100" both parse.
    consumeToken(builder_, PG_WITH);
    return true;
  }

  /* ********************************************************** */
  // ALTER SEQUENCE if_exists? reference alter_sequence_instruction
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_SEQUENCE);
    pinned_ = result_;
    // The if-exists part always returns true, so report_error_ never fires here. It only keeps the
    // chain uniform.
    result_ = result_ && report_error_(builder_, alter_sequence_statement_2(builder_, level_ + 1));
    // The reference is parsed even if an earlier part failed. Its error is recorded and parsing
    // continues.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE)) && result_;
    // The instruction is required. If it is missing, the statement is still closed as pinned, with
    // an error.
    result_ = pinned_ && alter_sequence_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

    // if_exists?
    private static boolean alter_sequence_statement_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_sequence_statement_2")) return false;
      if_exists_clause(builder_, level_ + 1);
      return true;
    }

  /* ********************************************************** */
  // VERSION string | options_clause
  static boolean alter_server_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_option")) return false;
    // Fast rejection: an option must start with OPTIONS or VERSION. Any new alternative whose
    // first token is not listed here would become unreachable.
    if (!nextTokenIs(builder_, "", PG_OPTIONS, PG_VERSION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_server_option_0(builder_, level_ + 1);
    if (!result_) result_ = options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * VERSION followed by a string.
   */
  private static boolean alter_server_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VERSION);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER SERVER pg_server_reference (alter_server_option+ | owner_to_clause | rename_to_clause)
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_SERVER);
    pinned_ = result_;
    // The server reference uses a dialect-specific element type rather than a shared SQL reference
    // type.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE));
    result_ = pinned_ && alter_server_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

    /**
     * One of: one or more server options, an OWNER TO clause, or a RENAME TO clause, tried in that
     * order.
     */
    private static boolean alter_server_statement_3(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_server_statement_3")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = alter_server_statement_3_0(builder_, level_ + 1);
      if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
      if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
    }

    private static boolean alter_server_statement_3_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_server_statement_3_0")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = alter_server_option(builder_, level_ + 1);
      // One or more server options. The empty-element guard below ends the loop if an option
      // consumes no input.
      while (result_) {
        int pos_ = current_position_(builder_);
        if (!alter_server_option(builder_, level_ + 1)) break;
        if (!empty_element_parsed_guard_(builder_, "alter_server_statement_3_0", pos_)) break;
      }
      exit_section_(builder_, marker_, null, result_);
      return result_;
    }

}
