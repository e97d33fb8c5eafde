package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {
  // SCN value_expression | TIMESTAMP value_expression
  private static boolean flashback_archive_option_4_1_1_1(PsiBuilder builder_, int level_) {
    // Returns false once the nesting level passes the guard's limit, so deep or cyclic rule
    // nesting ends in a parse failure and not a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_4_1_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The two branches start with different keywords, so trying SCN first only affects speed, not
    // which input matches.
    result_ = flashback_archive_option_4_1_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_option_4_1_1_1_1(builder_, level_ + 1);
    // A failed section is rolled back to its marker. So if SCN is consumed but its expression
    // fails, the TIMESTAMP branch still starts from the original token.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCN value_expression
  private static boolean flashback_archive_option_4_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_4_1_1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIMESTAMP value_expression
  private static boolean flashback_archive_option_4_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_option_4_1_1_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // QUOTA size_with_measure
  static boolean flashback_archive_quota(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_quota")) return false;
    // Fails fast without opening a marker when the next token is not QUOTA.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_QUOTA)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUOTA);
    result_ = result_ && size_with_measure(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RETENTION number (YEAR | MONTH | DAY)
  static boolean flashback_archive_retention(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_retention")) return false;
    // Same fast check for RETENTION, so non-matching input costs no section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RETENTION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RETENTION);
    // The number comes before the unit, as in RETENTION 1 YEAR. A missing unit fails the whole
    // clause and it is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    result_ = result_ && flashback_archive_retention_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YEAR | MONTH | DAY
  private static boolean flashback_archive_retention_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_retention_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DAY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [STANDBY] DATABASE (UNTIL (...) | USING BACKUP CONTROLFILE)*
  static boolean full_database_recovery(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery")) return false;
    // Cheap first-token check before any marker is made. It must accept STANDBY as well as
    // DATABASE because STANDBY is optional.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_DATABASE, ORA_STANDBY)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = full_database_recovery_0(builder_, level_+1);
    // DATABASE is required even after STANDBY. "STANDBY" alone fails and the whole section is
    // rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATABASE);
    result_ = result_ && full_database_recovery_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [STANDBY]
  private static boolean full_database_recovery_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_0")) return false;
    // The result is ignored because STANDBY is optional. The rule always succeeds, consuming the
    // token only if it is present.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_STANDBY);
    return true;
  }

  // (UNTIL (...) | USING BACKUP CONTROLFILE)*
  private static boolean full_database_recovery_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!full_database_recovery_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing. Without it, a branch that matches empty
      // input would repeat forever. pos_ is refreshed after every successful iteration.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "full_database_recovery_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // UNTIL (...) | USING BACKUP CONTROLFILE
  private static boolean full_database_recovery_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = full_database_recovery_2_0_0(builder_, level_ + 1);
    // Only the full three-token sequence USING BACKUP CONTROLFILE matches this branch.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_USING, ORA_BACKUP, ORA_CONTROLFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL (CANCEL | TIME value_expression | CHANGE number | CONSISTENT)
  private static boolean full_database_recovery_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNTIL);
    result_ = result_ && full_database_recovery_2_0_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CANCEL | TIME value_expression | CHANGE number | CONSISTENT
  private static boolean full_database_recovery_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each branch begins with its own keyword (CANCEL, TIME, CHANGE, CONSISTENT), so the order
    // here does not change what matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CANCEL);
    if (!result_) result_ = full_database_recovery_2_0_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = full_database_recovery_2_0_0_1_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSISTENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME value_expression
  private static boolean full_database_recovery_2_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIME);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE number
  private static boolean full_database_recovery_2_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CHANGE);
    // Takes a numeric literal only, as in CHANGE 1234. An expression is not accepted here, unlike
    // after TIME.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOVER [AUTOMATIC] [FROM string] (general_recovery_3_0 | CONTINUE [DEFAULT] | CANCEL)
  static boolean general_recovery(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery")) return false;
    // Only input starting with RECOVER enters this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RECOVER)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RECOVER);
    result_ = result_ && general_recovery_1(builder_, level_+1);
    result_ = result_ && general_recovery_2(builder_, level_+1);
    result_ = result_ && general_recovery_3(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [AUTOMATIC]
  private static boolean general_recovery_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUTOMATIC);
    return true;
  }

  // [FROM string]
  private static boolean general_recovery_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_2")) return false;
    // The result is ignored so FROM stays optional. FROM without a string is rolled back, and FROM
    // is then left for general_recovery_3, where no branch starts with it.
    general_recovery_2_0(builder_, level_ + 1);
    return true;
  }

  // FROM string
  private static boolean general_recovery_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // general_recovery_3_0|general_recovery_3_1|CANCEL
  private static boolean general_recovery_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The recovery-target branch is tried first. CONTINUE and a bare CANCEL are checked only if no
    // target was found.
    result_ = general_recovery_3_0(builder_, level_ + 1);
    if (!result_) result_ = general_recovery_3_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CANCEL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // general_recovery_3_0_0 general_recovery_3_0_1
  private static boolean general_recovery_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = general_recovery_3_0_0(builder_, level_+1);
    // The trailing options may be empty, so a recovery target alone is enough to satisfy this
    // sequence.
    result_ = result_ && general_recovery_3_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // full_database_recovery|partial_database_recovery|general_recovery_3_0_0_2
  private static boolean general_recovery_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order decides which rule claims input that more than one of them could match.
    // full_database_recovery is tried first and only takes input starting with STANDBY or
    // DATABASE.
    result_ = full_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = general_recovery_3_0_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGFILE string
  private static boolean general_recovery_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_0_0_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOGFILE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [general_recovery_3_0_1_0]
  private static boolean general_recovery_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_0_1")) return false;
    // Zero options are accepted at both levels, because the loop below also returns true on no
    // match.
    general_recovery_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // general_recovery_3_0_1_0_0*
  private static boolean general_recovery_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_0_1_0")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!general_recovery_3_0_1_0_0(builder_, level_ + 1)) break;
      // Guards against an option that consumed nothing. TEST, ALLOW ... CORRUPTION and a parallel
      // clause may repeat in any order.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "general_recovery_3_0_1_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // TEST | ALLOW number CORRUPTION | parallel_clause
  private static boolean general_recovery_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_0_1_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TEST);
    if (!result_) result_ = general_recovery_3_0_1_0_0_1(builder_, level_ + 1);
    // Tried last, after the two keyword-led options.
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALLOW number CORRUPTION
  private static boolean general_recovery_3_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_0_1_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALLOW);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    // CORRUPTION must follow the count, as in ALLOW 5 CORRUPTION. Without it the section rolls
    // back and ALLOW is left unconsumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_CORRUPTION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONTINUE [DEFAULT]
  private static boolean general_recovery_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONTINUE);
    result_ = result_ && general_recovery_3_1_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DEFAULT]
  private static boolean general_recovery_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_recovery_3_1_1")) return false;
    // DEFAULT is optional, so CONTINUE alone still matches.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    return true;
  }

  /* ********************************************************** */
  // GRANT grant_topic (',' grant_topic)*
  //     [on_object_clause]
  //     TO grantee_clause
  //     grant_statement_6_0*
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    // Unlike the plain sections elsewhere in this class, this one is given the level and the pin
    // state. exit_section_ needs both to decide between rollback and keeping a partial
    // GRANT_STATEMENT node.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GRANT);
    result_ = result_ && grant_topic(builder_, level_ + 1);
    // The rule is pinned once GRANT and one grant_topic match. Past this point the statement is
    // kept as a GRANT node with errors rather than rolled back, so a half-typed statement still
    // yields a tree.
    pinned_ = result_; // pin = 2
    // Unlike the lines below, this step needs result_ to be true. The comma loop always returns
    // true once its recursion guard passes, so report_error_ can only add an error if that guard
    // fails.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_statement_2(builder_, level_ + 1));
    // From here each step is called before "&& result_" is checked, so after GRANT and the first
    // topic every remaining part is still parsed and reported even when an earlier one failed.
    // Putting "result_ &&" first would skip them and leave one error where several belong.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grant_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantee_clause(builder_, level_ + 1)) && result_;
    // Not wrapped in report_error_. A zero-or-more loop succeeds on no input, so there is nothing
    // to report when no trailing option follows.
    result_ = pinned_ && grant_statement_6(builder_, level_ + 1) && result_;
    // Closes the node as ORA_GRANT_STATEMENT when it matched or was pinned. An unpinned failure is
    // rolled back and no node is left.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_GRANT_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as parsed for the caller even when later parts failed. Without the
    // "|| pinned_" the caller would try other statement rules over text already claimed here.
    return result_ || pinned_;
  }

  // (',' grant_topic)*
  private static boolean grant_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!grant_statement_2_0(builder_, level_ + 1)) break;
      // Without this check, a comma-topic pair that consumed nothing would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grant_statement_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' grant_topic
  private static boolean grant_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && grant_topic(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [on_object_clause]
  private static boolean grant_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_3")) return false;
    // The object clause is optional, so its result does not affect the statement.
    on_object_clause(builder_, level_ + 1);
    return true;
  }

  // grant_statement_6_0*
  private static boolean grant_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_6")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!grant_statement_6_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grant_statement_6", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

}
