package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgOtherParsing {

  // ROLLBACK PREPARED (number | string)
  public static boolean rollback_prepared_statement(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting level gets too deep, which stops runaway
    // recursion on malformed input.
    if (!recursion_guard_(builder_, level_, "rollback_prepared_statement")) return false;
    // Checking the first token up front rejects other statements cheaply, before any marker is
    // opened.
    if (!nextTokenIs(builder_, PG_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ROLLBACK, PG_PREPARED);
    // The pin count of 2 means pinning happens only when both ROLLBACK and PREPARED match. A bare
    // ROLLBACK therefore returns false here and is left to the other ROLLBACK rules.
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_prepared_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_ROLLBACK_PREPARED_STATEMENT, result_, pinned_, null);
    // A pinned match returns true even when the transaction id is missing. The caller treats the
    // statement as found, and the error stays inside this element instead of causing backtracking.
    return result_ || pinned_;
  }

  private static boolean rollback_prepared_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_prepared_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A number is tried before a string. A failed section rolls back to its marker, so the second
    // attempt starts at the same token.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  rollback_statement ::= ROLLBACK work_or_tx?
  */
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, PG_ROLLBACK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // This rule succeeds on the ROLLBACK token alone, even when TO or PREPARED follows. An
    // alternation that also offers the longer ROLLBACK forms has to try this one after them.
    result_ = consumeToken(builder_, PG_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, PG_ROLLBACK_STATEMENT, result_);
    return result_;
  }

  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    // The result is ignored because work_or_tx is optional. This step always succeeds.
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  /*
  rollback_to_savepoint_statement ::= ROLLBACK work_or_tx? TO SAVEPOINT? savepoint_reference
  { pin = 3 }
  */
  public static boolean rollback_to_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_to_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, PG_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ROLLBACK);
    result_ = result_ && rollback_to_savepoint_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_TO);
    // Pinning only after TO lets a plain ROLLBACK, with or without work_or_tx, fail here without
    // errors and roll back. Once TO is seen, the statement is committed to, and a missing
    // savepoint name is reported rather than backtracked.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, rollback_to_savepoint_statement_3(builder_, level_ + 1));
    // The leading pinned_ check makes the savepoint reference get parsed even when the optional
    // SAVEPOINT step reported an error, so recovery still builds the reference. The trailing
    // result_ keeps the earlier failure in the outcome.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, PG_ROLLBACK_TO_SAVEPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean rollback_to_savepoint_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_to_savepoint_statement_1")) return false;
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  private static boolean rollback_to_savepoint_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_to_savepoint_statement_3")) return false;
    consumeToken(builder_, PG_SAVEPOINT);
    return true;
  }

  // SECURITY LABEL [ FOR provider ] ON security_label_target IS string_literal
  public static boolean security_label_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_statement")) return false;
    if (!nextTokenIs(builder_, PG_SECURITY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, PG_SECURITY, PG_LABEL);
    // Pinning on SECURITY LABEL means each later part that is missing is reported but does not
    // stop the rest from being parsed. The whole statement still yields a
    // PG_SECURITY_LABEL_STATEMENT node.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, security_label_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, security_label_target(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_IS)) && result_;
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_SECURITY_LABEL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean security_label_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_statement_2")) return false;
    // The FOR provider clause is optional. Its result is dropped, so this step always returns
    // true.
    security_label_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR provider
  private static boolean security_label_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_statement_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_FOR);
    // Once FOR is consumed, a missing provider identifier is reported as an error and the optional
    // clause still counts as present, so parsing continues with ON.
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // first matching alternative of security_label_target_0 .. security_label_target_15
  static boolean security_label_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = security_label_target_0(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_1(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_2(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_3(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_4(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_5(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_6(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_7(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_8(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_9(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_10(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_11(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_12(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_13(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_14(builder_, level_ + 1);
    if (!result_) result_ = security_label_target_15(builder_, level_ + 1);
    // On failure the section rolls back, so a failed target consumes no tokens. The caller's
    // report_error_ then flags the missing target.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE object_name
  private static boolean security_label_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN collation_ref
  private static boolean security_label_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COLUMN);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AGGREGATE aggregate_name ( identifier_token_list )
  private static boolean security_label_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_AGGREGATE);
    pinned_ = result_; // pin = 1
    // Each missing part after AGGREGATE is reported, and parsing moves on to the next part so the
    // parentheses can still be matched.
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, PgDdlParsing.identifier_token_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATABASE object_name
  private static boolean security_label_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DATABASE);
    pinned_ = result_; // pin = 1
    // The database name is parsed as a catalog reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DOMAIN object_name
  private static boolean security_label_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DOMAIN);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FOREIGN TABLE object_name
  private static boolean security_label_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_5")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The pin count of 1 pins as soon as FOREIGN matches, so a FOREIGN without TABLE is reported
    // here rather than tried elsewhere.
    result_ = consumeTokens(builder_, 1, PG_FOREIGN, PG_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FUNCTION function_name ( [ [ argmode ] identifier_token_list ] )
  private static boolean security_label_target_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_FUNCTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, security_label_target_6_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean security_label_target_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_6_3")) return false;
    // The argument list is optional, so empty parentheses reach the closing paren. This step
    // always returns true.
    security_label_target_6_3_0(builder_, level_ + 1);
    return true;
  }

  // [ argmode ] identifier_token_list
  private static boolean security_label_target_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_6_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = security_label_target_6_3_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgDdlParsing.identifier_token_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean security_label_target_6_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_6_3_0_0")) return false;
    // argmode is optional. Its result is ignored and the identifier list is always attempted next.
    PgDdlParsing.argmode(builder_, level_ + 1);
    return true;
  }

  // LARGE OBJECT large_object_id
  private static boolean security_label_target_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_7")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, PG_LARGE, PG_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LANGUAGE object_name
  private static boolean security_label_target_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_8")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LANGUAGE);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROCEDURAL LANGUAGE object_name
  private static boolean security_label_target_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_9")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // PROCEDURAL LANGUAGE has its own leading token, so its place relative to the LANGUAGE
    // alternative does not change which one matches.
    result_ = consumeTokens(builder_, 1, PG_PROCEDURAL, PG_LANGUAGE);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLE object_name
  private static boolean security_label_target_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_10")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ROLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
