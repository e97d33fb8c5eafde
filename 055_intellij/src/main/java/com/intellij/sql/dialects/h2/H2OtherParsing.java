/*
 * Recognizes a group of H2 statements on an IntelliJ PsiBuilder and marks each with its own
 * H2Types statement element: backup, call, explain, script and runscript, show, transaction
 * control, grant and revoke, help, set and shutdown. other_statement is the entry point: it tries
 * each statement rule in a fixed order and wraps whichever one matches in an H2_OTHER_STATEMENT
 * node. Every rule is a static boolean method that takes the shared builder and a nesting level,
 * passes level_ + 1 to each sub-rule, and returns false on a miss so that its caller can try its
 * next alternative. Some clauses serve several statements: cipher_password_clause, charset_clause
 * and script_compression serve both SCRIPT and RUNSCRIPT, and privilege_list and grantee serve
 * both GRANT and REVOKE. Transaction references, user or role references, DML statements, the
 * salt-and-hash setting and HELP's stop set come from H2GeneratedParser, H2DmlParsing and
 * H2DdlParsing.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Every method is static and the class keeps no parse state of its own. All progress lives in the
 * PsiBuilder passed in, so other parser classes can call these rules directly.
 */
public class H2OtherParsing {
  public H2OtherParsing() {
  }

