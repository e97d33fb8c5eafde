package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for PostgreSQL statements and fragments. Each method matches one grammar rule
 * shown in the comment above it and returns whether the input matched.
 */
public class PgOtherParsing {
  // SCHEMA schema_ref
  private static boolean security_label_target_11(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth through the recursion guard and returns false when it
    // refuses. Callers pass level_ + 1 to each sub-rule so the depth grows with nesting.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SCHEMA);
    // The pin is set only if the keyword was actually consumed. A missing keyword leaves the
    // section unpinned so other alternatives can still be tried.
    pinned_ = result_; // pin = SCHEMA
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once SCHEMA is consumed the section is pinned. It then reports success even if the schema
    // reference is missing, so the caller does not go on to try another target for these tokens.
    return result_ || pinned_;
  }

  // SEQUENCE sequence_ref
  private static boolean security_label_target_12(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SEQUENCE);
    pinned_ = result_; // pin = SEQUENCE
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLESPACE table_ref
  private static boolean security_label_target_13(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLESPACE);
    pinned_ = result_; // pin = TABLESPACE
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TYPE type_ref
  private static boolean security_label_target_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPE);
    pinned_ = result_; // pin = TYPE
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VIEW view_ref
  private static boolean security_label_target_15(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VIEW);
    pinned_ = result_; // pin = VIEW
    // Unlike the other targets, the name after VIEW is parsed by the view_ref rule rather than by
    // parseReference with an element type.
    result_ = result_ && PgGeneratedParser.view_ref(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // session_authorization_instruction  : SESSION AUTHORIZATION (DEFAULT | user_ref)
  static boolean session_authorization_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "session_authorization_instruction")) return false;
    // This is a cheap check on the first token before any section is opened. Input not starting
    // with SESSION returns false without creating a marker.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SESSION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Both keywords must be present in this order. SESSION alone does not satisfy this rule.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_SESSION, PgTypes.PG_AUTHORIZATION);
    result_ = result_ && session_authorization_instruction_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT | user_ref
  private static boolean session_authorization_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "session_authorization_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    // DEFAULT is matched as a keyword first. Only other tokens are parsed as a user reference.
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_or_local  : SESSION | LOCAL
  static boolean session_or_local(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "session_or_local")) return false;
    // Either SESSION or LOCAL must come next, otherwise this returns without opening a section.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_LOCAL, PgTypes.PG_SESSION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SESSION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCAL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_instruction  : configuration_parameter TO_OR_EQ (literal | IDENTIFIER (',' IDENTIFIER)*) | TIME ZONE (TIMEZONE | LOCAL | DEFAULT) | ROLE (NONE | roleref) | session_authorization_instruction
  static boolean set_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. Each one runs in its own
    // section, so a failed attempt is closed before the next is tried.
    result_ = set_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = set_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = set_instruction_2(builder_, level_ + 1);
    // set_instruction also accepts SESSION AUTHORIZATION, but only when the earlier alternatives
    // fail. set_statement tries that form itself before reaching here.
    if (!result_) result_ = session_authorization_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // configuration_parameter TO_OR_EQ (literal | IDENTIFIER (',' IDENTIFIER)*)
  private static boolean set_instruction_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The parameter name and TO_OR_EQ must both match before the value part is parsed. A bare name
    // fails this alternative.
    result_ = configuration_parameter(builder_, level_ + 1);
    result_ = result_ && PgDdlParsing.to_or_eq(builder_, level_ + 1);
    result_ = result_ && set_instruction_0_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // literal | IDENTIFIER (',' IDENTIFIER)*
  private static boolean set_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A literal is preferred over the identifier list. A value that parses as a literal is never
    // read as an IDENTIFIER.
    result_ = PgGeneratedParserUtil.parseLiteral(builder_, level_ + 1);
    if (!result_) result_ = set_instruction_0_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER (',' IDENTIFIER)*
  private static boolean set_instruction_0_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && set_instruction_0_2_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' IDENTIFIER)*
  private static boolean set_instruction_0_2_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2_1_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_instruction_0_2_1_1_0(builder_, level_ + 1)) break;
      // The guard stops the loop when an iteration reports success without moving past pos_.
      // Without it, a repetition that consumed nothing would loop forever at the same token.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_instruction_0_2_1_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true. For "a, b, c" the caller takes "a",
    // the loop takes ", b" and ", c", then stops at the first token that is not a comma.
    return true;
  }

  // ',' IDENTIFIER
  private static boolean set_instruction_0_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A comma with no identifier after it fails the whole pair, which ends the repetition.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME ZONE (TIMEZONE | LOCAL | DEFAULT)
  private static boolean set_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // TIME and ZONE must both match. TIME alone fails this alternative and leaves ROLE and SESSION
    // AUTHORIZATION to be tried.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TIME, PgTypes.PG_ZONE);
    result_ = result_ && set_instruction_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIMEZONE | LOCAL | DEFAULT
  private static boolean set_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TIMEZONE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCAL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE (NONE | roleref)
  private static boolean set_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ROLE);
    result_ = result_ && set_instruction_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | roleref
  private static boolean set_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // NONE is checked before the role reference, so the keyword NONE is never parsed as a role
    // name.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NONE);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_statement  : SET (global_set | session_authorization_instruction | session_or_local? set_instruction)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    // SET is the pin point. Everything after it is parsed even if it later fails, and the result
    // stays attached to this statement.
    pinned_ = result_; // pin = SET
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    // Because SET pins the section, a PG_SET_STATEMENT node is closed even when nothing after SET
    // parses. Incomplete input is still recognised as a SET statement.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (global_set | session_authorization_instruction | session_or_local? set_instruction)
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // global_set is tried before the other two alternatives. Any input it accepts is never parsed
    // as a session_or_local or set_instruction form.
    result_ = global_set(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_authorization_instruction | session_or_local? set_instruction
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // SESSION AUTHORIZATION is tried before the optional SESSION/LOCAL prefix. In the other order,
    // SESSION would be taken as the scope and AUTHORIZATION would then fail inside
    // set_instruction. For "SET SESSION ROLE r" this branch fails at ROLE, and the next
    // alternative takes SESSION as the scope and ROLE r as the instruction.
    result_ = session_authorization_instruction(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_or_local? set_instruction
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = set_statement_1_1_1_0(builder_, level_ + 1);
    result_ = result_ && set_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_or_local?
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    // The scope prefix is optional, so its result is ignored and this always succeeds.
    // set_instruction then starts either after SESSION/LOCAL or at the same token.
    session_or_local(builder_, level_ + 1);
    return true;
  }

  // show_parameter  : configuration_parameter | SERVER_VERSION | SERVER_ENCODING | LC_COLLATE | LC_CTYPE | IS_SUPERUSER
  static boolean show_parameter(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "show_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // configuration_parameter is tried before the fixed keywords. The keyword alternatives are
    // reached only when it fails.
    result_ = configuration_parameter(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERVER_VERSION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERVER_ENCODING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LC_COLLATE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LC_CTYPE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IS_SUPERUSER);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // show_statement  : SHOW (ALL | show_parameter)
  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SHOW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SHOW);
    pinned_ = result_; // pin = SHOW
    result_ = result_ && show_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_SHOW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | show_parameter
  private static boolean show_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is checked before show_parameter, so "SHOW ALL" is never parsed as a parameter name.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = show_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // start_transaction_statement  : START TRANSACTION tx_mode_list?
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_START)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The statement is pinned only after both START and TRANSACTION have matched. START followed
    // by anything else returns false, so other statements beginning with START can still be tried.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_START, PgTypes.PG_TRANSACTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && start_transaction_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_START_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // tx_mode_list?
  private static boolean start_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2")) return false;
    // The mode list is optional, so its result is ignored. "START TRANSACTION" with nothing after
    // it is a complete statement.
    tx_mode_list(builder_, level_ + 1);
    return true;
  }

  // string_or_number  : STRING | NUMBER
  static boolean string_or_number(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "string_or_number")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A string is tried before a number. Either one alone satisfies the rule.
    result_ = PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_copy_target  : table_copy_target_0 table_opt_column_list table_copy_target_2
  static boolean table_copy_target(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_copy_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The three parts must all succeed in sequence. There is no pin, so a failure in any part
    // fails the whole target.
    result_ = table_copy_target_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    result_ = result_ && table_copy_target_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
