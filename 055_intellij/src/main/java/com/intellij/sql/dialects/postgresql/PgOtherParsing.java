package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgOtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgOtherParsing");

  // PG_ABORT work_or_tx?
  public static boolean abort_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ is given a depth that each nested call raises by one (level_ + 1). It
    // returns false when nesting is too deep, so every rule fails instead of overflowing the
    // stack.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "abort_statement")) return false;
    // Checking the next token before opening a marker lets a non-matching statement return false
    // without creating and rolling back a section.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ABORT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ABORT);
    // ABORT is not pinned, but abort_statement_1 never fails, so once ABORT is consumed the
    // statement always succeeds.
    result_ = result_ && abort_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PG_ABORT_STATEMENT, result_);
    return result_;
  }

  // work_or_tx?
  private static boolean abort_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "abort_statement_1")) return false;
    // The result is ignored on purpose. An absent optional part is not an error, so this wrapper
    // always returns true.
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  // PG_ANALYZE PG_VERBOSE? table_opt_column_list?
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ANALYZE);
    // analyze_statement_1 always returns true, so pinning happens right after ANALYZE. A bad table
    // or column list then leaves an ANALYZE node with an error instead of failing the statement.
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && analyze_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ANALYZE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_VERBOSE?
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PG_VERBOSE);
    return true;
  }

  // table_opt_column_list?
  private static boolean analyze_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2")) return false;
    PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    return true;
  }

  // PG_BEGIN work_or_tx? tx_mode_list?
  public static boolean begin_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_BEGIN);
    // Like ANALYZE, this pins once BEGIN is consumed, because the optional work_or_tx part never
    // fails.
    result_ = result_ && begin_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && begin_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_BEGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // work_or_tx?
  private static boolean begin_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_statement_1")) return false;
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  // tx_mode_list?
  private static boolean begin_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_statement_2")) return false;
    tx_mode_list(builder_, level_ + 1);
    return true;
  }

  // boolean_literal | PG_ON | PG_OFF
  static boolean boolean_literal_ext(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "boolean_literal_ext")) return false;
    boolean result_ = false;
    // A null element type means no node of its own is created. The matched literal or keyword
    // stays directly under the enclosing rule. ON and OFF are accepted as well as the ordinary
    // boolean literals.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ON);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OFF);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CHECKPOINT
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CHECKPOINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The statement is this single keyword, and it is not pinned, so nothing follows it in this
    // rule.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CHECKPOINT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PG_CHECKPOINT_STATEMENT, result_);
    return result_;
  }

  // PG_CLOSE (cursor_reference | PG_ALL)
  public static boolean close_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "close_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CLOSE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CLOSE);
    result_ = result_ && close_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PG_CLOSE_STATEMENT, result_);
    return result_;
  }

  // cursor_reference | PG_ALL
  private static boolean close_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "close_statement_1")) return false;
    boolean result_ = false;
    // This is either a cursor reference or ALL. A null type wraps no extra node around the choice.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CLUSTER PG_VERBOSE? (index_reference PG_ON table_reference | table_reference (PG_USING index_reference)?)?
  public static boolean cluster_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CLUSTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CLUSTER);
    // cluster_statement_1 always succeeds, so the statement pins as soon as CLUSTER is consumed.
    // The whole clause after it is optional, so bare "CLUSTER" is accepted.
    result_ = result_ && cluster_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && cluster_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CLUSTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_VERBOSE?
  private static boolean cluster_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_1")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PG_VERBOSE);
    return true;
  }

  // (index_reference PG_ON table_reference | table_reference (PG_USING index_reference)?)?
  private static boolean cluster_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2")) return false;
    cluster_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // index_reference PG_ON table_reference | table_reference (PG_USING index_reference)?
  private static boolean cluster_statement_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0")) return false;
    // The index-first form is tried before the table-first form, and the two start the same way.
    // For "CLUSTER t", the name is first read as an index reference, ON is missing, and the
    // section is rolled back. The second alternative then reads the same token as a table
    // reference. "CLUSTER i ON t" matches the first form, and "CLUSTER t USING i" the second.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = cluster_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = cluster_statement_2_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_reference PG_ON table_reference
  private static boolean cluster_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_ON);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference (PG_USING index_reference)?
  private static boolean cluster_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The USING clause is optional, so a table reference alone completes this form.
    result_ = result_ && cluster_statement_2_0_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PG_USING index_reference)?
  private static boolean cluster_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0_1_1")) return false;
    cluster_statement_2_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_USING index_reference
  private static boolean cluster_statement_2_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_USING);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_COMMENT PG_ON object_ref PG_IS string
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both COMMENT and ON must be consumed before the statement pins. COMMENT on its own fails the
    // rule, so other statement rules can still try that input.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{PG_COMMENT, PG_ON});
    pinned_ = result_; // pin = 2
    // report_error_ records an error for a failed object_ref but does not stop the later steps,
    // which are guarded by pinned_ rather than result_.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1));
    // The order of the operands matters. Each later step runs whenever the statement is pinned,
    // even if an earlier part failed. For example, in "COMMENT ON ??? IS 'x'" the bad object still
    // lets IS and the string be consumed, and any failure carries forward through "&& result_".
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_IS)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COMMENT_STATEMENT, result_, pinned_, null);
    // Once pinned, this returns true even when result_ is false. The caller then keeps a COMMENT
    // statement node containing the error and does not backtrack.
    return result_ || pinned_;
  }

  // PG_COMMIT (PG_PREPARED string_or_number | work_or_tx?)
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMIT);
    pinned_ = result_;
    // commit_statement_1 cannot fail once past its recursion guard, because its last alternative
    // is optional. So any COMMIT keyword yields a COMMIT statement.
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COMMIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_PREPARED string_or_number | work_or_tx?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // PREPARED must be tried first. commit_statement_1_1 always succeeds, even when it consumes
    // nothing, so putting it first would make the PREPARED branch unreachable.
    result_ = commit_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = commit_statement_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PREPARED string_or_number
  private static boolean commit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    // This pins right after PREPARED. "COMMIT PREPARED" with no id still succeeds with an error,
    // so the parser does not fall back to the work_or_tx branch.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_PREPARED);
    pinned_ = result_;
    result_ = result_ && string_or_number(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // work_or_tx?
  private static boolean commit_statement_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1_1")) return false;
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  // system_var|PG_ROLE
  static boolean configuration_parameter(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "configuration_parameter")) return false;
    boolean result_ = false;
    // A system variable is tried before the ROLE keyword. With a null element type, no separate
    // node is built for the parameter.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeSystemVar(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ROLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // copy_option_0|copy_option_1|copy_option_2|copy_option_3|copy_option_4|copy_option_5|copy_option_6|copy_option_7|copy_option_8|
  //    copy_option_9|copy_option_10
  public static boolean copy_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option")) return false;
    boolean result_ = false;
    // The name string is what this section reports when none of the options match.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<copy option>");
    // The alternatives are tried in order and the first success wins. copy_option_0 to
    // copy_option_2 pin on their keyword, so a keyword followed by a bad value still counts as a
    // match and the later alternatives are not tried.
    result_ = copy_option_0(builder_, level_ + 1);
    if (!result_) result_ = copy_option_1(builder_, level_ + 1);
    if (!result_) result_ = copy_option_2(builder_, level_ + 1);
    if (!result_) result_ = copy_option_3(builder_, level_ + 1);
    if (!result_) result_ = copy_option_4(builder_, level_ + 1);
    if (!result_) result_ = copy_option_5(builder_, level_ + 1);
    if (!result_) result_ = copy_option_6(builder_, level_ + 1);
    if (!result_) result_ = copy_option_7(builder_, level_ + 1);
    if (!result_) result_ = copy_option_8(builder_, level_ + 1);
    if (!result_) result_ = copy_option_9(builder_, level_ + 1);
    if (!result_) result_ = copy_option_10(builder_, level_ + 1);
    // The option section itself is never pinned, so if every alternative fails, this returns false
    // and produces no COPY option node.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COPY_OPTION, result_, false, null);
    return result_;
  }

  // PG_FORMAT format_name
  private static boolean copy_option_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_0")) return false;
    boolean result_ = false, pinned_ = false;
    // This pins after FORMAT. A missing or bad format_name is reported inside this option rather
    // than making copy_option try the next alternative.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FORMAT);
    pinned_ = result_;
    result_ = result_ && format_name(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_OIDS boolean_literal_ext?
  private static boolean copy_option_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_1")) return false;
    boolean result_ = false, pinned_ = false;
    // The value after OIDS is optional, so "OIDS" alone is a complete option. The value may be a
    // boolean literal, ON or OFF.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OIDS);
    pinned_ = result_;
    result_ = result_ && copy_option_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // boolean_literal_ext?
  private static boolean copy_option_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_1_1")) return false;
    boolean_literal_ext(builder_, level_ + 1);
    return true;
  }

  // PG_FREEZE boolean_literal_ext?
  private static boolean copy_option_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_2")) return false;
    boolean result_ = false, pinned_ = false;
    // FREEZE follows the same rule as OIDS: the keyword pins and the boolean value may be omitted.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FREEZE);
    pinned_ = result_;
    result_ = result_ && copy_option_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // boolean_literal_ext?
  private static boolean copy_option_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_2_1")) return false;
    boolean_literal_ext(builder_, level_ + 1);
    return true;
  }

}
