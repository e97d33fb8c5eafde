package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseDmlParsing.set_assignment;
import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.*;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.statement_recover;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class AseOtherParsing {
  /**
   * This wraps reorg_with_options_tail_0_0 as a Parser object so that with_options_clause can call
   * it back for each option. It adds one level so the recursion guard still sees the depth.
   */
  static final GeneratedParserUtilBase.Parser reorg_with_options_tail_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return reorg_with_options_tail_0_0(builder_, level_ + 1);
    }
  };
  /**
   * This parses RECLAIM_SPACE, a table, an optional index part, an optional partition clause and
   * optional WITH options. The plain section is rolled back on failure, so a partial match
   * consumes nothing.
   */
  private static boolean reorg_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RECLAIM_SPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_0_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_0_3(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional wrapper: it always returns true whether or not the index part matched.
   */
  private static boolean reorg_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2")) return false;
    reorg_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean reorg_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reorg_tail_0_2_0_0(builder_, level_ + 1);
    // The first alternative is tried first so that an index name followed by WITH or PARTITION is
    // not taken by the second one. The section is rolled back if both fail, and the enclosing
    // optional step still succeeds.
    if (!result_) result_ = reorg_tail_0_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_0_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1")) return false;
    boolean result_ = false;
    // The _AND_ section is rolled back even on success. The index name is accepted here only when
    // WITH or PARTITION follows it, and that token is left for the later steps.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = reorg_tail_0_2_0_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reorg_tail_0_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_0_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1_0")) return false;
    boolean result_ = false;
    // The _NOT_ section succeeds only when the next token is not PARTITION, and it is rolled back
    // either way. So this only checks the next token and never consumes PARTITION itself.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, ASE_PARTITION);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Optional wrapper: the partition clause may be absent. The same holds for reorg_tail_1_2,
   * reorg_tail_2_2 and reorg_tail_3_3.
   */
  private static boolean reorg_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * This parses FORWARDED_ROWS, a table, an optional partition clause and optional WITH options,
   * with no index part.
   */
  private static boolean reorg_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FORWARDED_ROWS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_1_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Same shape as reorg_tail_1 but starting with COMPACT.
   */
  private static boolean reorg_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPACT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_2_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * This parses REBUILD, a table, an optional index part and an optional partition clause. Unlike
   * the other forms, it accepts no WITH options tail.
   */
  private static boolean reorg_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_REBUILD);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_3_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_3_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2")) return false;
    reorg_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean reorg_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reorg_tail_3_2_0_0(builder_, level_ + 1);
    // The order works the same way as in reorg_tail_0_2_0: the index-then-PARTITION form is tried
    // before the fallback.
    if (!result_) result_ = reorg_tail_3_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_3_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_3_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_3_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0_1")) return false;
    boolean result_ = false;
    // The index name is accepted here only when PARTITION follows it. The _AND_ section leaves
    // PARTITION unconsumed so that reorg_tail_3_3 can read it as the partition clause.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean reorg_tail_3_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean reorg_tail_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * The WITH options clause is optional, so this always returns true unless the recursion guard
   * trips.
   */
  static boolean reorg_with_options_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail")) return false;
    with_options_clause(builder_, level_ + 1, reorg_with_options_tail_0_0_parser_);
    return true;
  }

  /**
   * Each option is RESUME, TIME = number, or COMPRESS, tried in that order. The section is rolled
   * back if none matches.
   */
  private static boolean reorg_with_options_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RESUME);
    if (!result_) result_ = reorg_with_options_tail_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_COMPRESS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * All three tokens must match, as in TIME = 30. Otherwise the section rolls back, so a lone TIME
   * is not consumed.
   */
  private static boolean reorg_with_options_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TIME);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    // This returns early without opening a section, so a statement that does not start with
    // ROLLBACK leaves the builder untouched.
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    // rollback_statement_1 always returns true, so the statement is pinned as soon as ROLLBACK is
    // consumed. From then on it returns true and keeps its element even if the transaction
    // reference is malformed. A caller that also offers rollback_trigger_statement must try that
    // one first, or ROLLBACK TRIGGER would be claimed here.
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ROLLBACK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TRANSACTION|TRAN|WORK)?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    rollback_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // TRANSACTION|TRAN|WORK
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TRANSACTION);
    if (!result_) result_ = consumeToken(builder_, ASE_TRAN);
    if (!result_) result_ = consumeToken(builder_, ASE_WORK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (tx_ref_condition ase_transaction_reference)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition ase_transaction_reference
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tx_ref_condition(builder_, level_ + 1);
    // The reference is taken only after tx_ref_condition succeeds. Both are rolled back together
    // if it is absent.
    result_ = result_ && parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean rollback_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both tokens are required, so ROLLBACK alone does not reach the pin.
    result_ = consumeTokens(builder_, 2, ASE_ROLLBACK, ASE_TRIGGER);
    // Pinned once both ROLLBACK and TRIGGER are matched. After that, a bad WITH raiserror part
    // still yields an ASE_ROLLBACK_TRIGGER_STATEMENT rather than a failure.
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_trigger_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ROLLBACK_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH raiserror_statement)?
  private static boolean rollback_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2")) return false;
    rollback_trigger_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH raiserror_statement
  private static boolean rollback_trigger_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    // WITH is only kept when a full raiserror_statement follows. Otherwise the section rolls back
    // and the optional part is skipped.
    result_ = result_ && raiserror_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean save_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "save_transaction_statement")) return false;
    if (!nextTokenIs(builder_, ASE_SAVE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ASE_SAVE, ASE_TRANSACTION);
    // Pinned after SAVE TRANSACTION. If the savepoint name is missing, the statement element is
    // still produced and true is returned.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, level_, marker_, ASE_SAVE_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean set_assignment_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_assignment(builder_, level_ + 1);
    // Pinned after the first assignment. A failure in the rest of the list keeps the parsed
    // assignments instead of rolling back to the start.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_assignment_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
