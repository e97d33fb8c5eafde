package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parser rules for logfile clauses, managed standby recovery, standby maximization and maxsize clauses.
 */
public class OraDdl2Parsing {

  // RENAME FILE <file-name> (',' <file-name>)* TO <file-name>
  private static boolean logfile_clauses_2(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1. The guard returns false when nesting gets too deep, and
    // the whole rule then fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_2")) return false;
    boolean result_ = false;
    // The section brackets the sequence, so a failure partway through rewinds to the position
    // before RENAME.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_RENAME, ORA_FILE);
    // The file names are parsed as string literals, not as identifiers.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && logfile_clauses_2_3(builder_, level_ + 1);
    // The comma loop stops at the first token that is not a comma, so TO must follow the last file
    // name directly.
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' <file-name>)*
  private static boolean logfile_clauses_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_2_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!logfile_clauses_2_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without advancing the builder. Without it, a
      // zero-width match would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "logfile_clauses_2_3", pos_)) break;
      // The position is re-read after each item, so the guard compares against the start of the
      // current iteration and not the first one.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // A zero-or-more repetition always succeeds, even with no comma at all. The caller's next
    // token (TO here) decides whether the input is valid.
    return true;
  }

  // ',' <file-name>
  private static boolean logfile_clauses_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_2_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLEAR [UNARCHIVED] LOGFILE <logfile-descriptor> (',' <logfile-descriptor>)* [UNRECOVERABLE DATAFILE]
  private static boolean logfile_clauses_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CLEAR);
    result_ = result_ && logfile_clauses_3_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LOGFILE);
    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
    result_ = result_ && logfile_clauses_3_4(builder_, level_ + 1);
    result_ = result_ && logfile_clauses_3_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [UNARCHIVED]
  private static boolean logfile_clauses_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_3_1")) return false;
    // The optional keyword's result is discarded, so the rule always succeeds whether or not
    // UNARCHIVED is present.
    consumeToken(builder_, ORA_UNARCHIVED);
    return true;
  }

  // (',' <logfile-descriptor>)*
  private static boolean logfile_clauses_3_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_3_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!logfile_clauses_3_4_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "logfile_clauses_3_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <logfile-descriptor>
  private static boolean logfile_clauses_3_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_3_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [UNRECOVERABLE DATAFILE]
  private static boolean logfile_clauses_3_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_3_5")) return false;
    // Both tokens must match for UNRECOVERABLE DATAFILE to be taken. The rule returns true either
    // way.
    parseTokens(builder_, 0, ORA_UNRECOVERABLE, ORA_DATAFILE);
    return true;
  }

  // GROUP <group-id> | '(' <file-name> (',' <file-name>)* ')' | <file-name>
  static boolean logfile_descriptor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_descriptor")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The order matters. GROUP and '(' each start with a distinctive token, and the bare file name
    // is tried last as the fallback. A failed alternative is rewound by its own section before the
    // next one is tried.
    result_ = logfile_descriptor_0(builder_, level_ + 1);
    if (!result_) result_ = logfile_descriptor_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GROUP <group-id>
  private static boolean logfile_descriptor_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_descriptor_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GROUP);
    // A group is identified by a number, while the other two forms take file names parsed as
    // strings.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' <file-name> (',' <file-name>)* ')'
  private static boolean logfile_descriptor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_descriptor_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesised form needs at least one file name before the optional comma-separated list
    // and the closing parenthesis.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && logfile_descriptor_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' <file-name>)*
  private static boolean logfile_descriptor_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_descriptor_1_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!logfile_descriptor_1_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "logfile_descriptor_1_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <file-name>
  private static boolean logfile_descriptor_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_descriptor_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOVER (MANAGED STANDBY DATABASE [<recovery-option>+ | FINISH | CANCEL] | TO LOGICAL STANDBY (<database-reference> | KEEP IDENTITY))
  static boolean managed_standby_recovery(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery")) return false;
    // A cheap check on the next token rejects the rule before any marker is opened or any work is
    // done.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RECOVER)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_RECOVER);
    result_ = result_ && managed_standby_recovery_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MANAGED STANDBY DATABASE ... | TO LOGICAL STANDBY ...
  private static boolean managed_standby_recovery_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MANAGED STANDBY DATABASE is tried before TO LOGICAL STANDBY. The two start with different
    // tokens, so the order only affects which attempt runs first.
    result_ = managed_standby_recovery_1_0(builder_, level_ + 1);
    if (!result_) result_ = managed_standby_recovery_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MANAGED STANDBY DATABASE [<recovery-option>+ | FINISH | CANCEL]
  private static boolean managed_standby_recovery_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_MANAGED, ORA_STANDBY, ORA_DATABASE);
    result_ = result_ && managed_standby_recovery_1_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [<recovery-option>+ | FINISH | CANCEL]
  private static boolean managed_standby_recovery_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3")) return false;
    // The result is ignored on purpose so that the bracketed part stays optional. On a mismatch
    // the inner section rewinds and nothing is consumed.
    managed_standby_recovery_1_0_3_0(builder_, level_ + 1);
    return true;
  }

  // <recovery-option>+ | FINISH | CANCEL
  private static boolean managed_standby_recovery_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Recovery options are tried before FINISH and CANCEL. When none of the three match, the
    // enclosing optional rule still succeeds, so MANAGED STANDBY DATABASE on its own is accepted.
    result_ = managed_standby_recovery_1_0_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_FINISH);
    if (!result_) result_ = consumeToken(builder_, ORA_CANCEL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <recovery-option>+
  private static boolean managed_standby_recovery_1_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This is one-or-more: the first recovery option is required and sets result_. The loop only
    // runs, and pos_ is only meaningful, once that first option has matched.
    result_ = managed_standby_recovery_1_0_3_0_0_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!managed_standby_recovery_1_0_3_0_0_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "managed_standby_recovery_1_0_3_0_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USING CURRENT LOGFILE | DISCONNECT [FROM SESSION] | NODELAY | UNTIL (CHANGE <scn> | CONSISTENT)
  private static boolean managed_standby_recovery_1_0_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The three-token sequence must match completely for this alternative to count. Otherwise the
    // later alternatives are tried from the same position.
    result_ = parseTokens(builder_, 0, ORA_USING, ORA_CURRENT, ORA_LOGFILE);
    if (!result_) result_ = managed_standby_recovery_1_0_3_0_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NODELAY);
    if (!result_) result_ = managed_standby_recovery_1_0_3_0_0_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION]
  private static boolean managed_standby_recovery_1_0_3_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DISCONNECT);
    result_ = result_ && managed_standby_recovery_1_0_3_0_0_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FROM SESSION]
  private static boolean managed_standby_recovery_1_0_3_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0_0_0_1_1")) return false;
    // FROM SESSION is optional, so DISCONNECT alone is a complete recovery option.
    parseTokens(builder_, 0, ORA_FROM, ORA_SESSION);
    return true;
  }

  // UNTIL (CHANGE <scn> | CONSISTENT)
  private static boolean managed_standby_recovery_1_0_3_0_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0_0_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UNTIL);
    result_ = result_ && managed_standby_recovery_1_0_3_0_0_0_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE <scn>|CONSISTENT
  private static boolean managed_standby_recovery_1_0_3_0_0_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0_0_0_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = managed_standby_recovery_1_0_3_0_0_0_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CONSISTENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE <scn>
  private static boolean managed_standby_recovery_1_0_3_0_0_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_3_0_0_0_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHANGE);
    // The value after CHANGE is parsed as a plain number.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO LOGICAL STANDBY (<database-reference>|KEEP IDENTITY)
  private static boolean managed_standby_recovery_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_TO, ORA_LOGICAL, ORA_STANDBY);
    result_ = result_ && managed_standby_recovery_1_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <database-reference>|KEEP IDENTITY
  private static boolean managed_standby_recovery_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_standby_recovery_1_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The database reference is tried before the KEEP IDENTITY keywords. If the reference fails,
    // KEEP IDENTITY is attempted from the same position.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_KEEP, ORA_IDENTITY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET STANDBY DATABASE TO MAXIMIZE (PROTECTION|AVAILABILITY|PERFORMANCE)
  static boolean maximize_standby_db_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maximize_standby_db_clause")) return false;
    // This fast-fail happens before the pinned section is entered, so a statement that does not
    // start with SET leaves no marker and no error.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    // This pinned variant of enter_section_ takes level_, and it must be paired with the
    // seven-argument exit_section_ below. Mixing it with the plain variant would break the pin and
    // error bookkeeping.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin argument of 1 means the sequence is treated as committed after its first token, SET.
    // A mismatch in STANDBY DATABASE TO MAXIMIZE is then reported as an error instead of rejecting
    // the whole clause.
    result_ = consumeTokens(builder_, 1, ORA_SET, ORA_STANDBY, ORA_DATABASE, ORA_TO, ORA_MAXIMIZE);
    pinned_ = result_; // pin = 1
    result_ = result_ && maximize_standby_db_clause_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the leading keywords have pinned the rule, it reports success even if the mode keyword
    // after MAXIMIZE is missing or wrong. The caller therefore keeps this clause, with its error,
    // and does not try other alternatives at the same position.
    return result_ || pinned_;
  }

  // PROTECTION|AVAILABILITY|PERFORMANCE
  private static boolean maximize_standby_db_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maximize_standby_db_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PROTECTION);
    if (!result_) result_ = consumeToken(builder_, ORA_AVAILABILITY);
    if (!result_) result_ = consumeToken(builder_, ORA_PERFORMANCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXSIZE clause
  static boolean maxsize_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maxsize_clause")) return false;
    // The rule fails without side effects unless the next token is MAXSIZE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_MAXSIZE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_MAXSIZE);
    pinned_ = result_; // pin = 1
    result_ = result_ && maxsize_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once MAXSIZE alone is consumed the clause is pinned, so a malformed remainder still returns
    // true and leaves an error in place rather than backtracking.
    return result_ || pinned_;
  }

}
