/*
 * Parses HSQLDB session, transaction and administration statements (commit, rollback, savepoints,
 * connect, SET settings, backup, checkpoint, script, shutdown, comments and calls) by driving a
 * shared PsiBuilder. other_statement is the entry point: it tries each public statement rule in a
 * fixed order and wraps whichever one matches in an HSQL_OTHER_STATEMENT node. Every rule has the
 * same shape: a recursion guard on level_, usually a quick check of the first keyword, a marker
 * from enter_section_, a chain of token and sub-rule matches joined with &&, and exit_section_. On
 * success exit_section_ keeps the marker as a typed node; on failure it rolls the builder back.
 * Strings, numbers, identifiers, references, DML statements and routine bodies are parsed by
 * shared utilities and by HsqlDmlParsing and HsqlPlParsing.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds only static rule methods and one logger. Every rule takes the shared builder and the
 * current nesting depth, and passes level_ + 1 to each rule it calls, so the recursion guard sees
 * the real depth of the call chain.
 */
public class HsqlOtherParsing {
  /**
   * Logger registered under this class's fully qualified name. It is public and static, so other
   * parsing classes can refer to it as HsqlOtherParsing.LOG_.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlOtherParsing");

  /* ********************************************************** */
  // BACKUP DATABASE (SCRIPT | [NOT] COMPRESSED) TO <string> BLOCKING
  public static boolean backup_database_statement(PsiBuilder builder_, int level_) {
    // Each rule starts with recursion_guard_, which returns false before it touches the builder
    // once level_ passes the library's limit. Very deep nesting therefore ends as an ordinary
    // parse failure.
    if (!recursion_guard_(builder_, level_, "backup_database_statement")) return false;
    // Quick reject: when the next token is not BACKUP, the rule returns false before any marker is
    // opened. This lets other_statement move to its next alternative at the cost of one token
    // lookup.
    if (!nextTokenIs(builder_, HSQL_BACKUP)) return false;
    boolean result_ = false, pinned_ = false;
    // This is the frame form of enter_section_, used by the pinned rules. It pairs with the long
    // exit_section_ call at the end of the method, which receives pinned_ along with result_.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // BACKUP DATABASE is the pin. pinned_ copies the result of these two keywords, and from then
    // on the rule is committed to being a backup statement even when later parts are missing.
    result_ = consumeTokens(builder_, 2, HSQL_BACKUP, HSQL_DATABASE);
    pinned_ = result_;
    // report_error_ records an error when neither SCRIPT nor [NOT] COMPRESSED follows and lets the
    // chain continue. Example: for BACKUP DATABASE TO 'f' BLOCKING the mode is missing, an error
    // is marked at TO, and TO, the string and BLOCKING are still matched.
    result_ = result_ && report_error_(builder_, backup_database_statement_2(builder_, level_ + 1));
    // From here on each step is gated by pinned_ rather than by result_, so it is still attempted
    // after an earlier part went wrong. result_ comes last in each expression, which carries the
    // earlier value forward without skipping the attempt.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // BLOCKING is matched without report_error_, so when it is absent the failure reaches result_
    // directly and exit_section_ reports it.
    result_ = pinned_ && consumeToken(builder_, HSQL_BLOCKING) && result_;
    // Because pinned_ is passed in, a pinned statement whose result_ is false keeps its
    // HSQL_BACKUP_DATABASE_STATEMENT node with errors instead of being rolled back.
    exit_section_(builder_, level_, marker_, HSQL_BACKUP_DATABASE_STATEMENT, result_, pinned_, null);
    // Returns true as soon as the two leading keywords matched, whatever followed them.
    // other_statement therefore stops here and never tries comment_statement on the same tokens.
    return result_ || pinned_;
  }

