package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class PgDdlParsing {

  /**
   * ALTER TEXT SEARCH TEMPLATE <text search template name>
   * RENAME TO <new name>
   * |
   * ALTER TEXT SEARCH TEMPLATE <text search template name>
   * SET SCHEMA <schema name>
   */
  public static boolean alter_text_search_template_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_text_search_template_statement")) return false;
    // SET is admitted next to ALTER because the fallback alternative on line 22 is tried on its
    // own, without the ALTER TEXT SEARCH TEMPLATE prefix. Dropping SET here would make that branch
    // unreachable.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<alter text search template statement>", PgTypes.PG_ALTER, PgTypes.PG_SET)) return false;
    boolean result_ = false;
    // The frame name is the text used in "expected" error messages when neither alternative
    // matches.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<alter text search template statement>");
    // The rename form has no pin, so a partial match rolls back fully and the SET SCHEMA
    // alternative starts again from ALTER or SET.
    result_ = alter_text_search_template_statement_0(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_TEMPLATE_STATEMENT, result_, false, null);
    return result_;
  }

  // ALTER TEXT SEARCH TEMPLATE <text search template name> RENAME TO <new name>
  private static boolean alter_text_search_template_statement_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_text_search_template_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_ALTER, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_TEMPLATE);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    result_ = result_ && rename_to_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER TRIGGER <trigger name> ON <table name> RENAME TO <new name>
   */
  public static boolean alter_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The rule commits only once both ALTER and TRIGGER are consumed. Before that, returning false
    // lets the caller try other ALTER statements.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    // The call sits before "&& result_", so ON is still looked for after a bad trigger reference.
    // Parsing runs on and marks each missing piece, rather than stopping at the first error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TRIGGER_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success even when later parts failed. The errors stay inside this
    // statement's node and are not backtracked into another statement.
    return result_ || pinned_;
  }

  /**
   * <pre>
   * RENAME TO
   * | OWNER TO <new owner>
   * | SET SCHEMA <new schema>
   * | ADD ATTRIBUTE <attribute name> <data type> [ CASCADE | RESTRICT ]
   * | DROP ATTRIBUTE [ IF EXISTS ] <attribute name> [ CASCADE | RESTRICT ]
   * | ALTER ATTRIBUTE <attribute name> [ SET DATA ] TYPE <data type> [ CASCADE | RESTRICT ]
   * | RENAME ATTRIBUTE <attribute name> TO <new attribute name> [ CASCADE | RESTRICT ]
   * | ADD VALUE [ IF NOT EXISTS ] <new enum value> [ { BEFORE | AFTER } <neighbor enum value> ]
   * </pre>
   */
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. An alternative that pins and
    // returns true on partial input ends the choice, so reordering changes which clause claims a
    // shared leading keyword.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    if (!result_) result_ = add_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = drop_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = add_value_clause(builder_, level_ + 1);
    // With no node type, this section creates no node. On failure the marker is rolled back, so
    // nothing is consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER TYPE <type name> alter_type_instruction
   */
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    // This runs only once ALTER TYPE is pinned, and still runs after a bad type reference so the
    // instruction gets parsed too.
    result_ = pinned_ && alter_type_instruction(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * RENAME TO <new name>
   * | SET configuration_parameter { TO | = } value | SET configuration_parameter FROM CURRENT
   * | RESET configuration_parameter
   * | RESET ALL
   * |
   * [ WITH ] option [ ... ]
   * where option can be:
   *       SUPERUSER | NOSUPERUSER
   *     | CREATEDB | NOCREATEDB
   *     | CREATEROLE | NOCREATEROLE
   *     | CREATEUSER | NOCREATEUSER
   *     | INHERIT | NOINHERIT
   *     | LOGIN | NOLOGIN
   *     | REPLICATION | NOREPLICATION
   *     | CONNECTION LIMIT connlimit
   *     | [ ENCRYPTED | UNENCRYPTED ] PASSWORD 'password'
   *     | VALID UNTIL 'timestamp'
   * </pre>
   */
  static boolean alter_user_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    // The SET and RESET alternatives pin on their first keyword. Once that keyword is seen, no
    // later alternative is tried, even if the rest fails.
    if (!result_) result_ = alter_user_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_2(builder_, level_ + 1);
    // This alternative must stay last. Its optional WITH always succeeds, so it pins and returns
    // true past the recursion guard even with no option present.
    if (!result_) result_ = alter_user_instruction_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET configuration_parameter { TO | = } value | SET configuration_parameter FROM CURRENT
  private static boolean alter_user_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_configuration_parameter_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET configuration_parameter | RESET ALL
  private static boolean alter_user_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_user_instruction_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | configuration_parameter
  private static boolean alter_user_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    // ALL is tried first, so ALL is never handed to configuration_parameter.
    if (!result_) result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ] alter_user_option+
  private static boolean alter_user_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_user_instruction_3_0(builder_, level_ + 1);
    // alter_user_instruction_3_0 always returns true, so pinned_ is always set here, whether or
    // not WITH was present.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_user_instruction_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ WITH ]
  private static boolean alter_user_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_3_0")) return false;
    // The token is optional, so its result is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
    return true;
  }

  // alter_user_option+
  private static boolean alter_user_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_user_option(builder_, level_ + 1);
    // The position is taken after the first option so the guard below can tell whether each later
    // option consumed input.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!alter_user_option(builder_, level_ + 1)) break;
      // This stops the loop if an option succeeds without advancing, which would otherwise repeat
      // forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_user_instruction_3_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER USER MAPPING FOR user_spec SERVER <server name> options_clause
   */
  public static boolean alter_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_mapping_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // pin = 3 commits after ALTER USER MAPPING, so a missing FOR is reported inside this statement
    // and ALTER USER is not tried.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PgTypes.PG_ALTER, PgTypes.PG_USER, PgTypes.PG_MAPPING, PgTypes.PG_FOR);
    pinned_ = result_; // pin = 3
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, user_spec(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERVER)) && result_;
    // Like the parts above, this is attempted even after an earlier failure, so each missing piece
    // gets its own error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && options_clause(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_USER_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * SUPERUSER | NOSUPERUSER
   * | CREATEDB | NOCREATEDB
   * | CREATEROLE | NOCREATEROLE
   * | CREATEUSER | NOCREATEUSER
   * | INHERIT | NOINHERIT
   * | LOGIN | NOLOGIN
   * | REPLICATION | NOREPLICATION
   * | CONNECTION LIMIT connlimit
   * | [ ENCRYPTED | UNENCRYPTED ] PASSWORD 'password'
   * | VALID UNTIL 'timestamp'
   * </pre>
   */
  static boolean alter_user_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SUPERUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOSUPERUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATEDB);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOCREATEDB);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATEROLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOCREATEROLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATEUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOCREATEUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INHERIT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOINHERIT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOGIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOLOGIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REPLICATION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOREPLICATION);
    // Multi-token options come after the single keywords. Each rolls back fully on a partial
    // match, since none of them pins.
    if (!result_) result_ = alter_user_option_14(builder_, level_ + 1);
    if (!result_) result_ = alter_user_option_15(builder_, level_ + 1);
    if (!result_) result_ = alter_user_option_16(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONNECTION LIMIT connlimit
  private static boolean alter_user_option_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_CONNECTION, PgTypes.PG_LIMIT);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ENCRYPTED | UNENCRYPTED ] PASSWORD 'password'
  private static boolean alter_user_option_15(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // alter_user_option_15_0 always returns true, so PASSWORD is what decides this option.
    // ENCRYPTED or UNENCRYPTED alone does not match.
    result_ = alter_user_option_15_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PASSWORD);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ENCRYPTED | UNENCRYPTED ]
  private static boolean alter_user_option_15_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_15_0")) return false;
    // The qualifier is optional, so its result is ignored.
    alter_user_option_15_0_0(builder_, level_ + 1);
    return true;
  }

  // ENCRYPTED | UNENCRYPTED
  private static boolean alter_user_option_15_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_15_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ENCRYPTED);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNENCRYPTED);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALID UNTIL 'timestamp'
  private static boolean alter_user_option_16(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_VALID, PgTypes.PG_UNTIL);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER USER <user name> alter_user_instruction
   */
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 0 here means a partial match of ALTER USER does not commit.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_ALTER, PgTypes.PG_USER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Unlike ALTER TRIGGER and ALTER TYPE, this rule pins only after the user reference. ALTER
    // USER followed by something that is not a user reference fails cleanly instead of being
    // claimed as a broken ALTER USER.
    pinned_ = result_; // pin = 3
    result_ = result_ && alter_user_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * RENAME TO newname
   * | OWNER TO newowner
   * | SET SCHEMA new_schema
   * | SET ( view_option_name [= view_option_value] [, ... ] )
   * | RESET ( view_option_name [, ... ] )
   * | ALTER [ COLUMN ] column_name SET DEFAULT expression
   * | ALTER [ COLUMN ] column_name DROP DEFAULT
   * </pre>
   */
  public static boolean alter_view_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction")) return false;
    boolean result_ = false;
    // The frame name is the text shown in "expected" errors when no instruction matches.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter view instruction>");
    result_ = rename_to_clause(builder_, level_ + 1);
    // This alternative pins on ALTER. Once ALTER is seen, the owner, schema and option
    // alternatives are not tried.
    if (!result_) result_ = alter_view_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    if (!result_) result_ = set_reset_option_clause(builder_, level_ + 1);
    // The node gets the table-instruction type, not a view-specific one, so code reading the tree
    // sees view instructions as PG_ALTER_TABLE_INSTRUCTION.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ALTER [ COLUMN ] column_name SET DEFAULT expression | ALTER [ COLUMN ] column_name DROP DEFAULT
  private static boolean alter_view_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALTER);
    pinned_ = result_; // pin = 1
    // alter_view_instruction_1_1 always returns true, so this report_error_ never fires. It only
    // keeps the chain uniform.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, alter_view_instruction_1_1(builder_, level_ + 1));
    // The column reference is still attempted when COLUMN is absent, because the optional keyword
    // never fails.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_view_instruction_1_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ COLUMN ]
  private static boolean alter_view_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1_1")) return false;
    // The token is optional, so its result is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COLUMN);
    return true;
  }
}
