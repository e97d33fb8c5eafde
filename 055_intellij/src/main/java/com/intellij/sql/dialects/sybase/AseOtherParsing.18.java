package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parses the tails of UPDATE ... STATISTICS and the USE, WAITFOR and WRITETEXT statements. Each
 * rule returns false when its input does not match. A section closed by exit_section_ with a false
 * result and no pin is rolled back, so the caller can try another alternative from the same
 * position.
 */
public class AseOtherParsing {
  private static boolean update_table_statistics_tail_0(PsiBuilder builder_, int level_) {
    // Stops descent once the nesting level gets too deep, so a runaway rule fails instead of
    // overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Both parts are required. If the partition clause is missing, the index reference is rolled
    // back as well.
    result_ = result_ && partition_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_table_statistics_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Alternatives are tried in order, and the first one that returns true wins. Each alternative is
   * pinned on its leading keywords. After those keywords match, the alternative returns true even
   * if later parts fail, so later alternatives are never tried for that input.
   */
  static boolean update_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = update_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = update_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = update_tail_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = update_tail_3(builder_, level_ + 1);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL STATISTICS table_reference [partition_clause]
  private static boolean update_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 1 means that once ALL matches, a missing STATISTICS is reported as an error instead of
    // failing the alternative.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ALL, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // result_ is evaluated last, so the optional partition clause is still parsed after a bad
    // table reference has been reported.
    result_ = pinned_ && update_tail_0_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned section counts as matched even with errors. This keeps the caller from backtracking
    // over keywords that were already consumed.
    return result_ || pinned_;
  }

  // partition_clause
  private static boolean update_tail_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0_3")) {
      return false;
    }
    // The clause is optional, so its outcome is ignored and this always succeeds after the guard.
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // TABLE STATISTICS table_reference [partition_clause] update_table_statistics_tail
  private static boolean update_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_TABLE, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // report_error_ records a missing part here, and parsing goes on to the statistics tail.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, update_tail_1_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_table_statistics_tail(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // partition_clause
  private static boolean update_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1_3")) {
      return false;
    }
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // INDEX STATISTICS table_reference update_index_statistics_tail
  private static boolean update_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_2")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // INDEX STATISTICS is still followed by a table reference. The index itself is left to
    // update_index_statistics_tail.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_INDEX, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && update_index_statistics_tail(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // STATISTICS statistics_target update_statistics_option *
  private static boolean update_tail_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // A single keyword is the pin, so a bare STATISTICS already commits to this alternative.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, statistics_target(builder_, level_ + 1));
    result_ = pinned_ && update_tail_3_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // update_statistics_option *
  private static boolean update_tail_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3_2")) {
      return false;
    }
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      // Zero options is valid. The loop ends at the first option that fails to parse.
      if (!update_statistics_option(builder_, level_ + 1)) {
        break;
      }
      // Ends the loop if an option succeeded without consuming anything, which would otherwise
      // repeat forever at the same position.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "update_tail_3_2", pos_)) {
        break;
      }
    }
    return true;
  }

  /*
      USE catalog_reference
   */
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) {
      return false;
    }
    // Cheap check of the next token so that non-matching input does not open a section.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_USE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    // There is no pin. USE without a catalog reference fails the whole statement and is rolled
    // back.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_USE_CATALOG_STATEMENT, result_);
    return result_;
  }

  // DELAY simple_expression | TIME simple_expression | ERROREXIT | PROCESSEXIT | MIRROREXIT
  static boolean wait_for_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail")) {
      return false;
    }
    // DELAY and TIME are unpinned. A keyword without a valid expression rolls back and falls
    // through to the remaining alternatives. If all of them fail, the enclosing WAITFOR statement
    // fails too.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = wait_for_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = wait_for_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ERROREXIT);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCESSEXIT);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MIRROREXIT);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELAY simple_expression
  private static boolean wait_for_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELAY);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME simple_expression
  private static boolean wait_for_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TIME);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      WAITFOR { DELAY expression | TIME expression | ERROREXIT | PROCESSEXIT | MIRROREXIT }
   */
  public static boolean waitfor_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WAITFOR)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAITFOR);
    result_ = result_ && wait_for_tail(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_WAITFOR_STATEMENT, result_);
    return result_;
  }

  /*
      WRITETEXT column_reference expression [READPAST] [WITH LOG] string
   */
  public static boolean writetext_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WRITETEXT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // Pin 0 passed to enter_section_ means this section uses the explicit pinned_ flag set below.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WRITETEXT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // The statement is pinned only after both WRITETEXT and the column reference match. WRITETEXT
    // on its own fails and is rolled back.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // The optional READPAST and WITH LOG parts are still parsed when the expression was missing,
    // because result_ is checked last.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_4(builder_, level_ + 1)) && result_;
    // The trailing string is required. It is the only part after the pin whose failure is not
    // passed through report_error_.
    result_ = pinned_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_WRITETEXT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // READPAST
  private static boolean writetext_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_3")) {
      return false;
    }
    // Optional keyword, and its result is deliberately ignored.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READPAST);
    return true;
  }

  // WITH LOG
  private static boolean writetext_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_4")) {
      return false;
    }
    // parseTokens rolls back WITH when LOG does not follow, so a lone WITH is left for the string
    // step and is not consumed here.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_LOG);
    return true;
  }

  /**
   * These wrap rule methods as Parser objects for places that take a Parser instead of a method
   * call. Each wrapper adds one nesting level, just as a direct call would.
   */
  static final GeneratedParserUtilBase.Parser dump_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_database_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser dump_transaction_statement_3_1_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_transaction_statement_3_1_5_0_0(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser load_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_database_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser load_transaction_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_transaction_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser reorg_with_options_tail_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return reorg_with_options_tail_0_0(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser standard_set_31_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return standard_set_31_5_0_0(builder_, level_ + 1);
    }
  };
}