  // SCRIPT | [NOT] COMPRESSED
  private static boolean backup_database_statement_2(PsiBuilder builder_, int level_) {
    // SCRIPT is tried first. Only when it is absent does the rule try the optional NOT followed by
    // COMPRESSED. If neither form is present the rule fails and consumes nothing.
    if (!recursion_guard_(builder_, level_, "backup_database_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_SCRIPT);
    if (!result_) result_ = backup_database_statement_2_1(builder_, level_ + 1);
    // A null element type means that on success the marker is dropped and the tokens become
    // children of the BACKUP node; on failure they are rolled back.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT] COMPRESSED
  private static boolean backup_database_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "backup_database_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Both steps sit under one marker. For input NOT TO, NOT is consumed and COMPRESSED then
    // fails, so exit_section_ rolls NOT back and the caller sees the tokens untouched.
    result_ = backup_database_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_COMPRESSED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT]
  private static boolean backup_database_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "backup_database_statement_2_1_0")) return false;
    // Optional part: the result of consumeToken is ignored and true is returned, so a missing NOT
    // never fails the enclosing sequence.
    consumeToken(builder_, HSQL_NOT);
    return true;
  }

  /* ********************************************************** */
  // [CALL] <simple expression>
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    // There is no first-token check here because CALL is optional, so this rule can match any
    // input that begins a simple expression. Its position in other_statement matters: the
    // keyword-led statements listed before it get the first chance at the same tokens.
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    boolean result_ = false;
    // The string "<call statement>" is the frame name the library can use when it reports what was
    // expected at a failure point.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<call statement>");
    result_ = call_statement_0(builder_, level_ + 1);
    // The optional CALL step always succeeds, so the expression alone decides the result. With no
    // pin, a bad expression rolls back the whole statement, CALL included.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // false is passed as pinned, so a failed call statement leaves no node at all, unlike the
    // pinned rules that keep partial nodes.
    exit_section_(builder_, level_, marker_, HSQL_CALL_STATEMENT, result_, false, null);
    return result_;
  }

  // [CALL]
  private static boolean call_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_0")) return false;
    // The outcome of consuming CALL is discarded, so the statement parses the same with or without
    // the keyword.
    consumeToken(builder_, HSQL_CALL);
    return true;
  }

  /* ********************************************************** */
  // CHECKPOINT [DEFRAG]
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CHECKPOINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The guard above has already confirmed CHECKPOINT is next and the DEFRAG helper always
    // returns true, so this section succeeds whenever it is reached. Any token after an optional
    // DEFRAG is left for the caller.
    result_ = consumeToken(builder_, HSQL_CHECKPOINT);
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_CHECKPOINT_STATEMENT, result_);
    return result_;
  }

  // [DEFRAG]
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    // SET CHECKPOINT DEFRAG with a number is a different rule (set_statement_1_3). Here DEFRAG
    // stands alone and no number is read.
    consumeToken(builder_, HSQL_DEFRAG);
    return true;
  }

  /* ********************************************************** */
  // COMMENT ON (TABLE | COLUMN | ROUTINE) <reference> IS <string>
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // COMMENT ON is the pin. Once both keywords match, the object kind, the reference, IS and the
    // string are each still attempted after an earlier miss, and the method reports success.
    result_ = consumeTokens(builder_, 2, HSQL_COMMENT, HSQL_ON);
    pinned_ = result_;
    // The object-kind keyword is checked but not passed on. The reference below is always parsed
    // as SQL_REFERENCE, whichever of TABLE, COLUMN or ROUTINE was read.
    result_ = result_ && report_error_(builder_, comment_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_IS)) && result_;
    // The closing string is not wrapped in report_error_, so a missing comment text reaches
    // result_ directly and exit_section_ reports it on the pinned node.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_COMMENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE | COLUMN | ROUTINE
  private static boolean comment_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The three alternatives are single tokens tried in order, and the first match wins. A miss
    // consumes nothing, so the next alternative starts at the same token.
    result_ = consumeToken(builder_, HSQL_TABLE);
    if (!result_) result_ = consumeToken(builder_, HSQL_COLUMN);
    if (!result_) result_ = consumeToken(builder_, HSQL_ROUTINE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COMMIT [WORK]
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_COMMIT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_COMMIT);
    // commit_statement_1 always returns true and the guard proved COMMIT is next, so result_ here
    // is true whenever the rule gets this far. The node covers WORK only when it is present.
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_COMMIT_STATEMENT, result_);
    return result_;
  }

  // [WORK]
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    consumeToken(builder_, HSQL_WORK);
    return true;
  }

  /* ********************************************************** */
  // CONNECT USER <user reference> PASSWORD <string>
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CONNECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // CONNECT USER is the pin. After it, the user name, PASSWORD and the password string are each
    // attempted even if an earlier one is missing.
    result_ = consumeTokens(builder_, 2, HSQL_CONNECT, HSQL_USER);
    pinned_ = result_;
    // This step uses result_ && instead of pinned_ &&. pinned_ was just copied from result_, so
    // the two are equal at this point and the outcome is the same.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_PASSWORD)) && result_;
    // The password string is the one step not wrapped in report_error_, so its absence shows up in
    // result_ while the pinned node is still kept.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CONNECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DISCONNECT
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DISCONNECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The guard already proved DISCONNECT is next, so this section always succeeds. Its only
    // effect is to wrap that one token in an HSQL_DISCONNECT_STATEMENT node.
    result_ = consumeToken(builder_, HSQL_DISCONNECT);
    exit_section_(builder_, marker_, HSQL_DISCONNECT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // EXPLAIN PLAN FOR <dml statement>
  public static boolean explain_plan_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_plan_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_EXPLAIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Three keywords are given with a pin count of 2, so consumeTokens treats EXPLAIN PLAN as the
    // committing prefix and reports a missing FOR as an error instead of failing the whole run.
    // Its result becomes pinned_.
    result_ = consumeTokens(builder_, 2, HSQL_EXPLAIN, HSQL_PLAN, HSQL_FOR);
    pinned_ = result_;
    // The explained statement is delegated to HsqlDmlParsing.dml_statement at level_ + 1. Its node
    // becomes a child of HSQL_EXPLAIN_PLAN_STATEMENT, and if it fails the pinned node is still
    // kept.
    result_ = result_ && HsqlDmlParsing.dml_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_EXPLAIN_PLAN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // GET DIAGNOSTICS <identifier> = ROW_COUNT
  public static boolean get_diagnostics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_GET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_GET, HSQL_DIAGNOSTICS);
    pinned_ = result_;
    // The target is a plain identifier, not a reference. A missing identifier is recorded by
    // report_error_ and the equals sign is still tried next.
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    // HSQL_OP_EQ is the equals sign between the target and ROW_COUNT. For GET DIAGNOSTICS n =
    // ROW_COUNT every part matches and result_ stays true.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_OP_EQ)) && result_;
    // ROW_COUNT is the only item accepted. Any other item leaves result_ false, but the pinned GET
    // DIAGNOSTICS node is still kept.
    result_ = pinned_ && consumeToken(builder_, HSQL_ROW_COUNT) && result_;
    exit_section_(builder_, level_, marker_, HSQL_GET_DIAGNOSTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // checkpoint_statement | commit_statement | connect_statement | disconnect_statement | explain_plan_statement | rollback_statement
  //                  | savepoint_statement | script_statement | set_statement | shutdown_statement | call_statement | get_diagnostics_statement | backup_database_statement | comment_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Ordered choice over fourteen statement rules: the first one that returns true wins and the
    // rest are skipped. All of them except call_statement begin with a nextTokenIs check, so a
    // rule that does not apply costs a single lookup.
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // _COLLAPSE_ and the frame name are handed to the library for this wrapper section. Whatever
    // child matches ends up inside the HSQL_OTHER_STATEMENT node created at exit.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<other statement>");
    result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = script_statement(builder_, level_ + 1);
    // set_statement is tried before call_statement, so input that starts with SET is handled by
    // the settings grammar before any expression parsing.
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    // call_statement is the only alternative without a leading keyword check. The rules after it,
    // such as GET DIAGNOSTICS, BACKUP and COMMENT, are reached only when no simple expression
    // parses at this point.
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = get_diagnostics_statement(builder_, level_ + 1);
    if (!result_) result_ = backup_database_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    // A pinned child returns true even when it is incomplete, so this section succeeds and the
    // wrapper node holds the partly parsed child together with its errors.
    exit_section_(builder_, level_, marker_, HSQL_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK (TO SAVEPOINT <savepoint reference> | WORK)
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ROLLBACK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Unlike COMMIT, ROLLBACK needs a tail. Plain ROLLBACK fails because rollback_statement_1
    // requires TO SAVEPOINT or WORK, and since there is no pin, the ROLLBACK token is rolled back
    // too.
    result_ = consumeToken(builder_, HSQL_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_ROLLBACK_STATEMENT, result_);
    return result_;
  }

  // TO SAVEPOINT <savepoint reference> | WORK
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TO SAVEPOINT with a name is tried first. If only part of it matches, for example TO followed
    // by WORK, that inner section rolls TO back before WORK is tried.
    result_ = rollback_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, HSQL_WORK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO SAVEPOINT <savepoint reference>
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A pin count of 0 means no partial commit: both keywords must match, or the call returns
    // false and the enclosing section rolls back.
    result_ = consumeTokens(builder_, 0, HSQL_TO, HSQL_SAVEPOINT);
    // The savepoint name is parsed as SQL_SAVEPOINT_REFERENCE, the same element type that
    // savepoint_statement uses. Both statements therefore name savepoints the same way in the
    // tree.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SAVEPOINT <savepoint reference>
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_SAVEPOINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_SAVEPOINT);
    // The name is required. A bare SAVEPOINT fails and is rolled back, and other_statement then
    // goes on to try script_statement and the later rules.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, marker_, HSQL_SAVEPOINT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // SCRIPT [<string>]
  public static boolean script_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "script_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_SCRIPT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_SCRIPT);
    // script_statement_1 always returns true, so SCRIPT alone is a complete statement. The
    // optional string, when present, is included in the node.
    result_ = result_ && script_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_SCRIPT_STATEMENT, result_);
    return result_;
  }

  // [<string>]
  private static boolean script_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "script_statement_1")) return false;
    // The result of parseString is ignored. A following token that is not a string simply stays in
    // place for the caller.
    parseString(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SET (AUTOCOMMIT (TRUE | FALSE)
  //     | DATABASE (COLLATION <string> | DEFAULT TABLE TYPE (CACHED | MEMORY) | DEFAULT RESULT MEMORY ROWS <numeric value>
  //                | EVENT LOG [SQL] LEVEL (0 | 1 | 2 | 3) | GC <numeric value> | UNIQUE NAME <identifier>
  //                | TRANSACTION CONTROL (LOCKS | MVLOCKS | MVCC) | TEXT TABLE DEFAULTS <string>
  //                | SQL (SIZE | NAMES | REFERENCES | TYPES | TDC DELETE | TRANSLATE TTY TYPES | CONCAT NULLS | UNIQUE NULLS
  //                      | CONVERT TRUNCATE | SYNTAX MYS | SYNTAX ORA | REFERENTIAL INTEGRITY) (TRUE | FALSE)
  //                | PASSWORD CHECK FUNCTION (NONE | <routine body>)
  //                | AUTHENTICATION FUNCTION (NONE | <external body reference clause>))
  //     | FILES ((LOG | BACKUP INCREMENT | NIO) (TRUE | FALSE)
  //             | (CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE) <numeric value>
  //             | WRITE DELAY (TRUE | FALSE | <numeric value> [MILLIS])
  //             | SCRIPT FORMAT (TEXT | COMPRESSED))
  //     | CHECKPOINT DEFRAG <numeric value>
  //     | IGNORE CASE (TRUE | FALSE)
  //     | INITIAL SCHEMA <schema reference>
  //     | MAX ROWS <numeric value>
  //     | PASSWORD <string>
  //     | PROPERTY <string> <string>
  //     | READONLY (TRUE | FALSE)
  //     | REFERENTIAL_INTEGRITY (TRUE | FALSE)
  //     | SCHEMA <schema reference>
  //     | SCRIPTFORMAT (TEXT | BINARY | COMPRESSED)
  //     | TABLE <table reference> (INDEX <string> | READONLY (TRUE | FALSE) | SOURCE <string> [DESC] | TYPE (CACHED | MEMORY))
  //     | TIME ZONE (LOCAL | <numeric value>)
  //     | WRITE_DELAY (TRUE | FALSE | <numeric value> MILLIS | <numeric value>))
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SET must be followed by exactly one of the sixteen setting forms tried in set_statement_1.
    // Because this rule has no pin, plain SET or an unknown setting fails and rolls back the SET
    // token as well.
    result_ = consumeToken(builder_, HSQL_SET);
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_SET_STATEMENT, result_);
    return result_;
  }

  // AUTOCOMMIT ... | DATABASE ... | FILES ... | CHECKPOINT DEFRAG ... | IGNORE CASE ... | INITIAL SCHEMA ... | MAX ROWS ...
  //   | PASSWORD ... | PROPERTY ... | READONLY ... | REFERENTIAL_INTEGRITY ... | SCHEMA ... | SCRIPTFORMAT ... | TABLE ...
  //   | TIME ZONE ... | WRITE_DELAY ...
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Each of the sixteen alternatives starts with a different keyword (AUTOCOMMIT, DATABASE,
    // FILES, CHECKPOINT, IGNORE, INITIAL, MAX, PASSWORD and so on), so at most one can get past
    // its first token. A failed alternative rolls back before the next one starts.
    result_ = set_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_4(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_5(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_6(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_7(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_8(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_9(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_10(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_11(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_12(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_14(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_15(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTOCOMMIT (TRUE | FALSE)
  private static boolean set_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // AUTOCOMMIT needs an explicit TRUE or FALSE. AUTOCOMMIT alone fails here and the keyword is
    // rolled back with the section.
    result_ = consumeToken(builder_, HSQL_AUTOCOMMIT);
    result_ = result_ && set_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Each setting that takes a flag has its own copy of this TRUE-or-FALSE choice. When neither
    // keyword is next, the copy consumes nothing and fails, which makes the caller's section roll
    // back.
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE (COLLATION ... | DEFAULT TABLE TYPE ... | DEFAULT RESULT MEMORY ROWS ... | EVENT LOG ... | GC ... | UNIQUE NAME ...
  //          | TRANSACTION CONTROL ... | TEXT TABLE DEFAULTS ... | SQL ... | PASSWORD CHECK FUNCTION ... | AUTHENTICATION FUNCTION ...)
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Everything after DATABASE is matched in set_statement_1_1_1. If none of its eleven forms
    // fits, DATABASE is rolled back together with this section.
    result_ = consumeToken(builder_, HSQL_DATABASE);
    result_ = result_ && set_statement_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLLATION ... | DEFAULT TABLE TYPE ... | DEFAULT RESULT MEMORY ROWS ... | EVENT LOG ... | GC ... | UNIQUE NAME ...
  //   | TRANSACTION CONTROL ... | TEXT TABLE DEFAULTS ... | SQL ... | PASSWORD CHECK FUNCTION ... | AUTHENTICATION FUNCTION ...
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Two of the eleven alternatives begin with DEFAULT. For DEFAULT RESULT MEMORY ROWS 100, the
    // TABLE TYPE alternative consumes DEFAULT, fails on RESULT and rolls back, and the next
    // alternative then reads DEFAULT again and succeeds.
    result_ = set_statement_1_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_3(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_4(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_5(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_6(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_7(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_9(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_10(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLLATION <string>
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_COLLATION);
    // The collation name must be a string token as accepted by parseString. An identifier in that
    // position fails this alternative.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT TABLE TYPE (CACHED | MEMORY)
  private static boolean set_statement_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // With a pin count of 0 the three keywords are all-or-nothing inside consumeTokens. The
    // enclosing section then undoes any partial match, such as DEFAULT alone.
    result_ = consumeTokens(builder_, 0, HSQL_DEFAULT, HSQL_TABLE, HSQL_TYPE);
    result_ = result_ && set_statement_1_1_1_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHED | MEMORY
  private static boolean set_statement_1_1_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Only these two table types are accepted. Any other word fails the whole DEFAULT TABLE TYPE
    // form, and set_statement_1_1_1 goes on to its next alternative.
    result_ = consumeToken(builder_, HSQL_CACHED);
    if (!result_) result_ = consumeToken(builder_, HSQL_MEMORY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT RESULT MEMORY ROWS <numeric value>
  private static boolean set_statement_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Four fixed keywords are followed by a value from parseNumber. For DEFAULT RESULT MEMORY ROWS
    // 100, the 100 is the token read by parseNumber.
    result_ = consumeTokens(builder_, 0, HSQL_DEFAULT, HSQL_RESULT, HSQL_MEMORY, HSQL_ROWS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EVENT LOG [SQL] LEVEL (0 | 1 | 2 | 3)
  private static boolean set_statement_1_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // EVENT LOG, then an optional SQL, then LEVEL and a digit. For EVENT LOG SQL LEVEL 2 the
    // optional step takes SQL and the digit step takes 2.
    result_ = consumeTokens(builder_, 0, HSQL_EVENT, HSQL_LOG);
    result_ = result_ && set_statement_1_1_1_3_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_LEVEL);
    result_ = result_ && set_statement_1_1_1_3_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL?
  private static boolean set_statement_1_1_1_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_3_2")) return false;
    // The result is ignored, so EVENT LOG LEVEL 1 matches as well as EVENT LOG SQL LEVEL 1.
    consumeToken(builder_, HSQL_SQL);
    return true;
  }

  // 0 | 1 | 2 | 3
  private static boolean set_statement_1_1_1_3_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_3_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The levels are matched by token text rather than by element type, so only the exact texts 0
    // to 3 are accepted. For LEVEL 4 every attempt fails and the whole EVENT LOG form rolls back.
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, "3");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GC <numeric value>
  private static boolean set_statement_1_1_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_GC);
    // The value is whatever parseNumber accepts; no range is checked in this rule.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIQUE NAME <identifier>
  private static boolean set_statement_1_1_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, HSQL_UNIQUE, HSQL_NAME);
    // The name is read with parseIdentifier, not parseReference, so it appears in the tree as a
    // plain identifier rather than a reference.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRANSACTION CONTROL (LOCKS | MVLOCKS | MVCC)
  private static boolean set_statement_1_1_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, HSQL_TRANSACTION, HSQL_CONTROL);
    result_ = result_ && set_statement_1_1_1_6_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCKS | MVLOCKS | MVCC
  private static boolean set_statement_1_1_1_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // LOCKS, MVLOCKS and MVCC are distinct element types, so trying LOCKS first does not shadow
    // the other two modes.
    result_ = consumeToken(builder_, HSQL_LOCKS);
    if (!result_) result_ = consumeToken(builder_, HSQL_MVLOCKS);
    if (!result_) result_ = consumeToken(builder_, HSQL_MVCC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TEXT TABLE DEFAULTS <string>
  private static boolean set_statement_1_1_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, HSQL_TEXT, HSQL_TABLE, HSQL_DEFAULTS);
    // TEXT TABLE DEFAULTS takes one string. If the string is missing, all three keywords are
    // rolled back with the section.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL (SIZE | NAMES | REFERENCES | TYPES | TDC DELETE | TRANSLATE TTY TYPES | CONCAT NULLS | UNIQUE NULLS | CONVERT TRUNCATE | SYNTAX (MYS | ORA) | REFERENTIAL INTEGRITY) (TRUE | FALSE)
  private static boolean set_statement_1_1_1_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SQL, then one property keyword or keyword pair, then a TRUE or FALSE flag. For SQL SYNTAX
    // ORA TRUE, set_statement_1_1_1_8_1 picks SYNTAX ORA and set_statement_1_1_1_8_2 reads TRUE.
    result_ = consumeToken(builder_, HSQL_SQL);
    result_ = result_ && set_statement_1_1_1_8_1(builder_, level_ + 1);
    result_ = result_ && set_statement_1_1_1_8_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE | NAMES | REFERENCES | TYPES | TDC DELETE | TRANSLATE TTY TYPES | CONCAT NULLS | UNIQUE NULLS | CONVERT TRUNCATE | SYNTAX (MYS | ORA)| REFERENTIAL INTEGRITY
  private static boolean set_statement_1_1_1_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Single-token properties are tried first. Each miss consumes nothing, so the multi-word forms
    // that follow start at the same token.
    result_ = consumeToken(builder_, HSQL_SIZE);
    if (!result_) result_ = consumeToken(builder_, HSQL_NAMES);
    if (!result_) result_ = consumeToken(builder_, HSQL_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, HSQL_TYPES);
    // Multi-word properties use parseTokens, which opens its own marker and rolls back when the
    // run of tokens is incomplete, so a lone TDC is not left consumed.
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_TDC, HSQL_DELETE);
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_TRANSLATE, HSQL_TTY, HSQL_TYPES);
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_CONCAT, HSQL_NULLS);
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_UNIQUE, HSQL_NULLS);
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_CONVERT, HSQL_TRUNCATE);
    // SYNTAX has two alternatives. For SYNTAX ORA, this call consumes SYNTAX, misses MYS and rolls
    // back, so the next call starts again at SYNTAX.
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_SYNTAX, HSQL_MYS);
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_SYNTAX, HSQL_ORA);
    // REFERENTIAL INTEGRITY here is two tokens. It is a different element sequence from the single
    // REFERENTIAL_INTEGRITY token used by the top-level setting in set_statement_1_10.
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_REFERENTIAL, HSQL_INTEGRITY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_1_1_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // If the property name matched but no flag follows, this step fails and the whole SQL setting,
    // property name included, is rolled back.
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWORD CHECK FUNCTION (NONE | <routine body>)
  private static boolean set_statement_1_1_1_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // These three keywords are reached only after SET DATABASE, so they never compete with the
    // bare PASSWORD string setting in set_statement_1_7.
    result_ = consumeTokens(builder_, 0, HSQL_PASSWORD, HSQL_CHECK, HSQL_FUNCTION);
    result_ = result_ && set_statement_1_1_1_9_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | <routine body>
  private static boolean set_statement_1_1_1_9_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_9_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // NONE is tried first. Otherwise a full routine body is parsed by HsqlPlParsing.routine_body,
    // and its node becomes part of this setting.
    result_ = consumeToken(builder_, HSQL_NONE);
    if (!result_) result_ = HsqlPlParsing.routine_body(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTHENTICATION FUNCTION (NONE | <external body reference clause>)
  private static boolean set_statement_1_1_1_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, HSQL_AUTHENTICATION, HSQL_FUNCTION);
    result_ = result_ && set_statement_1_1_1_10_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | <external body reference clause>
  private static boolean set_statement_1_1_1_10_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_1_1_10_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_NONE);
    // The external clause is parsed by HsqlPlParsing.external_body_reference_clause, and the NONE
    // keyword is checked before it.
    if (!result_) result_ = HsqlPlParsing.external_body_reference_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILES ((LOG | BACKUP INCREMENT | NIO) (TRUE | FALSE) | (CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE) <numeric value>
  //       | WRITE DELAY (TRUE | FALSE | <numeric value> [MILLIS]) | SCRIPT FORMAT (TEXT | COMPRESSED))
  private static boolean set_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_FILES);
    // FILES must be followed by one of four groups. When none fits, FILES is rolled back and
    // set_statement_1 moves to its next alternative.
    result_ = result_ && set_statement_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LOG | BACKUP INCREMENT | NIO) (TRUE | FALSE) | (CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE) <numeric value>
  //   | WRITE DELAY (TRUE | FALSE | <numeric value> [MILLIS]) | SCRIPT FORMAT (TEXT | COMPRESSED)
  private static boolean set_statement_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Two alternatives can start with LOG. For FILES LOG SIZE 50, the flag form consumes LOG,
    // fails on SIZE and rolls back, and set_statement_1_2_1_1 then matches LOG SIZE 50.
    result_ = set_statement_1_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LOG | BACKUP INCREMENT | NIO) (TRUE | FALSE)
  private static boolean set_statement_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = set_statement_1_2_1_0_0(builder_, level_ + 1);
    result_ = result_ && set_statement_1_2_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG | BACKUP INCREMENT | NIO
  private static boolean set_statement_1_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_LOG);
    // BACKUP INCREMENT uses parseTokens, so a BACKUP without INCREMENT is undone before NIO is
    // tried.
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_BACKUP, HSQL_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, HSQL_NIO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The flag is required after LOG, BACKUP INCREMENT or NIO. Without it the keyword part is
    // rolled back as well.
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE) <numeric value>
  private static boolean set_statement_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = set_statement_1_2_1_1_0(builder_, level_ + 1);
    // Every option in this group needs a number after its keywords, as in CACHE ROWS 50000 or
    // DEFRAG 20. A missing number fails the group.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE
  private static boolean set_statement_1_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // CACHE with its two sub-options is its own helper, so CACHE without ROWS or SIZE rolls back
    // before DEFRAG is tried.
    result_ = set_statement_1_2_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, HSQL_DEFRAG);
    // LOG SIZE and LOB SCALE are two-word keywords read with parseTokens, so a partial match is
    // undone before the next option is tried.
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_LOG, HSQL_SIZE);
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_LOB, HSQL_SCALE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE (ROWS | SIZE)
  private static boolean set_statement_1_2_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_CACHE);
    result_ = result_ && set_statement_1_2_1_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROWS | SIZE
  private static boolean set_statement_1_2_1_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_ROWS);
    if (!result_) result_ = consumeToken(builder_, HSQL_SIZE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WRITE DELAY (TRUE | FALSE | <numeric value> [MILLIS])
  private static boolean set_statement_1_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // This is the two-word WRITE DELAY inside FILES. The single WRITE_DELAY token is a separate
    // top-level setting (set_statement_1_15) with a slightly different value grammar.
    result_ = consumeTokens(builder_, 0, HSQL_WRITE, HSQL_DELAY);
    result_ = result_ && set_statement_1_2_1_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE | <numeric value> [MILLIS]
  private static boolean set_statement_1_2_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The flag is tried before the number. A number never matches TRUE or FALSE, so the two
    // branches do not overlap.
    result_ = set_statement_1_2_1_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_2_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_2_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <numeric value> MILLIS?
  private static boolean set_statement_1_2_1_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // MILLIS is optional here, so both WRITE DELAY 500 and WRITE DELAY 500 MILLIS match in a
    // single pass. The top-level WRITE_DELAY form handles the same choice with two alternatives
    // instead.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && set_statement_1_2_1_2_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MILLIS?
  private static boolean set_statement_1_2_1_2_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2_1_1")) return false;
    // The result is ignored, so a number with no unit is accepted.
    consumeToken(builder_, HSQL_MILLIS);
    return true;
  }

  // SCRIPT FORMAT (TEXT | COMPRESSED)
  private static boolean set_statement_1_2_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SCRIPT FORMAT is two words inside FILES. It accepts TEXT or COMPRESSED only, while the
    // top-level SCRIPTFORMAT setting also takes BINARY.
    result_ = consumeTokens(builder_, 0, HSQL_SCRIPT, HSQL_FORMAT);
    result_ = result_ && set_statement_1_2_1_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TEXT | COMPRESSED
  private static boolean set_statement_1_2_1_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_2_1_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TEXT);
    if (!result_) result_ = consumeToken(builder_, HSQL_COMPRESSED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECKPOINT DEFRAG <numeric value>
  private static boolean set_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Here CHECKPOINT DEFRAG must be followed by a number, unlike the standalone CHECKPOINT
    // [DEFRAG] statement. The two do not meet, because this form is reached only after SET.
    result_ = consumeTokens(builder_, 0, HSQL_CHECKPOINT, HSQL_DEFRAG);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IGNORE CASE (TRUE | FALSE)
  private static boolean set_statement_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // IGNORE CASE is two keywords matched all-or-nothing. The flag after them is required.
    result_ = consumeTokens(builder_, 0, HSQL_IGNORE, HSQL_CASE);
    result_ = result_ && set_statement_1_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INITIAL SCHEMA <schema reference>
  private static boolean set_statement_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, HSQL_INITIAL, HSQL_SCHEMA);
    // The schema is parsed as SQL_SCHEMA_REFERENCE, the same element type that SET SCHEMA uses in
    // set_statement_1_11.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX ROWS <numeric value>
  private static boolean set_statement_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, HSQL_MAX, HSQL_ROWS);
    // MAX ROWS takes a number from parseNumber, and no bound is applied in this rule.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWORD <string>
  private static boolean set_statement_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_PASSWORD);
    // PASSWORD takes a single string. A non-string token fails the alternative and PASSWORD is
    // rolled back.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROPERTY <string> <string>
  private static boolean set_statement_1_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_PROPERTY);
    // Two strings must follow PROPERTY back to back. If the second is missing, the first string
    // and PROPERTY are rolled back together.
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // READONLY (TRUE | FALSE)
  private static boolean set_statement_1_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // This READONLY applies to the whole setting after SET. The table-level READONLY is matched
    // separately in set_statement_1_13_2_1, after TABLE and a table reference.
    result_ = consumeToken(builder_, HSQL_READONLY);
    result_ = result_ && set_statement_1_9_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REFERENTIAL_INTEGRITY (TRUE | FALSE)
  private static boolean set_statement_1_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // REFERENTIAL_INTEGRITY is a single token here, distinct from the two-word REFERENTIAL
    // INTEGRITY accepted after SET DATABASE SQL.
    result_ = consumeToken(builder_, HSQL_REFERENTIAL_INTEGRITY);
    result_ = result_ && set_statement_1_10_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA <schema reference>
  private static boolean set_statement_1_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_SCHEMA);
    // SCHEMA takes a schema reference and nothing more. INITIAL SCHEMA is a separate form that
    // starts with INITIAL.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCRIPTFORMAT (TEXT | BINARY | COMPRESSED)
  private static boolean set_statement_1_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_SCRIPTFORMAT);
    result_ = result_ && set_statement_1_12_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TEXT | BINARY | COMPRESSED
  private static boolean set_statement_1_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Three script formats are accepted here, BINARY included, unlike the two-word SCRIPT FORMAT
    // under FILES.
    result_ = consumeToken(builder_, HSQL_TEXT);
    if (!result_) result_ = consumeToken(builder_, HSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, HSQL_COMPRESSED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE <table reference> (INDEX <string>| READONLY (TRUE | FALSE) | SOURCE <string> (DESC)? | TYPE (CACHED | MEMORY))
  private static boolean set_statement_1_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TABLE);
    // The table is parsed as SQL_TABLE_REFERENCE, and one of four table settings must follow. With
    // no setting, the reference and TABLE are rolled back.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && set_statement_1_13_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX <string>| READONLY (TRUE | FALSE) | SOURCE <string> (DESC)? | TYPE (CACHED | MEMORY)
  private static boolean set_statement_1_13_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The four table settings start with different keywords (INDEX, READONLY, SOURCE, TYPE), so at
    // most one gets past its first token.
    result_ = set_statement_1_13_2_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13_2_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13_2_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX <string>
  private static boolean set_statement_1_13_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_INDEX);
    // The index setting takes a string, not a reference, so what it names is not parsed as an
    // index reference.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // READONLY (TRUE | FALSE)
  private static boolean set_statement_1_13_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_READONLY);
    // The table-level flag is required. TABLE t READONLY with no TRUE or FALSE fails the whole
    // TABLE setting.
    result_ = result_ && set_statement_1_13_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_13_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SOURCE <string> (DESC)?
  private static boolean set_statement_1_13_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_SOURCE);
    // The source string is required and DESC is optional. For SOURCE 'f' DESC all three steps
    // match, and without DESC the optional helper still returns true.
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && set_statement_1_13_2_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DESC)?
  private static boolean set_statement_1_13_2_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2_2_2")) return false;
    // The result is ignored, so the source setting succeeds whether or not DESC follows the
    // string.
    consumeToken(builder_, HSQL_DESC);
    return true;
  }

  // TYPE (CACHED | MEMORY)
  private static boolean set_statement_1_13_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TYPE);
    // The table type allows the same two values as DATABASE DEFAULT TABLE TYPE, each checked by
    // its own copy of the choice.
    result_ = result_ && set_statement_1_13_2_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHED | MEMORY
  private static boolean set_statement_1_13_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_13_2_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_CACHED);
    if (!result_) result_ = consumeToken(builder_, HSQL_MEMORY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME ZONE (LOCAL | <numeric value>)
  private static boolean set_statement_1_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TIME ZONE is matched as two keywords, then either LOCAL or a number.
    result_ = consumeTokens(builder_, 0, HSQL_TIME, HSQL_ZONE);
    result_ = result_ && set_statement_1_14_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL | <numeric value>
  private static boolean set_statement_1_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_14_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_LOCAL);
    // LOCAL is tried before the number. The numeric zone is whatever parseNumber accepts, with no
    // range check here.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WRITE_DELAY (TRUE | FALSE | <numeric value> MILLIS | <numeric value>)
  private static boolean set_statement_1_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // WRITE_DELAY is a single token here. The two-word WRITE DELAY exists only inside FILES.
    result_ = consumeToken(builder_, HSQL_WRITE_DELAY);
    result_ = result_ && set_statement_1_15_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE | <numeric value> MILLIS | <numeric value>
  private static boolean set_statement_1_15_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_15_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The number-with-MILLIS form comes before the bare number so that MILLIS is consumed. For
    // WRITE_DELAY 500, set_statement_1_15_1_1 reads 500, misses MILLIS and rolls back, and
    // parseNumber on the next line reads 500 again.
    result_ = set_statement_1_15_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_15_1_1(builder_, level_ + 1);
    // The bare number is the last alternative. If it were tried first, it would match 500 and
    // leave MILLIS unconsumed for the caller.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_15_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_15_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FALSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <numeric value> MILLIS
  private static boolean set_statement_1_15_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1_15_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    // MILLIS is required in this branch. Its absence is what sends a bare number on to the final
    // alternative.
    result_ = result_ && consumeToken(builder_, HSQL_MILLIS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SHUTDOWN (IMMEDIATELY | COMPACT | SCRIPT)
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_SHUTDOWN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A shutdown mode is required. Plain SHUTDOWN fails, and since there is no pin, the SHUTDOWN
    // token is rolled back and other_statement goes on to try call_statement.
    result_ = consumeToken(builder_, HSQL_SHUTDOWN);
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_SHUTDOWN_STATEMENT, result_);
    return result_;
  }

  // IMMEDIATELY | COMPACT | SCRIPT
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The three modes are single tokens tried in order. SCRIPT here is only a mode keyword after
    // SHUTDOWN and is not parsed as a script statement.
    result_ = consumeToken(builder_, HSQL_IMMEDIATELY);
    if (!result_) result_ = consumeToken(builder_, HSQL_COMPACT);
    if (!result_) result_ = consumeToken(builder_, HSQL_SCRIPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
