package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Recursive-descent rules for Oracle tablespace options, tablespace retention, temp files,
 * compound trigger timing points and trigger bodies. Each rule returns true on a match and passes
 * level_ + 1 to sub-rules so recursion_guard_ can stop deep nesting. Rules named with a numeric
 * suffix parse one alternative or optional part of their parent.
 */
public class OraDdlParsing {

  // tablespace_group_name | string
  private static boolean tablespace_group_clause_2(PsiBuilder builder_, int level_) {
    // Tries an identifier before a string literal. The first match wins, so anything both would
    // accept is parsed as a group name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_group_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = tablespace_group_name(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_group_name(PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
  }

  /**
   * Ordered choice: the first alternative that succeeds is kept, and the rest are not tried. If
   * alternatives that share leading tokens are reordered, a different branch will claim that
   * input.
   */
  static boolean tablespace_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = tablespace_option_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    // FORCE LOGGING is matched as a plain token pair after logging_clause has failed.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_FORCE, OraTypes.ORA_LOGGING);
    if (!result_) result_ = tablespace_option_4(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_5(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_6(builder_, level_ + 1);
    if (!result_) result_ = extent_management_clause(builder_, level_ + 1);
    if (!result_) result_ = segment_management_clause(builder_, level_ + 1);
    if (!result_) result_ = flashback_mode_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINIMUM EXTENT size_with_measure
  private static boolean tablespace_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both keywords are required. If MINIMUM is followed by anything but EXTENT, this alternative
    // fails and the section is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MINIMUM, OraTypes.ORA_EXTENT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BLOCKSIZE number [K]
  private static boolean tablespace_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The trailing K is optional, so BLOCKSIZE with a bare number still matches.
    result_ = result_ && tablespace_option_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [K]
  private static boolean tablespace_option_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_1_2")) return false;
    // The unit is passed as a string rather than an OraTypes constant. The result is ignored
    // because the part is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, "K");
    // Optional parts always report success, even when nothing is consumed.
    return true;
  }

  // ENCRYPTION [encryption_spec]
  private static boolean tablespace_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPTION);
    // ENCRYPTION on its own is accepted because encryption_spec is optional.
    result_ = result_ && tablespace_option_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [encryption_spec]
  private static boolean tablespace_option_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_4_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // DEFAULT [table_compression] storage_clause
  private static boolean tablespace_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    result_ = result_ && tablespace_option_5_1(builder_, level_ + 1);
    // storage_clause is mandatory. If it fails after DEFAULT, the whole alternative fails and the
    // next option is tried.
    result_ = result_ && storage_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [table_compression]
  private static boolean tablespace_option_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_5_1")) return false;
    table_compression(builder_, level_ + 1);
    return true;
  }

  // ONLINE | OFFLINE
  private static boolean tablespace_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFFLINE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_retention_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause")) return false;
    // Returns false before opening a marker unless the next token is RETENTION, so callers can
    // probe cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETENTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETENTION);
    // Pinned on RETENTION. After that keyword the rule reports success even when
    // GUARANTEE/NOGUARANTEE is missing, and the error is left to exit_section_.
    pinned_ = result_; // pin = 1
    result_ = result_ && tablespace_retention_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule counts as matched, so an enclosing choice does not backtrack past RETENTION.
    return result_ || pinned_;
  }

  // GUARANTEE | NOGUARANTEE
  private static boolean tablespace_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GUARANTEE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOGUARANTEE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tempfile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tempfile_spec_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_TEMPFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TEMPFILE);
    // Pinned on TEMPFILE. A broken file list still returns true, so temporary_tablespace_tail goes
    // on to the group and extent clauses.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [tempfile_spec_clause] [tablespace_group_clause] [extent_management_clause]
   */
  static boolean temporary_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = temporary_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_1(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean temporary_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_0")) return false;
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean temporary_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_1")) return false;
    tablespace_group_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean temporary_tablespace_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_2")) return false;
    extent_management_clause(builder_, level_ + 1);
    return true;
  }

  static boolean timing_point_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section")) return false;
    // Returns false without a marker unless the next token is AFTER or BEFORE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_AFTER, OraTypes.ORA_BEFORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The STATEMENT forms come before the EACH ROW forms. Because each pins only on its second
    // token, a STATEMENT branch fails without pinning on BEFORE EACH ROW and gives way to the next
    // alternative.
    result_ = timing_point_section_0(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_1(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_2(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEFORE STATEMENT tps_is_begin_end BEFORE STATEMENT
  private static boolean timing_point_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN);
    // Pin = 2. For example, with BEFORE EACH ROW, STATEMENT fails at token 2, pinned_ stays false,
    // and the marker rolls back so timing_point_section_1 can try. Pinning on BEFORE alone would
    // lock that input into this branch.
    pinned_ = result_; // pin = 2
    // report_error_ records a failed body but lets parsing continue to the closing keywords.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // pinned_ is checked first and result_ last. Because of that order, the closing BEFORE is
    // still consumed after an earlier failure, which keeps the parser in step with the input.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE)) && result_;
    // The last token is not wrapped in report_error_. exit_section_ handles its failure through
    // the pinned state.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BEFORE EACH ROW tps_is_begin_end BEFORE EACH ROW
  private static boolean timing_point_section_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The 2 matches the pin = 2 on the next line: BEFORE EACH pins this branch.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_BEFORE, OraTypes.ORA_EACH, OraTypes.ORA_ROW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // The closing BEFORE EACH ROW is consumed with -1 and error reporting, even if the body
    // failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_BEFORE, OraTypes.ORA_EACH, OraTypes.ORA_ROW)) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AFTER STATEMENT tps_is_begin_end AFTER STATEMENT
  private static boolean timing_point_section_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AFTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN);
    pinned_ = result_; // pin = 2
    // Same layout as the BEFORE STATEMENT section: a failed body is reported, and the closing
    // AFTER STATEMENT is still consumed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AFTER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AFTER EACH ROW tps_is_begin_end AFTER EACH ROW
  private static boolean timing_point_section_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // AFTER EACH pins this branch, as in the BEFORE EACH ROW form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_AFTER, OraTypes.ORA_EACH, OraTypes.ORA_ROW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_AFTER, OraTypes.ORA_EACH, OraTypes.ORA_ROW)) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * pl_statement_and_pragma_list [exception_clause]
   */
  static boolean tps_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // At least the statement list must parse. The exception clause after it is optional.
    result_ = OraPlParsing.pl_statement_and_pragma_list(builder_, level_ + 1);
    result_ = result_ && tps_body_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [exception_clause]
  private static boolean tps_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body_1")) return false;
    OraPlParsing.exception_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * IS [declare_section] BEGIN tps_body END
   */
  static boolean tps_is_begin_end(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end")) return false;
    // Requires IS as the next token. Otherwise the rule fails without consuming input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_IS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IS);
    // Pinned on IS. BEGIN, the body and END are each attempted even when an earlier one fails, so
    // one missing keyword does not skip the rest.
    pinned_ = result_; // pin = 1
    // declare_section is optional, so this step succeeds whether or not a declaration is present.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEGIN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, tps_body(builder_, level_ + 1)) && result_;
    // END is the final element and is not wrapped in report_error_. A pinned rule still returns
    // true if END is missing.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_END) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [declare_section]
  private static boolean tps_is_begin_end_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end_1")) return false;
    OraPlParsing.declare_section(builder_, level_ + 1);
    return true;
  }

  /**
   * block_statement ;
   * | compound_trigger_block ;
   * | CALL database_function
   */
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // block_statement ;
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OraPlParsing.block_statement(builder_, level_ + 1);
    // Pinned once a block statement is parsed. A missing separator is then an error inside this
    // branch, and the parser does not fall back to compound_trigger_block.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compound_trigger_block ;
  private static boolean trigger_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = compound_trigger_block(builder_, level_ + 1);
    // Same pinning as the block form. The separator is required but does not undo the compound
    // block.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CALL database_function
  private static boolean trigger_body_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CALL);
    // Pinned on CALL. A malformed function after it stays in this branch and does not fail the
    // whole trigger body.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
