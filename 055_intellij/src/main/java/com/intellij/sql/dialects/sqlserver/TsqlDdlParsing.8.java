package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

// Parser rules for T-SQL DDL statements such as ALTER LOGIN, ALTER MASTER KEY, ALTER MESSAGE TYPE,
// ALTER PARTITION FUNCTION, ALTER PARTITION SCHEME, ALTER PROCEDURE and ALTER QUEUE.
public class TsqlDdlParsing {
  //ALTER LOGIN reference (enable_disable | WITH alter_login_option (COMMA alter_login_option)* | login_cryptographic_credentials_option)
  public static boolean alter_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_statement")) return false;
    // Cheap first-token check before any marker is opened, so input not starting with ALTER is
    // rejected without work.
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both ALTER and LOGIN must match. With a pin index of 2 and only two tokens, no partial match
    // is committed, so other ALTER rules can still be tried.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_LOGIN);
    // From here on the statement is committed. The rule returns true and builds the node even if
    // later parts fail, so the caller tries no other ALTER alternative.
    pinned_ = result_;
    // report_error_ records a missing reference but lets parsing go on to the options, so one bad
    // name does not lose the rest of the statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_LOGIN_REFERENCE));
    // pinned_ is tested first and result_ last so the tail is still parsed after an earlier error.
    // Reordering to result_ && ... would skip it.
    result_ = pinned_ && alter_login_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_LOGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // enable_disable | WITH alter_login_option (COMMA alter_login_option)* | login_cryptographic_credentials_option
  private static boolean alter_login_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins. Each failed branch rolls back
    // its own section.
    result_ = enable_disable(builder_, level_ + 1);
    if (!result_) result_ = alter_login_statement_3_1(builder_, level_ + 1);
    if (!result_) result_ = login_cryptographic_credentials_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH alter_login_option (COMMA alter_login_option)*
  private static boolean alter_login_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && alter_login_option(builder_, level_ + 1);
    result_ = result_ && alter_login_statement_3_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA alter_login_option)*
  private static boolean alter_login_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_statement_3_1_2")) return false;
    // Zero repetitions is valid: the loop always ends with true.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_login_statement_3_1_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, which would otherwise spin forever.
      if (!empty_element_parsed_guard_(builder_, "alter_login_statement_3_1_2", pos_)) break;
    }
    return true;
  }

  // COMMA alter_login_option
  private static boolean alter_login_statement_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_statement_3_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && alter_login_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //ALTER MASTER KEY (FORCE? REGENERATE WITH encryption_by_password_clause |
  //                add_drop ENCRYPTION BY (SERVICE MASTER KEY | PASSWORD OP_EQ string))
  public static boolean alter_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The pin index of 2 covers three tokens. Once ALTER MASTER matches, a missing KEY is reported
    // as an error but the call still succeeds and pins the statement.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_;
    result_ = result_ && alter_master_key_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ALTER_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FORCE? REGENERATE WITH encryption_by_password_clause |
  //                add_drop ENCRYPTION BY (SERVICE MASTER KEY | PASSWORD OP_EQ string)
  private static boolean alter_master_key_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_master_key_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORCE? REGENERATE WITH encryption_by_password_clause
  private static boolean alter_master_key_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_master_key_statement_3_0_0(builder_, level_ + 1);
    // _NONE_ means no pin. REGENERATE and WITH must both match or this branch fails and the
    // section rolls it back.
    result_ = result_ && consumeTokens(builder_, _NONE_, TSQL_REGENERATE, TSQL_WITH);
    result_ = result_ && encryption_by_password_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORCE?
  private static boolean alter_master_key_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_statement_3_0_0")) return false;
    // FORCE is optional. Its result is ignored and this always succeeds.
    consumeToken(builder_, TSQL_FORCE);
    return true;
  }

  // add_drop ENCRYPTION BY (SERVICE MASTER KEY | PASSWORD OP_EQ string)
  private static boolean alter_master_key_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = add_drop(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, _NONE_, TSQL_ENCRYPTION, TSQL_BY);
    result_ = result_ && alter_master_key_statement_3_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SERVICE MASTER KEY | PASSWORD OP_EQ string
  private static boolean alter_master_key_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_statement_3_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Tried first. On failure the PASSWORD form is attempted from the same position.
    result_ = parseTokens(builder_, _NONE_, TSQL_SERVICE, TSQL_MASTER, TSQL_KEY);
    if (!result_) result_ = alter_master_key_statement_3_1_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWORD OP_EQ string
  private static boolean alter_master_key_statement_3_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_statement_3_1_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PASSWORD);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Only a string literal is accepted after PASSWORD =.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //ALTER MESSAGE TYPE reference message_type_option
  public static boolean alter_message_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_message_type_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_MESSAGE, TSQL_TYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_MESSAGE_TYPE_REFERENCE));
    // message_type_option is parsed even when the reference failed, to keep error recovery going
    // past a bad name.
    result_ = pinned_ && message_type_option(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_MESSAGE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  //ALTER PARTITION FUNCTION reference LPAREN RPAREN (SPLIT | MERGE) RANGE LPAREN number RPAREN
  public static boolean alter_partition_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_function_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    // The pin comes only after PARTITION FUNCTION, not after ALTER. ALTER PARTITION SCHEME shares
    // the ALTER PARTITION prefix, and an earlier pin would commit the wrong statement.
    result_ = result_ && alter_partition_function_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_PARTITION_FUNCTION_REFERENCE));
    // The empty parentheses and each later token are checked separately. Every missing one is
    // reported while parsing continues to the closing parenthesis.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    // Exactly one of SPLIT or MERGE is required before RANGE.
    result_ = pinned_ && report_error_(builder_, alter_partition_function_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_RANGE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    // The boundary value must be a number. Other literals are reported here.
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_PARTITION_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PARTITION FUNCTION
  private static boolean alter_partition_function_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_function_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, _NONE_, TSQL_PARTITION, TSQL_FUNCTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPLIT | MERGE
  private static boolean alter_partition_function_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_function_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SPLIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_MERGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //ALTER PARTITION SCHEME reference NEXT USED (reference)?
  public static boolean alter_partition_scheme_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_scheme_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    // Pinned only after PARTITION SCHEME, for the same shared-prefix reason as the partition
    // function rule.
    result_ = result_ && alter_partition_scheme_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_PARTITION_SCHEME_REFERENCE));
    // A pin of -1 reports every missing token in the sequence. For example, NEXT without USED is
    // flagged at USED.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_NEXT, TSQL_USED)) && result_;
    // The optional filegroup always succeeds, so it cannot turn a pinned statement into a failure.
    result_ = pinned_ && alter_partition_scheme_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_PARTITION_SCHEME_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PARTITION SCHEME
  private static boolean alter_partition_scheme_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_scheme_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, _NONE_, TSQL_PARTITION, TSQL_SCHEME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference?
  private static boolean alter_partition_scheme_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_scheme_statement_5")) return false;
    // The result is ignored, so ALTER PARTITION SCHEME x NEXT USED with no filegroup is accepted.
    parseReference(builder_, level_ + 1, TSQL_FILEGROUP_REFERENCE);
    return true;
  }

  //ALTER (PROCEDURE | PROC) reference create_procedure_tail
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    // Pinned only after PROCEDURE or PROC. Bare ALTER does not commit this rule.
    result_ = result_ && alter_procedure_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    // The body is parsed by the procedure tail rule in TsqlPlParsing, so changes there also change
    // what ALTER PROCEDURE accepts.
    result_ = pinned_ && TsqlPlParsing.create_procedure_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROCEDURE | PROC
  private static boolean alter_procedure_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PROCEDURE);
    // PROC is accepted as the short form of PROCEDURE.
    if (!result_) result_ = consumeToken(builder_, TSQL_PROC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //ALTER QUEUE reference queue_with_options_clause
  public static boolean alter_queue_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_queue_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both ALTER and QUEUE must match before the statement is pinned.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_QUEUE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_QUEUE_REFERENCE));
    // The options clause is required. It is still attempted after a bad reference so its own
    // errors are reported.
    result_ = pinned_ && queue_with_options_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_QUEUE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