  /**
   * Logger obtained under this class's fully qualified name.
   */
  public static final com.intellij.openapi.diagnostic.Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2OtherParsing");
  /* ********************************************************** */
  // <other statement>    ::= <backup statement>
  //                            | <call statement>
  //                            | <explain statement>
  //                            | <runscript statement>
  //                            | <script statement>
  //                            | <show statement>
  //                            | <checkpoint statement>
  //                            | <commit statement>
  //                            | <grant right statement>
  //                            | <help statement>
  //                            | <prepare commit statement>
  //                            | <revoke right statement>
  //                            | <rollback statement>
  //                            | <rollback transaction statement>
  //                            | <savepoint statement>
  //                            | <set at statement>
  //                            | <shutdown statement>
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Each rule starts by handing level_ and its own name to recursion_guard_. If that returns
    // false, the rule returns false at once, before opening a section or reading a token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // Opens the section that exit_section_ closes at the end with H2_OTHER_STATEMENT. The level
    // and the "<other statement>" frame name travel with it.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<other statement>");
    // Alternatives are tried in this order, and the first one that succeeds stops the chain. Order
    // matters where rules share a first keyword: both rollback_statement and
    // rollback_transaction_statement begin with ROLLBACK, and rollback_statement is tried first.
    // Most rules reject a wrong first token through their own nextTokenIs check.
    result_ = backup_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = runscript_statement(builder_, level_ + 1);
    if (!result_) result_ = script_statement(builder_, level_ + 1);
    if (!result_) result_ = show_statement(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_right_statement(builder_, level_ + 1);
    if (!result_) result_ = help_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_commit_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_right_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_at_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    // pinned is passed as false here, so this node depends only on result_, which is true once any
    // one alternative returned true.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // BACKUP TO <string>
  public static boolean backup_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_statement")) return false;
    // Fast reject: any first token other than BACKUP returns false before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_BACKUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // BACKUP and TO are consumed as a pair, and the pair's success becomes the pin. Once both are
    // read, the statement counts as matched even if the string after them is missing. For example,
    // "BACKUP TO ;" leaves result_ false but still returns true through result_ || pinned_.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_BACKUP, H2Types.H2_TO);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_BACKUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CALL <expression>
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CALL)) return false;
    boolean result_ = false;
    // Unpinned form with no level or frame name. If anything after CALL fails, the whole statement
    // fails, and other_statement moves on to its next alternative.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CALL);
    // The call target is whatever parseSimpleExpression accepts, starting at priority argument 0.
    // A missing expression makes CALL alone fail.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_CALL_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // CHARSET <string>
  static boolean charset_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_clause")) return false;
    // Only a leading CHARSET lets this clause start. Callers wrap it in optional steps, so the
    // false returned here is never an error for them.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHARSET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHARSET);
    // Pinned on CHARSET, so "CHARSET" with no string after it still returns true. The clause is
    // closed with a null element type, unlike the statement rules, which pass their H2Types
    // constant.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CHECKPOINT SYNC?
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECKPOINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECKPOINT);
    // checkpoint_statement_1 returns true whenever its guard passes, so CHECKPOINT and CHECKPOINT
    // SYNC both give H2_CHECKPOINT_STATEMENT.
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_CHECKPOINT_STATEMENT, result_);
    return result_;
  }

  // SYNC?
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    // Optional token: the result of consumeToken is ignored and true is returned, so a missing
    // SYNC does not fail the statement.
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SYNC);
    return true;
  }

  /* ********************************************************** */
  // AES
  //                           | XTEA
  static boolean cipher(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cipher")) return false;
    // The up-front check accepts either cipher name as the next token. Anything else fails at
    // once, before a marker exists.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", H2Types.H2_AES, H2Types.H2_XTEA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AES is tried first and XTEA only when AES was not the token. Exactly one token is consumed
    // on success.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_XTEA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CIPHER <cipher> PASSWORD <string>
  static boolean cipher_password_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cipher_password_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CIPHER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CIPHER);
    // From here on the clause is pinned on CIPHER, so the parts after it are still attempted even
    // when an earlier part is wrong.
    pinned_ = result_;
    // A bad cipher name makes result_ false. The next two steps still run, because they test
    // pinned_ first and only then and-in result_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cipher(builder_, level_ + 1));
    // PASSWORD and the string are parsed whenever CIPHER was read, and any single miss clears
    // result_. For example, "CIPHER DES PASSWORD 'p'" fails at the cipher step, yet PASSWORD and
    // 'p' are still consumed and the clause returns true via the pin.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PASSWORD)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COMMIT [TRANSACTION <transaction ref> | WORK]
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_COMMIT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMIT);
    // commit_statement_1 returns true whenever its guard passes, because its WORK branch is
    // optional. Plain COMMIT, COMMIT WORK and COMMIT TRANSACTION t all yield H2_COMMIT_STATEMENT.
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_COMMIT_STATEMENT, result_);
    return result_;
  }

  // [TRANSACTION <transaction ref> | WORK]
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TRANSACTION <transaction ref> is tried first, and the optional WORK only when that branch
    // fails. If TRANSACTION is not followed by a valid reference, WORK is tried at that same
    // position instead.
    result_ = commit_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = commit_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRANSACTION <transaction ref>
  private static boolean commit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRANSACTION);
    // The reference itself is parsed by H2GeneratedParser.transaction_ref. If it fails, this
    // branch fails along with the TRANSACTION keyword before it.
    result_ = result_ && H2GeneratedParser.transaction_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WORK]
  private static boolean commit_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1_1")) return false;
    // WORK is optional. Its absence still returns true, which is what lets commit_statement_1
    // always succeed.
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_WORK);
    return true;
  }

  /* ********************************************************** */
  // EXPLAIN [ANALYZE | PLAN FOR] <dml statement>
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    // The first token must be EXPLAIN; otherwise false is returned before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_EXPLAIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_EXPLAIN);
    // explain_statement_1 returns true even when neither ANALYZE nor PLAN FOR follows, because its
    // second branch is optional. So pinned_ becomes true as soon as EXPLAIN has been read.
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The explained statement must come from H2DmlParsing.dml_statement. If it fails, result_ is
    // false but the pin still makes the method return true. For example, "EXPLAIN ANALYZE"
    // followed directly by a semicolon stays an H2_EXPLAIN_STATEMENT.
    result_ = result_ && H2DmlParsing.dml_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_EXPLAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ANALYZE | PLAN FOR]
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ANALYZE is tried first. PLAN FOR is looked for only when ANALYZE is absent, so "EXPLAIN
    // ANALYZE PLAN FOR" reads only ANALYZE here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ANALYZE);
    if (!result_) result_ = explain_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PLAN FOR]
  private static boolean explain_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_1")) return false;
    // The result of parseTokens for PLAN FOR is ignored, so this branch reports success whether or
    // not the pair is present.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, H2Types.H2_PLAN, H2Types.H2_FOR);
    return true;
  }

  /* ********************************************************** */
  // GRANT (<privilege list> ON <table ref> (COMMA <table ref>)* | <role ref>) TO <grantee>
  public static boolean grant_right_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_GRANT);
    // The privileges-on-tables form is tried before the role form. The pin is set only after one
    // of them matched, so GRANT followed by neither form returns false and lets other_statement
    // try its remaining rules.
    result_ = result_ && grant_right_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // A missing TO only clears result_. The grantee step below is guarded by pinned_, so "GRANT
    // SELECT ON t PUBLIC" still consumes PUBLIC and returns true through the pin.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TO));
    result_ = pinned_ && grantee(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_GRANT_RIGHT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // privilege list ON table ref (COMMA table ref)* | role ref
  private static boolean grant_right_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If the privilege list, ON or the first table reference fails, the whole first alternative
    // fails. A single role reference is then tried from the same token, as in "GRANT admin TO u".
    result_ = grant_right_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege list ON table ref (COMMA table ref)*
  private static boolean grant_right_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // privilege_list returns true as soon as one privilege keyword is read, because it pins on
    // that first privilege. ON and at least one table reference must still follow for this
    // alternative to hold.
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ON);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Further tables come as comma-separated references. "ON a, b, c" gives reference a here and b
    // and c in the loop.
    result_ = result_ && grant_right_statement_1_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table ref)*
  private static boolean grant_right_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1_0_3")) return false;
    // pos_ records where each round began. empty_element_parsed_guard_ can then stop the loop when
    // a round succeeded without moving the builder, since repeating that round would never end.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // The loop ends at the first round that fails. Zero rounds is valid, so the method returns
      // true after its guard whatever follows.
      if (!grant_right_statement_1_0_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grant_right_statement_1_0_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table ref
  private static boolean grant_right_statement_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    // Unpinned, so a comma without a table reference after it fails the round, and the loop stops
    // at that comma.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PUBLIC
  //                           | <user or role ref>
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PUBLIC is checked as a keyword before the general user-or-role reference from
    // H2GeneratedParser, so PUBLIC is never taken as a user or role name here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PUBLIC);
    if (!result_) result_ = H2GeneratedParser.user_or_role_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HELP followed by any tokens up to a comma, parenthesis or semicolon
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_HELP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HELP);
    // Everything after HELP is taken as the topic, up to the stop set defined by
    // H2DdlParsing.comma_paren_semicolon_recover_parser_. The statement's result is whatever
    // consumeAllTokensUpTo returns.
    result_ = result_ && SqlGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, H2DdlParsing.comma_paren_semicolon_recover_parser_);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_HELP_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // PREPARE COMMIT <transaction ref>
  public static boolean prepare_commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_PREPARE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Once PREPARE and COMMIT have both been read, the statement is pinned. A missing or malformed
    // transaction reference then still returns true, with result_ false.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_PREPARE, H2Types.H2_COMMIT);
    pinned_ = result_; // pin = 2
    result_ = result_ && H2GeneratedParser.transaction_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_PREPARE_COMMIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SELECT
  //                           | INSERT
  //                           | UPDATE
  //                           | DELETE
  //                           | ALL
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The five privilege keywords are tried in this order. Each is a single token, so one
    // privilege never consumes more than one token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ALL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <privilege> (COMMA <privilege>)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Because of the pin, a list that starts with a valid privilege always returns true, even when
    // a later element is broken.
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA <privilege>)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    // Same guarded loop as the table list. It stops at the first failed COMMA <privilege> round,
    // or at a round that succeeded without advancing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "privilege_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA <privilege>
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    // This element pins on the comma. In "SELECT, ON t", the comma is kept and the element returns
    // true although no privilege follows. The loop's next round then sees ON rather than a comma
    // and ends, so the ON check runs next.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REVOKE (<privilege list> ON <table ref> (COMMA <table ref>)* | <role ref>) FROM <grantee>
  public static boolean revoke_right_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_REVOKE);
    // Same two forms as GRANT: privileges on one or more tables, or a single role reference.
    // pinned_ turns true only after one of them matched.
    result_ = result_ && revoke_right_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // Mirror of the GRANT flow, with FROM in place of TO. A missing FROM only clears result_, and
    // grantee is still parsed under the pin.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FROM));
    result_ = pinned_ && grantee(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_REVOKE_RIGHT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // privilege list ON table ref (COMMA table ref)* | role ref
  private static boolean revoke_right_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The privilege form is tried first. If it fails anywhere before its table list, a bare role
    // reference is tried from the same token.
    result_ = revoke_right_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege list ON table ref (COMMA table ref)*
  private static boolean revoke_right_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // privilege_list may return true on a pin. This alternative still needs ON and a table
    // reference after the list.
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ON);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && revoke_right_statement_1_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table ref)*
  private static boolean revoke_right_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1_0_3")) return false;
    // Collects any further COMMA <table ref> rounds. pos_ lets empty_element_parsed_guard_ stop on
    // a round that made no progress.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!revoke_right_statement_1_0_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "revoke_right_statement_1_0_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table ref
  private static boolean revoke_right_statement_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    // Both the comma and the table reference are required. Unlike privilege_list_1_0, this element
    // does not pin on the comma.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK [TRANSACTION <transaction ref> | TO SAVEPOINT <savepoint ref>]
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ROLLBACK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ROLLBACK);
    // rollback_statement_1 cannot fail once its guard passes, because its TO SAVEPOINT branch is
    // optional. ROLLBACK alone is therefore accepted here as H2_ROLLBACK_STATEMENT.
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_ROLLBACK_STATEMENT, result_);
    return result_;
  }

  // [TRANSACTION <transaction ref> | TO SAVEPOINT <savepoint ref>]
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TRANSACTION <transaction ref> is tried first, then the optional TO SAVEPOINT form.
    result_ = rollback_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRANSACTION <transaction ref>
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRANSACTION);
    // The transaction reference comes from H2GeneratedParser.transaction_ref. Without it this
    // branch fails, together with the TRANSACTION keyword before it.
    result_ = result_ && H2GeneratedParser.transaction_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO SAVEPOINT <savepoint ref>]
  private static boolean rollback_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1_1")) return false;
    // The inner sequence's result is ignored, so a failed TO SAVEPOINT attempt still reports
    // success.
    rollback_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // TO SAVEPOINT <savepoint ref>
  private static boolean rollback_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TO and SAVEPOINT must both be present before the savepoint reference is read. "ROLLBACK TO
    // SAVEPOINT sp1" consumes TO, SAVEPOINT and sp1 here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_TO, H2Types.H2_SAVEPOINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK
  public static boolean rollback_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ROLLBACK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Single-keyword form: only ROLLBACK is read, and H2_ROLLBACK_TRANSACTION_STATEMENT is
    // produced when it matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ROLLBACK);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_ROLLBACK_TRANSACTION_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // RUNSCRIPT FROM <string> COMPRESSION? CIPHER_PASSWORD_CLAUSE? CHARSET?
  public static boolean runscript_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_RUNSCRIPT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // RUNSCRIPT FROM, read as a pair, pins the statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_RUNSCRIPT, H2Types.H2_FROM);
    pinned_ = result_; // pin = 2
    // The file string is the only required part after the pin. The three optional clauses that
    // follow always return true, so the final result_ equals whether the string was found. In
    // "RUNSCRIPT FROM CHARSET 'x'" the string is missing, so result_ is cleared, yet the CHARSET
    // clause is still read and the method returns true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1));
    // Each later step tests pinned_ first and and-s in result_ last. The optional clauses are
    // therefore attempted even after the string failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, runscript_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, runscript_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && runscript_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_RUNSCRIPT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COMPRESSION?
  private static boolean runscript_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement_3")) return false;
    // Optional COMPRESSION clause, parsed by script_compression; its result is discarded.
    script_compression(builder_, level_ + 1);
    return true;
  }

  // CIPHER_PASSWORD_CLAUSE?
  private static boolean runscript_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement_4")) return false;
    // Optional CIPHER ... PASSWORD clause. Because that clause pins on CIPHER, a partial clause is
    // kept and this wrapper still returns true.
    cipher_password_clause(builder_, level_ + 1);
    return true;
  }

  // CHARSET?
  private static boolean runscript_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement_5")) return false;
    // Optional CHARSET clause, always last in RUNSCRIPT. Any other trailing tokens are left for
    // the caller.
    charset_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SAVEPOINT <savepoint ref>
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_SAVEPOINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SAVEPOINT);
    // SAVEPOINT must be followed by a savepoint reference. The section is not pinned, so without
    // one the statement fails as a whole.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_SAVEPOINT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // COMPRESSION (DEFLATE | LZF | ZIP | GZIP)
  static boolean script_compression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_compression")) return false;
    // Only a leading COMPRESSION lets this clause start. Both SCRIPT and RUNSCRIPT call it through
    // optional wrappers.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_COMPRESSION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMPRESSION);
    // Unlike charset_clause, this clause is not pinned. COMPRESSION without one of the four
    // algorithm names fails as a whole, and the optional wrapper around it still returns true.
    result_ = result_ && script_compression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFLATE | LZF | ZIP | GZIP
  private static boolean script_compression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_compression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The algorithm names are tried in the order DEFLATE, LZF, ZIP, GZIP, and exactly one is
    // consumed on success.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DEFLATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LZF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ZIP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_GZIP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SCRIPT SIMPLE? NODATA? NOPASSWORDS? NOSETTINGS? DROP? [BLOCKSIZE <number>]
  //          [TO <string> SCRIPT_COMPRESSION? CIPHER_PASSWORD_CLAUSE?] CHARSET?
  public static boolean script_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_SCRIPT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SCRIPT);
    // script_statement_1 always returns true, so the pin is set as soon as SCRIPT has been read.
    result_ = result_ && script_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // After the pin, every later clause is attempted in grammar order: NODATA, NOPASSWORDS,
    // NOSETTINGS, DROP, BLOCKSIZE, the TO group, then CHARSET. All of these wrappers return true,
    // so the modifiers are accepted only in that order. For example, "SCRIPT DROP NODATA" reads
    // DROP and leaves NODATA for the caller.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && script_statement_8(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_SCRIPT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SIMPLE?
  private static boolean script_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_1")) return false;
    // Each single-keyword modifier below follows this pattern: consume the token if it is there,
    // ignore the outcome, return true.
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SIMPLE);
    return true;
  }

  // NODATA?
  private static boolean script_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NODATA);
    return true;
  }

  // NOPASSWORDS?
  private static boolean script_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOPASSWORDS);
    return true;
  }

  // NOSETTINGS?
  private static boolean script_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOSETTINGS);
    return true;
  }

  // DROP?
  private static boolean script_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DROP);
    return true;
  }

  // [BLOCKSIZE <number>]
  private static boolean script_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_6")) return false;
    // The group's result is discarded, so a BLOCKSIZE without a number does not fail the SCRIPT
    // statement.
    script_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // BLOCKSIZE <number>
  private static boolean script_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // BLOCKSIZE counts only when parseNumber accepts the value after it. "BLOCKSIZE 4096" is read
    // as a pair.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO <string> SCRIPT_COMPRESSION? CIPHER_PASSWORD_CLAUSE?]
  private static boolean script_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7")) return false;
    // Optional target group. Its failure leaves the builder for the CHARSET step that follows.
    script_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // TO <string> SCRIPT_COMPRESSION? CIPHER_PASSWORD_CLAUSE?
  private static boolean script_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TO and the file string are required inside the group, while compression and cipher are
    // optional after them. "TO 'f.sql' CIPHER AES PASSWORD 'p'" skips compression and reads the
    // cipher clause.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && script_statement_7_0_2(builder_, level_ + 1);
    result_ = result_ && script_statement_7_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCRIPT_COMPRESSION?
  private static boolean script_statement_7_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7_0_2")) return false;
    // Compression inside the TO group uses the same script_compression rule as RUNSCRIPT.
    script_compression(builder_, level_ + 1);
    return true;
  }

  // CIPHER_PASSWORD_CLAUSE?
  private static boolean script_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7_0_3")) return false;
    // A cipher clause here comes after any compression clause. If the two appear in the opposite
    // order, the compression is not read inside this group.
    cipher_password_clause(builder_, level_ + 1);
    return true;
  }

  // CHARSET?
  private static boolean script_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_8")) return false;
    // Trailing optional CHARSET clause, the last part SCRIPT reads.
    charset_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SET <system set>
  //                           | SET <variable ref> [=] <expression>
  public static boolean set_at_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SET is consumed here, so every alternative in set_at_statement_1 starts at the token after
    // it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SET);
    result_ = result_ && set_at_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_SET_AT_STATEMENT, result_);
    return result_;
  }

  // <system set>
  //                           | <variable ref> [=] <expression>
  private static boolean set_at_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // System settings are tried before a variable assignment. A setting keyword such as
    // LOCK_TIMEOUT is matched by system_set first, and the assignment form is tried only when all
    // settings fail.
    result_ = system_set(builder_, level_ + 1);
    if (!result_) result_ = set_at_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <variable ref> [=] <expression>
  private static boolean set_at_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Variable assignment: a reference, an optional '=', then an expression. "SET x = 5" and "SET
    // x 5" both pass.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && set_at_statement_1_1_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [=]
  private static boolean set_at_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement_1_1_1")) return false;
    // H2_OP_EQ is optional, and its absence does not change the result.
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_OP_EQ);
    return true;
  }

  /* ********************************************************** */
  // SHOW (SCHEMAS | TABLES [FROM <schema ref>] | COLUMNS FROM <table ref> [FROM <schema ref>])
  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_SHOW)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SHOW);
    // One of the three SHOW forms must follow; SHOW alone fails the statement.
    result_ = result_ && show_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_SHOW_STATEMENT, result_);
    return result_;
  }

  // SCHEMAS | TABLES [FROM <schema ref>] | COLUMNS FROM <table ref> [FROM <schema ref>]
  private static boolean show_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SCHEMAS is a bare keyword. The TABLES and COLUMNS FROM forms are tried after it, in that
    // order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SCHEMAS);
    if (!result_) result_ = show_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLES [FROM <schema ref>]
  private static boolean show_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TABLES);
    // TABLES alone is accepted. FROM <schema ref> is read only when both parts are present.
    result_ = result_ && show_statement_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FROM <schema ref>]
  private static boolean show_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1_1")) return false;
    // A FROM without a schema reference fails the inner group, and this wrapper still returns
    // true.
    show_statement_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM <schema ref>
  private static boolean show_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMNS FROM <table ref> [FROM <schema ref>]
  private static boolean show_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // COLUMNS FROM is consumed as a pair, then a table reference is required. "SHOW COLUMNS FROM t
    // FROM s" reads table t here and schema s in the optional group.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_COLUMNS, H2Types.H2_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && show_statement_1_2_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FROM <schema ref>]
  private static boolean show_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3")) return false;
    // Optional schema qualifier for the column listing. It is the same FROM <schema ref> shape as
    // in the TABLES form.
    show_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  // FROM <schema ref>
  private static boolean show_statement_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SHUTDOWN [IMMEDIATELY | COMPACT | DEFRAG]
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_SHUTDOWN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SHUTDOWN);
    // The mode keyword is optional, so SHUTDOWN alone is accepted as H2_SHUTDOWN_STATEMENT.
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_SHUTDOWN_STATEMENT, result_);
    return result_;
  }

  // [IMMEDIATELY | COMPACT | DEFRAG]
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    // The inner choice's result is ignored. A token other than the three modes stays in place and
    // the statement still succeeds.
    shutdown_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // IMMEDIATELY | COMPACT | DEFRAG
  private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // IMMEDIATELY, COMPACT and DEFRAG are tried in that order; only one is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IMMEDIATELY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMPACT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DEFRAG);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALLOW_LITERALS ...
  //                           | AUTOCOMMIT ...
  //                           | CACHE_SIZE ...
  //                           | CLUSTER ...
  //                           | COMPRESS_LOB ...
  //                           | [DATABASE] COLLATION ...
  //                           | DATABASE_EVENT_LISTENER ...
  //                           | DB_CLOSE_DELAY ...
  //                           | DEFAULT_TABLE_TYPE ...
  //                           | EXCLUSIVE ...
  //                           | IGNORECASE ...
  //                           | LOG ...
  //                           | LOCK_MODE ...
  //                           | LOCK_TIMEOUT ...
  //                           | MAX_LENGTH_INPLACE_LOB ...
  //                           | MAX_LOG_SIZE ...
  //                           | MAX_MEMORY_ROWS ...
  //                           | MAX_MEMORY_UNDO ...
  //                           | MAX_OPERATION_MEMORY ...
  //                           | MODE ...
  //                           | MULTI_THREADED ...
  //                           | OPTIMIZE_REUSE_RESULTS ...
  //                           | PASSWORD ...
  //                           | QUERY_TIMEOUT ...
  //                           | REFERENTIAL_INTEGRITY ...
  //                           | salt_hash_clause
  //                           | SCHEMA_SEARCH_PATH ...
  //                           | SCHEMA ...
  //                           | THROTTLE ...
  //                           | (TRACE_LEVEL_FILE | TRACE_LEVEL_SYSTEM_OUT) ...
  //                           | TRACE_MAX_FILE_SIZE ...
  //                           | UNDO_LOG ...
  //                           | WRITE_DELAY ...
  //                           | <expression> LOCK_TIMEOUT <number>
  static boolean system_set(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The 34 alternatives are tried top to bottom, and the first match stops the chain. A failed
    // alternative does not stop the chain, so the next one starts at the same token.
    result_ = system_set_0(builder_, level_ + 1);
    if (!result_) result_ = system_set_1(builder_, level_ + 1);
    if (!result_) result_ = system_set_2(builder_, level_ + 1);
    if (!result_) result_ = system_set_3(builder_, level_ + 1);
    if (!result_) result_ = system_set_4(builder_, level_ + 1);
    if (!result_) result_ = system_set_5(builder_, level_ + 1);
    if (!result_) result_ = system_set_6(builder_, level_ + 1);
    if (!result_) result_ = system_set_7(builder_, level_ + 1);
    if (!result_) result_ = system_set_8(builder_, level_ + 1);
    if (!result_) result_ = system_set_9(builder_, level_ + 1);
    if (!result_) result_ = system_set_10(builder_, level_ + 1);
    if (!result_) result_ = system_set_11(builder_, level_ + 1);
    if (!result_) result_ = system_set_12(builder_, level_ + 1);
    if (!result_) result_ = system_set_13(builder_, level_ + 1);
    if (!result_) result_ = system_set_14(builder_, level_ + 1);
    if (!result_) result_ = system_set_15(builder_, level_ + 1);
    if (!result_) result_ = system_set_16(builder_, level_ + 1);
    if (!result_) result_ = system_set_17(builder_, level_ + 1);
    if (!result_) result_ = system_set_18(builder_, level_ + 1);
    if (!result_) result_ = system_set_19(builder_, level_ + 1);
    if (!result_) result_ = system_set_20(builder_, level_ + 1);
    if (!result_) result_ = system_set_21(builder_, level_ + 1);
    if (!result_) result_ = system_set_22(builder_, level_ + 1);
    if (!result_) result_ = system_set_23(builder_, level_ + 1);
    if (!result_) result_ = system_set_24(builder_, level_ + 1);
    // The salt-and-hash form comes from H2DdlParsing.salt_hash_clause. It sits between
    // REFERENTIAL_INTEGRITY and SCHEMA_SEARCH_PATH in the try order.
    if (!result_) result_ = H2DdlParsing.salt_hash_clause(builder_, level_ + 1);
    if (!result_) result_ = system_set_26(builder_, level_ + 1);
    if (!result_) result_ = system_set_27(builder_, level_ + 1);
    if (!result_) result_ = system_set_28(builder_, level_ + 1);
    if (!result_) result_ = system_set_29(builder_, level_ + 1);
    if (!result_) result_ = system_set_30(builder_, level_ + 1);
    if (!result_) result_ = system_set_31(builder_, level_ + 1);
    if (!result_) result_ = system_set_32(builder_, level_ + 1);
    // Last resort: an arbitrary expression followed by LOCK_TIMEOUT and a number. It is reached
    // only after every earlier alternative has failed.
    if (!result_) result_ = system_set_33(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALLOW_LITERALS (NONE | ALL | NUMBERS)
  private static boolean system_set_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ALLOW_LITERALS);
    // ALLOW_LITERALS must be followed by NONE, ALL or NUMBERS. Any other token fails this
    // alternative, and system_set moves on.
    result_ = result_ && system_set_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | ALL | NUMBERS
  private static boolean system_set_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NONE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NUMBERS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTOCOMMIT (TRUE | ON | FALSE | OFF)
  private static boolean system_set_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTOCOMMIT);
    // The value after AUTOCOMMIT is required. AUTOCOMMIT alone is not kept, and the remaining
    // settings are tried.
    result_ = result_ && system_set_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | ON | FALSE | OFF
  private static boolean system_set_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TRUE, ON, FALSE and OFF are tried in that order as single keywords.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_OFF);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE_SIZE <number>
  private static boolean system_set_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CACHE_SIZE);
    // The size is read by parseNumber. If no number follows, the CACHE_SIZE keyword is not kept
    // and system_set tries its next alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLUSTER <string>
  private static boolean system_set_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CLUSTER);
    // CLUSTER takes its value as a string, through parseString rather than parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESS_LOB (NO | LZF | DEFLATE)
  private static boolean system_set_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMPRESS_LOB);
    // A compression name is required after COMPRESS_LOB. This list has NO but not ZIP or GZIP,
    // unlike script_compression.
    result_ = result_ && system_set_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO | LZF | DEFLATE
  private static boolean system_set_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LZF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DEFLATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DATABASE] COLLATION (OFF | <identifier> [STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL)])
  private static boolean system_set_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // system_set_5_0 always returns true, so COLLATION is the real first requirement. "SET
    // COLLATION OFF" and "SET DATABASE COLLATION OFF" both match.
    result_ = system_set_5_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COLLATION);
    result_ = result_ && system_set_5_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DATABASE]
  private static boolean system_set_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_0")) return false;
    // DATABASE is optional: consumed if present, ignored if not.
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DATABASE);
    return true;
  }

  // OFF | <identifier> [STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL)]
  private static boolean system_set_5_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // OFF is checked as a keyword before the identifier form, so OFF is never read as a collation
    // name here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_OFF);
    if (!result_) result_ = system_set_5_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <identifier> [STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL)]
  private static boolean system_set_5_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The collation name is parsed with parseIdentifier, and the STRENGTH part after it is
    // optional. "COLLATION ENGLISH STRENGTH PRIMARY" reads the name, then the strength.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && system_set_5_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL)]
  private static boolean system_set_5_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1_1")) return false;
    // The result of the STRENGTH group is ignored, so a collation name alone is enough.
    system_set_5_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL)
  private static boolean system_set_5_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_STRENGTH);
    // STRENGTH must be followed by one of the four levels, or the whole STRENGTH group fails.
    result_ = result_ && system_set_5_2_1_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIMARY | SECONDARY | TERTIARY | IDENTICAL
  private static boolean system_set_5_2_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PRIMARY, SECONDARY, TERTIARY and IDENTICAL are tried in that order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SECONDARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TERTIARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IDENTICAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE_EVENT_LISTENER <string>
  private static boolean system_set_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DATABASE_EVENT_LISTENER);
    // The listener is named by a string, read with parseString.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB_CLOSE_DELAY <number>
  private static boolean system_set_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DB_CLOSE_DELAY);
    // The delay must be a number, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT_TABLE_TYPE (MEMORY | CACHED)
  private static boolean system_set_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DEFAULT_TABLE_TYPE);
    // DEFAULT_TABLE_TYPE accepts only the MEMORY or CACHED keyword after it.
    result_ = result_ && system_set_8_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEMORY | CACHED
  private static boolean system_set_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MEMORY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CACHED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXCLUSIVE (0 | 1 | 2)
  private static boolean system_set_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_EXCLUSIVE);
    // EXCLUSIVE needs one of three literal values after it.
    result_ = result_ && system_set_9_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 0 | 1 | 2
  private static boolean system_set_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The values are given as strings rather than H2Types constants, and only these three are
    // listed. "SET EXCLUSIVE 3" fails this alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IGNORECASE (TRUE | FALSE)
  private static boolean system_set_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IGNORECASE);
    // IGNORECASE accepts only TRUE or FALSE. ON and OFF, which AUTOCOMMIT allows, are not in this
    // list.
    result_ = result_ && system_set_10_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean system_set_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG <number>
  private static boolean system_set_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LOG);
    // LOG takes a number through parseNumber; without one, this alternative fails.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCK_MODE <number>
  private static boolean system_set_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LOCK_MODE);
    // LOCK_MODE has the same keyword-plus-number shape as the settings around it.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCK_TIMEOUT <number>
  private static boolean system_set_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This keyword-led LOCK_TIMEOUT form is tried long before the expression-led form at the end
    // of system_set.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LOCK_TIMEOUT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_LENGTH_INPLACE_LOB <number>
  private static boolean system_set_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MAX_LENGTH_INPLACE_LOB);
    // Numeric setting, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_LOG_SIZE <number>
  private static boolean system_set_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MAX_LOG_SIZE);
    // Numeric setting, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_MEMORY_ROWS <number>
  private static boolean system_set_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MAX_MEMORY_ROWS);
    // Numeric setting, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_MEMORY_UNDO <number>
  private static boolean system_set_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MAX_MEMORY_UNDO);
    // Numeric setting, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_OPERATION_MEMORY <number>
  private static boolean system_set_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MAX_OPERATION_MEMORY);
    // Numeric setting, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODE (REGULAR | DB2 | DERBY | HSQLDB | MSSQLSERVER | MYSQL | ORACLE | POSTGRESQL)
  private static boolean system_set_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MODE);
    // A compatibility mode name must follow MODE.
    result_ = result_ && system_set_19_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REGULAR | DB2 | DERBY | HSQLDB | MSSQLSERVER | MYSQL | ORACLE | POSTGRESQL
  private static boolean system_set_19_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_19_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The eight mode names are tried in this order. Each is a single keyword token, so one name is
    // consumed on success.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_REGULAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DB2);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DERBY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HSQLDB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MSSQLSERVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MYSQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ORACLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_POSTGRESQL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MULTI_THREADED (0 | 1)
  private static boolean system_set_20(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_MULTI_THREADED);
    // MULTI_THREADED takes one of two literal values.
    result_ = result_ && system_set_20_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 0 | 1
  private static boolean system_set_20_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_20_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Like EXCLUSIVE, these values are given as strings rather than H2Types constants; only two
    // are listed here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPTIMIZE_REUSE_RESULTS (0 | 1)
  private static boolean system_set_21(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_OPTIMIZE_REUSE_RESULTS);
    // OPTIMIZE_REUSE_RESULTS takes the same two-value literal choice as MULTI_THREADED.
    result_ = result_ && system_set_21_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 0 | 1
  private static boolean system_set_21_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_21_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same two string values as system_set_20_1, checked separately.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWORD <string>
  private static boolean system_set_22(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PASSWORD);
    // The password value is read as a string. This is a different use of PASSWORD from the one in
    // cipher_password_clause.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // QUERY_TIMEOUT <number>
  private static boolean system_set_23(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_QUERY_TIMEOUT);
    // The timeout must be a number.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REFERENTIAL_INTEGRITY (TRUE | FALSE)
  private static boolean system_set_24(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_REFERENTIAL_INTEGRITY);
    // REFERENTIAL_INTEGRITY accepts TRUE or FALSE only.
    result_ = result_ && system_set_24_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean system_set_24_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_24_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TRUE is tried first, then FALSE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA_SEARCH_PATH <schema ref> (COMMA <schema ref>)*
  private static boolean system_set_26(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_26")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SCHEMA_SEARCH_PATH);
    // At least one schema reference is required, and more follow in the comma loop.
    // "SCHEMA_SEARCH_PATH a, b" reads a here and b in the loop.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && system_set_26_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA <schema ref>)*
  private static boolean system_set_26_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_26_2")) return false;
    // Same guarded repetition as the other comma lists. pos_ lets empty_element_parsed_guard_ end
    // the loop when a round did not advance.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!system_set_26_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "system_set_26_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA <schema ref>
  private static boolean system_set_26_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_26_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    // A comma without a schema reference after it fails the round, and the loop stops there.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA <schema ref>
  private static boolean system_set_27(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_27")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SCHEMA);
    // SCHEMA_SEARCH_PATH is tried before this SCHEMA form. This form takes a single schema
    // reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // THROTTLE <number>
  private static boolean system_set_28(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_28")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_THROTTLE);
    // THROTTLE takes a number through parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TRACE_LEVEL_FILE | TRACE_LEVEL_SYSTEM_OUT) <number>
  private static boolean system_set_29(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_29")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Either trace keyword starts the form, and both share the same required number after it.
    result_ = system_set_29_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRACE_LEVEL_FILE | TRACE_LEVEL_SYSTEM_OUT
  private static boolean system_set_29_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_29_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TRACE_LEVEL_FILE is tried first, then TRACE_LEVEL_SYSTEM_OUT.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRACE_LEVEL_FILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRACE_LEVEL_SYSTEM_OUT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRACE_MAX_FILE_SIZE <number>
  private static boolean system_set_30(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_30")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRACE_MAX_FILE_SIZE);
    // Numeric setting, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNDO_LOG <number>
  private static boolean system_set_31(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_31")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_UNDO_LOG);
    // Numeric setting, read by parseNumber.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WRITE_DELAY <number>
  private static boolean system_set_32(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_32")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_WRITE_DELAY);
    // WRITE_DELAY is the last keyword-led setting before the expression form.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <expression> LOCK_TIMEOUT <number>
  private static boolean system_set_33(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_33")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The expression comes first, so this form starts by parsing whatever follows SET as an
    // expression. If LOCK_TIMEOUT or the number is then missing, the form fails, and
    // set_at_statement_1 falls back to variable assignment from the same token.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LOCK_TIMEOUT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
