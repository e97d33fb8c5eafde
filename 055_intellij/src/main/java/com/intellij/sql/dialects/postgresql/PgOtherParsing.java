/*
 * Recursive-descent rules that recognise the dialect's utility and session statements (transaction
 * control, COPY, EXPLAIN, cursor commands, SET/SHOW/RESET, COMMENT, SECURITY LABEL, LOCK, VACUUM
 * and similar) and build PSI nodes for them on a shared PsiBuilder. other_statement is the entry
 * point: it tries every statement rule in a fixed order and keeps the first that reports success.
 * Each rule opens a marker with enter_section_, consumes tokens or calls sub-rules at level_ + 1,
 * then closes the marker with exit_section_, which completes a typed node, drops an untyped one,
 * or rewinds the builder on failure. Pinned rules keep their partial node and report errors once a
 * leading keyword has matched, so callers stop trying alternatives. COPY parsing also passes an
 * "OLD" key between table_copy_target and copy_with_options through setOn, isOn and clearIfOn.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.index_method;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.paren_type_element_list;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.type_element;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.delete_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.insert_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.select_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.values_expression;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.aggregate_ref;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.boolean_literal;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.collation_ref;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.column_list;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.p_list;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.enter_section_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.exit_section_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.parseNumber;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.postgresql.PgPlParsing.parameter_list;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds only static rule methods plus a few static final Parser adapters; the class has no mutable
 * fields, so everything a rule reads or changes lives in the PsiBuilder it is handed.
 */
public class PgOtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgOtherParsing");

  // PG_ABORT work_or_tx?
  public static boolean abort_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ makes the rule fail outright once level_ passes the helper's nesting limit;
    // every nested call passes level_ + 1, so each grammar layer counts one deeper.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "abort_statement")) return false;
    // nextTokenIs is a cheap look-ahead that returns false before any marker is opened, which
    // keeps the long alternative chain in other_statement from building and discarding markers for
    // statements that cannot start here.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ABORT)) return false;
    boolean result_ = false;
    // The short enter_section_/exit_section_ pair: on success the marker becomes a
    // PG_ABORT_STATEMENT node, on failure the builder rewinds to this point and nothing is left
    // behind.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ABORT);
    // abort_statement_1 always returns true, so "ABORT" alone is complete and "ABORT WORK" or
    // "ABORT TRANSACTION" simply absorb the extra keyword into the same node.
    result_ = result_ && abort_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PG_ABORT_STATEMENT, result_);
    return result_;
  }

  // work_or_tx?
  private static boolean abort_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "abort_statement_1")) return false;
    // The result of work_or_tx is thrown away; this optional step never fails, it only consumes
    // WORK or TRANSACTION when one of them is next.
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  // PG_ANALYZE PG_VERBOSE? table_opt_column_list?
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    // The level-aware enter_section_ form is used because this rule pins: once pinned_ is true,
    // exit_section_ keeps the node and the tokens already consumed even if a later part fails, and
    // reports an error instead of rewinding.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ANALYZE);
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    // pinned_ is set after the optional VERBOSE step, which always succeeds, so in practice the
    // rule is pinned as soon as ANALYZE has been consumed.
    pinned_ = result_;
    result_ = result_ && analyze_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ANALYZE_STATEMENT, result_, pinned_, null);
    // Returning result_ || pinned_ means a pinned but incomplete statement still counts as
    // matched, so other_statement does not go on to try its later alternatives on the same tokens.
    return result_ || pinned_;
  }

  // PG_VERBOSE?
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    // Consumes VERBOSE when present; the return value is ignored because the keyword is optional.
    PgGeneratedParserUtil.consumeToken(builder_, PG_VERBOSE);
    return true;
  }

  // table_opt_column_list?
  private static boolean analyze_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2")) return false;
    // table_opt_column_list's result is discarded, so "ANALYZE" and "ANALYZE VERBOSE" with no
    // table are complete statements, while "ANALYZE t (a, b)" hands the table and column list to
    // that shared rule.
    PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    return true;
  }

  // PG_BEGIN work_or_tx? tx_mode_list?
  public static boolean begin_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    // Same shape as analyze_statement: BEGIN, an optional WORK or TRANSACTION, then an optional
    // list of transaction modes, with the pin placed after the always-successful second step.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_BEGIN);
    result_ = result_ && begin_statement_1(builder_, level_ + 1);
    // Because begin_statement_1 cannot fail, pinned_ is effectively true as soon as BEGIN itself
    // was consumed.
    pinned_ = result_;
    // For "BEGIN ISOLATION LEVEL SERIALIZABLE, READ ONLY", begin_statement_1 consumes nothing and
    // tx_mode_list takes the remaining tokens; for "BEGIN WORK" the mode list simply finds
    // nothing.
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
    // tx_mode_list returns false when no first mode is present; that result is dropped here so a
    // bare BEGIN still parses.
    tx_mode_list(builder_, level_ + 1);
    return true;
  }

  // boolean_literal | PG_ON | PG_OFF
  static boolean boolean_literal_ext(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "boolean_literal_ext")) return false;
    boolean result_ = false;
    // The section carries no element type, so on success it adds no node of its own and the
    // boolean keyword or literal sits directly in the caller's node.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The shared boolean_literal rule is tried first; ON and OFF are only accepted as fallbacks,
    // giving the OIDS, FREEZE and HEADER copy options the extra spellings "OIDS on" or "HEADER
    // off".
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
    // A single-keyword statement: the marker is completed as PG_CHECKPOINT_STATEMENT right after
    // CHECKPOINT is consumed, and anything after it is left for the caller.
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
    // Not pinned: if neither a cursor reference nor ALL follows CLOSE, the whole statement rewinds
    // and other_statement keeps looking at the same CLOSE token.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CLOSE);
    result_ = result_ && close_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PG_CLOSE_STATEMENT, result_);
    return result_;
  }

  // cursor_reference | PG_ALL
  private static boolean close_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "close_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // parseReference is asked to build an SQL_CURSOR_REFERENCE node; PG_ALL is tried only when
    // that attempt fails, as for "CLOSE ALL".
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
    // Pins after the optional VERBOSE, which always succeeds, so "CLUSTER" by itself is a complete
    // PG_CLUSTER_STATEMENT and the index/table part is optional.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CLUSTER);
    result_ = result_ && cluster_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // cluster_statement_2 also always succeeds, so once the pin is reached the rule's only way to
    // report failure is through the recursion guard.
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
    // The grouped target is optional, so its result is ignored and the wrapper reports success
    // either way.
    cluster_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // index_reference PG_ON table_reference | table_reference (PG_USING index_reference)?
  private static boolean cluster_statement_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The INDEX ON TABLE form is tried before the TABLE [USING INDEX] form; both begin with a
    // reference, and cluster_statement_2_0_0's own section rewinds a failed try so the second form
    // starts at the same token. For "CLUSTER idx ON tbl" the first form matches; for "CLUSTER tbl
    // USING idx" the first fails at the missing ON and the second takes over.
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
    // The index name, ON and the table are all required here; a partial match such as "idx ON"
    // with no table rewinds the whole group.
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
    // If USING is present but no index name follows, cluster_statement_2_0_1_1_0 rewinds over
    // USING and the table-only form still succeeds, leaving USING unconsumed for the caller.
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && cluster_statement_2_0_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PG_USING index_reference)?
  private static boolean cluster_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0_1_1")) return false;
    // The USING clause is optional, so the outcome of cluster_statement_2_0_1_1_0 is discarded.
    cluster_statement_2_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_USING index_reference
  private static boolean cluster_statement_2_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_statement_2_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // USING and the index reference must both match; otherwise this small section rewinds and
    // consumes nothing.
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
    // consumeTokens must match COMMENT and then ON; pinned_ copies that outcome, so the statement
    // pins only when both keywords are present, matching the pin = 2 note.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{PG_COMMENT, PG_ON});
    pinned_ = result_; // pin = 2
    // report_error_ records a missing object description but passes the failure on through
    // result_; because the next steps test pinned_ first, IS and the string are still attempted,
    // so "COMMENT ON IS 'x'" yields one error for the object while the rest of the statement still
    // attaches to this node.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1));
    // The trailing && result_ keeps any earlier failure in result_ while still running this step,
    // which is how every later step in a pinned sequence accumulates errors without stopping.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_IS)) && result_;
    // The comment text itself must be a string literal; a missing one is reported by exit_section_
    // because the section is pinned.
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COMMENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_COMMIT (PG_PREPARED string_or_number | work_or_tx?)
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pins right after COMMIT; the tail that follows cannot fail in practice because its second
    // alternative always succeeds.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMIT);
    pinned_ = result_;
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COMMIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_PREPARED string_or_number | work_or_tx?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // PREPARED is tried first; when it is absent commit_statement_1_1 succeeds without consuming
    // anything, so commit_statement_1 never fails and "COMMIT" alone is complete.
    result_ = commit_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = commit_statement_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PREPARED string_or_number
  private static boolean commit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    // This alternative pins on PREPARED: "COMMIT PREPARED" with no transaction id still returns
    // true, with an error for the missing string or number inside the commit node.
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
    // Optional WORK or TRANSACTION; the result is ignored so a bare COMMIT is accepted.
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  // system_var|PG_ROLE
  static boolean configuration_parameter(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "configuration_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // consumeSystemVar is tried first; ROLE is accepted as an explicit fallback when
    // consumeSystemVar does not match, so SHOW and RESET can name it as a parameter.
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
    // The named enter_section_ gives error messages the frame name "<copy option>", and
    // exit_section_ turns each matched option into a PG_COPY_OPTION node. The eleven alternatives
    // each start with a different keyword and each is pinned on it, so once a keyword matches that
    // alternative answers for the whole rule even if its argument is missing.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<copy option>");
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
    // Passing false for pinned means this rule itself never pins: a complete miss rewinds and
    // returns false, which is how the enclosing option list learns that no further option is
    // present.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COPY_OPTION, result_, false, null);
    return result_;
  }

  // PG_FORMAT format_name
  private static boolean copy_option_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on FORMAT, so "FORMAT" followed by something other than TEXT, CSV or BINARY still
    // yields a PG_COPY_OPTION node, with an error for the format name.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FORMAT);
    pinned_ = result_;
    // format_name takes exactly one of the three format keywords.
    result_ = result_ && format_name(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_OIDS boolean_literal_ext?
  private static boolean copy_option_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // OIDS pins this alternative; copy_option_1_1 always succeeds, so "OIDS", "OIDS true" and
    // "OIDS off" are all complete options.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OIDS);
    pinned_ = result_;
    result_ = result_ && copy_option_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // boolean_literal_ext?
  private static boolean copy_option_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_1_1")) return false;
    // The optional boolean is consumed when present; its result is ignored.
    boolean_literal_ext(builder_, level_ + 1);
    return true;
  }

  // PG_FREEZE boolean_literal_ext?
  private static boolean copy_option_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Same pattern as OIDS: FREEZE pins, and the optional boolean after it never fails, so this
    // alternative cannot fail once FREEZE is seen.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FREEZE);
    pinned_ = result_;
    result_ = result_ && copy_option_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // boolean_literal_ext?
  private static boolean copy_option_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "copy_option_2_1")) return false;
    // Optional boolean for FREEZE; absence is not an error.
    boolean_literal_ext(builder_, level_ + 1);
    return true;
  }
  /**
   * Adapter that lets copy_with_options receive the reading-side FORCE clause as a parameter;
   * parse adds one level before calling force_part_from, as the other adapters do.
   */
  static final Parser force_part_from_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgOtherParsing.force_part_from(builder_, level_ + 1);
    }
  };

  // DELIMITER string
  private static boolean copy_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_3")) return false;
    boolean result_ = false, pinned_ = false;
    // _NONE_ means no special section modifier; the section pins on DELIMITER, so a missing string
    // is reported as an error while the option still counts as parsed.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_DELIMITER);
    pinned_ = result_; // pin = 1
    // The delimiter value must be a string literal; other token kinds fail this step.
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NULL string
  private static boolean copy_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The option is introduced by the PG_NULL keyword; once it has matched, the string that
    // follows is required and its absence is reported rather than rewinding.
    result_ = consumeToken(builder_, PG_NULL);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // HEADER (boolean_literal_ext)?
  private static boolean copy_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // HEADER pins, and copy_option_5_1 always succeeds, so this alternative never fails once
    // HEADER is seen; "HEADER true" and "HEADER" are both complete.
    result_ = consumeToken(builder_, PG_HEADER);
    pinned_ = result_; // pin = 1
    result_ = result_ && copy_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (boolean_literal_ext)?
  private static boolean copy_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_5_1")) return false;
    // Optional boolean after HEADER, including the ON and OFF spellings accepted by
    // boolean_literal_ext.
    boolean_literal_ext(builder_, level_ + 1);
    return true;
  }

  // QUOTE string
  private static boolean copy_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_6")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on QUOTE; the following string literal is required.
    result_ = consumeToken(builder_, PG_QUOTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ESCAPE string
  private static boolean copy_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_7")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on ESCAPE; the following string literal is required, and a missing one becomes an
    // error inside this PG_COPY_OPTION.
    result_ = consumeToken(builder_, PG_ESCAPE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FORCE_QUOTE (column_list_as_ref_list | '*')
  private static boolean copy_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_8")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // FORCE_QUOTE is a single token in this parenthesised option form, unlike the two separate
    // tokens FORCE QUOTE consumed by force_part_to in the unparenthesised form.
    result_ = consumeToken(builder_, PG_FORCE_QUOTE);
    pinned_ = result_; // pin = 1
    // After the pin, either a column list or '*' must follow; if neither does, the option still
    // returns true with an error.
    result_ = result_ && copy_option_8_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list | '*'
  private static boolean copy_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The column list is tried first; '*' (PG_OP_MUL) is only tried when no column list parses,
    // e.g. "FORCE_QUOTE *".
    result_ = PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_OP_MUL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORCE_NOT_NULL column_list_as_ref_list
  private static boolean copy_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_9")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // FORCE_NOT_NULL pins and then requires a column list; unlike FORCE_QUOTE there is no '*'
    // alternative here.
    result_ = consumeToken(builder_, PG_FORCE_NOT_NULL);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ENCODING string
  private static boolean copy_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_10")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on ENCODING; the encoding name must be given as a string literal.
    result_ = consumeToken(builder_, PG_ENCODING);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * One option of the unparenthesised option syntax, tried in order: the bare BINARY, OIDS and
   * FREEZE keywords, the DELIMITER, NULL, CSV, QUOTE, ESCAPE and ENCODING forms, and finally the
   * caller-supplied FORCE clause. copy_with_options_1_1_1 calls it in a loop, so each call
   * consumes one option or rewinds and returns false.
   */
  static boolean copy_options_prev(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // BINARY, OIDS and FREEZE stand alone here, without the optional boolean that the
    // parenthesised copy_option form allows.
    result_ = consumeToken(builder_, PG_BINARY);
    if (!result_) result_ = consumeToken(builder_, PG_OIDS);
    if (!result_) result_ = consumeToken(builder_, PG_FREEZE);
    if (!result_) result_ = copy_options_prev_3(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_4(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_5(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_6(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_7(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_8(builder_, level_+1);
    // force_part receives level_ unchanged because each Parser adapter adds one itself; which
    // FORCE clause is accepted depends on the adapter the COPY direction passed in.
    if (!result_) result_ = force_part.parse(builder_, level_);
    // No element type is given, so a matched option leaves its tokens directly in the enclosing
    // node rather than in a PG_COPY_OPTION.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELIMITER (AS)? string
  private static boolean copy_options_prev_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on DELIMITER: once it matches, AS is optional and the string is required.
    result_ = consumeToken(builder_, PG_DELIMITER);
    pinned_ = result_;
    // copy_options_prev_3_1 always returns true, so this report_error_ never records anything; it
    // only keeps the step shape shared with the other pinned sequences.
    result_ = result_ && report_error_(builder_, copy_options_prev_3_1(builder_, level_ + 1));
    // Testing pinned_ rather than result_ makes the string step run even after an earlier failure,
    // with its own failure folded into result_.
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_3_1")) return false;
    // AS is optional between the keyword and the string, so "DELIMITER AS ','" and "DELIMITER ','"
    // both match.
    consumeToken(builder_, PG_AS);
    return true;
  }

  // NULL (AS)? string
  private static boolean copy_options_prev_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on NULL: AS is optional and the string after it is required, e.g. "NULL AS ''" or
    // "NULL ''".
    result_ = consumeToken(builder_, PG_NULL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_options_prev_4_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_4_1")) return false;
    // Optional AS for the NULL option; never fails.
    consumeToken(builder_, PG_AS);
    return true;
  }

  // CSV (HEADER)?
  private static boolean copy_options_prev_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // CSV pins and may be followed by HEADER; for "CSV HEADER QUOTE '\"'" this alternative takes
    // CSV HEADER and the next loop iteration in copy_with_options_1_1_1 takes the QUOTE option.
    result_ = consumeToken(builder_, PG_CSV);
    pinned_ = result_;
    result_ = result_ && copy_options_prev_5_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HEADER)?
  private static boolean copy_options_prev_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_5_1")) return false;
    // HEADER is optional after CSV, so "CSV" alone is complete.
    consumeToken(builder_, PG_HEADER);
    return true;
  }

  // QUOTE (AS)? string
  private static boolean copy_options_prev_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on QUOTE, with optional AS and a required string, in the same pattern as DELIMITER
    // and NULL.
    result_ = consumeToken(builder_, PG_QUOTE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_options_prev_6_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_6_1")) return false;
    // Optional AS for QUOTE; never fails.
    consumeToken(builder_, PG_AS);
    return true;
  }

  // ESCAPE (AS)? string
  private static boolean copy_options_prev_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on ESCAPE, with optional AS and a required string.
    result_ = consumeToken(builder_, PG_ESCAPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_options_prev_7_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_7_1")) return false;
    // Optional AS for ESCAPE; never fails.
    consumeToken(builder_, PG_AS);
    return true;
  }

  // ENCODING string
  private static boolean copy_options_prev_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // ENCODING takes no AS here; the string must follow directly.
    result_ = consumeToken(builder_, PG_ENCODING);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * PG_COPY copy_statement_1
   */
  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) return false;
    if (!nextTokenIs(builder_, PG_COPY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // COPY pins at once, so after the keyword a PG_COPY_STATEMENT node is always produced and any
    // later problem becomes an error inside it instead of sending other_statement to other
    // alternatives.
    result_ = consumeToken(builder_, PG_COPY);
    pinned_ = result_; // pin = 1
    // copy_statement_1 chooses between the table form and the parenthesised query form.
    result_ = result_ && copy_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COPY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // copy_statement_1_0 | copy_statement_1_1
  private static boolean copy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The table form is tried first; because copy_statement_1_0 pins as soon as table_copy_target
    // succeeds, the parenthesised query form is reached only when table_copy_target fails on the
    // current tokens.
    result_ = copy_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_copy_target copy_statement_1_0_1
  private static boolean copy_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // table_copy_target covers the optional BINARY prefix, the table with optional columns and the
    // optional WITH OIDS suffix; its success pins this branch.
    result_ = table_copy_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Once pinned, a missing FROM or TO still leaves the branch returning true, with the error
    // reported inside this section.
    result_ = result_ && copy_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // copy_statement_1_0_1_0 | copy_statement_1_0_1_1
  private static boolean copy_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FROM is tried before TO; each direction pins on its keyword, so the first keyword present
    // decides the direction, and a statement with neither fails here, which leaves
    // copy_statement_1_0 pinned with an error.
    result_ = copy_statement_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FROM (PG_STDIN | copy_statement_1_0_1_0_1_1) copy_statement_1_0_1_0_2
  private static boolean copy_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on FROM: the source is reported if missing, but the option part is still attempted
    // because the final step tests pinned_ rather than result_.
    result_ = consumeToken(builder_, PG_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1_0_1_0_1(builder_, level_ + 1));
    // copy_statement_1_0_1_0_2 always returns true, so the source check is the only failure this
    // branch can record after FROM.
    result_ = pinned_ && copy_statement_1_0_1_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_STDIN | copy_statement_1_0_1_0_1_1
  private static boolean copy_statement_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // STDIN is tried before the optional-PROGRAM string form.
    result_ = consumeToken(builder_, PG_STDIN);
    if (!result_) result_ = copy_statement_1_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // copy_statement_1_0_1_0_1_1_0 string
  private static boolean copy_statement_1_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // copy_statement_1_0_1_0_1_1_0 always returns true, so this section pins even when PROGRAM is
    // absent; "FROM 'data.csv'" and "FROM PROGRAM 'cmd'" both pass here, and a FROM with neither
    // STDIN nor a string still returns true with an error for the missing string.
    result_ = copy_statement_1_0_1_0_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROGRAM
  private static boolean copy_statement_1_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_1_1_0")) return false;
    // Consumes PROGRAM when present; its result is ignored so the keyword stays optional.
    consumeToken(builder_, PG_PROGRAM);
    return true;
  }

  // [copy_with_options(force_part_from)]
  private static boolean copy_statement_1_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_2")) return false;
    // The result of copy_with_options is ignored; it receives force_part_from_parser_, so when
    // reading FROM, only FORCE NOT NULL is accepted as the FORCE clause of an unparenthesised
    // option list.
    copy_with_options(builder_, level_+1, force_part_from_parser_);
    return true;
  }

  /**
   * Adapter passed to p_list so that each element of a parenthesised option list is parsed by
   * copy_option and becomes a PG_COPY_OPTION node.
   */
  static final Parser copy_option_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgOtherParsing.copy_option(builder_, level_ + 1);
    }
  };
  /**
   * Adapter supplying force_part_to as the FORCE clause for writing TO, so that side accepts FORCE
   * QUOTE where reading accepts FORCE NOT NULL.
   */
  static final Parser force_part_to_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgOtherParsing.force_part_to(builder_, level_ + 1);
    }
  };

  // PG_TO (PG_STDOUT | PG_PROGRAM? stringLiteral) copy_with_options?
  private static boolean copy_statement_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on TO, with the same shape as the FROM branch: the destination is reported if missing
    // and the options are still attempted.
    result_ = consumeToken(builder_, PG_TO);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_statement_1_0_1_1_1(builder_, level_ + 1));
    result_ = pinned_ && copy_statement_1_0_1_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_STDOUT | PG_PROGRAM? stringLiteral
  private static boolean copy_statement_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // STDOUT is tried before the optional-PROGRAM string form.
    result_ = consumeToken(builder_, PG_STDOUT);
    if (!result_) result_ = copy_statement_1_0_1_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PROGRAM? stringLiteral
  private static boolean copy_statement_1_0_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // copy_statement_1_0_1_1_1_1_0 always returns true, so this section pins immediately; "TO
    // 'out.csv'" and "TO PROGRAM 'cmd'" both match, and TO followed by neither STDOUT nor a string
    // gets an error for the missing string.
    result_ = copy_statement_1_0_1_1_1_1_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_PROGRAM?
  private static boolean copy_statement_1_0_1_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_1_1_0")) return false;
    // PROGRAM is optional before the destination string.
    consumeToken(builder_, PG_PROGRAM);
    return true;
  }

  // copy_with_options?
  private static boolean copy_statement_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_2")) return false;
    // Options after TO use force_part_to_parser_; the result is ignored because the options are
    // optional.
    copy_with_options(builder_, level_ + 1, force_part_to_parser_);
    return true;
  }

  // PG_LEFT_PAREN (query_expression | values_expression) PG_RIGHT_PAREN PG_TO (PG_STDOUT | stringLiteral) copy_with_options?
  private static boolean copy_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on '(': the query, ')', TO and the destination are each checked in turn and reported
    // if absent, but the chain continues, so a missing ')' still lets TO STDOUT and the options
    // attach to this node.
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_statement_1_1_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, copy_statement_1_1_4(builder_, level_ + 1)) && result_;
    // The options step runs last and always returns true, so it never adds to the errors collected
    // above.
    result_ = pinned_ && copy_statement_1_1_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression|values_expression
  private static boolean copy_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A full query expression is tried before a bare VALUES list as the body of the parenthesised
    // source.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_STDOUT | stringLiteral
  private static boolean copy_statement_1_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_STDOUT);
    // Unlike the table form, this destination has no PROGRAM keyword: only STDOUT or a string
    // literal.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // copy_with_options?
  private static boolean copy_statement_1_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_5")) return false;
    // Options after a parenthesised query use the writing-side FORCE clause, since this form only
    // writes TO.
    copy_with_options(builder_, level_ + 1, force_part_to_parser_);
    return true;
  }

  /*
    copy_with_options ::= (<<clearIfOn "OLD">> | &(PG_USING | PG_DELIMITERS)) (PG_USING? PG_DELIMITERS stringLiteral)? (PG_WITH PG_NULL PG_AS stringLiteral)?
      | PG_WITH? (<<p_list copy_option>> | <<copy_options_prev force_part>>*)
  */
  static boolean copy_with_options(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The legacy clause form is tried first; copy_with_options_1 is reached only when it fails.
    // Because copy_with_options_1 always succeeds, this rule returns true whenever the recursion
    // guard allows, and its callers ignore the result anyway.
    result_ = copy_with_options_0(builder_, level_ + 1);
    if (!result_) result_ = copy_with_options_1(builder_, level_ + 1, force_part);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (<<clearIfOn "OLD">> | &(PG_USING | PG_DELIMITERS)) (PG_USING? PG_DELIMITERS stringLiteral)? (PG_WITH PG_NULL PG_AS stringLiteral)?
  private static boolean copy_with_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The gate in copy_with_options_0_0 decides whether the legacy clauses are considered at all;
    // both clauses after it are optional, so when the gate passes this alternative succeeds even
    // if nothing else is consumed, and copy_with_options_1 is then not tried.
    result_ = copy_with_options_0_0(builder_, level_ + 1);
    result_ = result_ && copy_with_options_0_1(builder_, level_ + 1);
    result_ = result_ && copy_with_options_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<clearIfOn "OLD">> | &(PG_USING | PG_DELIMITERS)
  private static boolean copy_with_options_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // clearIfOn is asked about the "OLD" key that table_copy_target_0_0 and
    // table_copy_target_2_0_2 set after BINARY or WITH OIDS; when it does not succeed, a
    // look-ahead for USING or DELIMITERS can still open the legacy path.
    result_ = clearIfOn(builder_, level_ + 1, "OLD");
    if (!result_) result_ = copy_with_options_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(PG_USING | PG_DELIMITERS)
  private static boolean copy_with_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_0_1")) return false;
    boolean result_ = false;
    // _AND_ makes this a positive look-ahead: exit_section_ rewinds whatever
    // copy_with_options_0_0_1_0 consumed and only the boolean survives, so the USING or DELIMITERS
    // token is left for copy_with_options_0_1. For "COPY t FROM STDIN USING DELIMITERS '|'", the
    // look-ahead sees USING and the next step consumes USING DELIMITERS '|'.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = copy_with_options_0_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // PG_USING | PG_DELIMITERS
  private static boolean copy_with_options_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Either keyword satisfies the look-ahead; the tokens consumed here are undone by the
    // enclosing _AND_ section.
    result_ = consumeToken(builder_, PG_USING);
    if (!result_) result_ = consumeToken(builder_, PG_DELIMITERS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PG_USING? PG_DELIMITERS stringLiteral)?
  private static boolean copy_with_options_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_1")) return false;
    // The delimiter clause is optional, so its result is ignored.
    copy_with_options_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_USING? PG_DELIMITERS stringLiteral
  private static boolean copy_with_options_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // USING is optional, but DELIMITERS and the string are required once this clause starts; a
    // partial match rewinds the whole clause.
    result_ = copy_with_options_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DELIMITERS);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_USING?
  private static boolean copy_with_options_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_1_0_0")) return false;
    // Consumes USING when present; the value is ignored.
    consumeToken(builder_, PG_USING);
    return true;
  }

  // (PG_WITH PG_NULL PG_AS stringLiteral)?
  private static boolean copy_with_options_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_2")) return false;
    // The WITH NULL AS clause is optional, so its result is ignored.
    copy_with_options_0_2_0(builder_, level_ + 1);
    return true;
  }

  // PG_WITH PG_NULL PG_AS stringLiteral
  private static boolean copy_with_options_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokens with pin 0 requires WITH, NULL and AS in sequence; a failure is rewound by
    // this section, so WITH remains for whatever follows.
    result_ = consumeTokens(builder_, 0, PG_WITH, PG_NULL, PG_AS);
    // The null marker must be a string literal after AS.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_WITH? (<<p_list copy_option>> | <<copy_options_prev force_part>>*)
  private static boolean copy_with_options_1(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // WITH is optional before either list form; for "WITH (FORMAT csv, HEADER)"
    // copy_with_options_1_0 takes WITH and p_list takes the parenthesised list.
    result_ = copy_with_options_1_0(builder_, level_ + 1);
    result_ = result_ && copy_with_options_1_1(builder_, level_ + 1, force_part);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_WITH?
  private static boolean copy_with_options_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1_0")) return false;
    // WITH is consumed when present; the result is ignored so the option list can also start
    // directly.
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // <<p_list copy_option>> | <<copy_options_prev force_part>>*
  private static boolean copy_with_options_1_1(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised list is tried first; when p_list fails, the loop over unparenthesised
    // options runs, which accepts zero options and therefore always succeeds.
    result_ = PgGeneratedParser.p_list(builder_, level_ + 1, copy_option_parser_);
    if (!result_) result_ = copy_with_options_1_1_1(builder_, level_ + 1, force_part);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<copy_options_prev force_part>>*
  private static boolean copy_with_options_1_1_1(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1_1_1")) return false;
    // Reads options until copy_options_prev fails. pos_ is taken before each attempt, and
    // empty_element_parsed_guard_ ends the loop if an attempt succeeded without moving the
    // builder, which would otherwise repeat forever. For "CSV HEADER DELIMITER ','" the loop
    // succeeds twice, once for CSV HEADER and once for DELIMITER ','.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!copy_options_prev(builder_, level_ + 1, force_part)) break;
      if (!empty_element_parsed_guard_(builder_, "copy_with_options_1_1_1", pos_)) break;
    }
    return true;
  }

  /*
    create_prepared_statement ::= PG_PREPARE statementReference paren_type_element_list? PG_AS prepare_end_statement
  */
  public static boolean create_prepared_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement")) return false;
    if (!nextTokenIs(builder_, PG_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // PREPARE and a statement name are both required before the pin, so a PREPARE that is not
    // followed by a name rewinds completely and leaves the token for other rules.
    result_ = consumeToken(builder_, PG_PREPARE);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    pinned_ = result_;
    // create_prepared_statement_2 never fails, so this report_error_ is inert; AS and the prepared
    // body after it are required and reported if missing.
    result_ = result_ && report_error_(builder_, create_prepared_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_AS)) && result_;
    // prepare_end_statement limits the body to SELECT, INSERT, UPDATE, DELETE or VALUES.
    result_ = pinned_ && prepare_end_statement(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_PREPARED_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // paren_type_element_list?
  private static boolean create_prepared_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement_2")) return false;
    // The parenthesised parameter type list is optional; its result is ignored.
    PgDdlParsing.paren_type_element_list(builder_, level_ + 1);
    return true;
  }

  /*
    create_savepoint_statement ::= PG_SAVEPOINT savepointReference
  */
  public static boolean create_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, PG_SAVEPOINT)) return false;
    boolean result_ = false;
    // Not pinned: "SAVEPOINT" without a name rewinds and the rule returns false.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SAVEPOINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, marker_, PG_CREATE_SAVEPOINT_STATEMENT, result_);
    return result_;
  }

  /*
    cursor_direction ::= PG_NEXT | PG_PRIOR | PG_FIRST | PG_LAST | PG_ABSOLUTE number | PG_RELATIVE number | PG_ALL | PG_FORWARD cursor_direction_7_1_0? | cursor_direction_8 | number
  */
  static boolean cursor_direction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction")) return false;
    boolean result_ = false;
    // Alternatives with distinct leading tokens are tried in order, and a bare number comes last,
    // so "FETCH 5 FROM c" reaches parseNumber only after every keyword form fails. ALL alone is
    // tried before FORWARD and BACKWARD, whose optional counts also accept ALL, as in "FORWARD
    // ALL".
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NEXT);
    if (!result_) result_ = consumeToken(builder_, PG_PRIOR);
    if (!result_) result_ = consumeToken(builder_, PG_FIRST);
    if (!result_) result_ = consumeToken(builder_, PG_LAST);
    if (!result_) result_ = cursor_direction_4(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = cursor_direction_7(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_8(builder_, level_ + 1);
    // The number fallback lets a plain count stand for the direction.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_ABSOLUTE number
  private static boolean cursor_direction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ABSOLUTE requires a number; "ABSOLUTE" alone rewinds, and since no later alternative starts
    // with ABSOLUTE, cursor_direction fails as a whole.
    result_ = consumeToken(builder_, PG_ABSOLUTE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_RELATIVE number
  private static boolean cursor_direction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // RELATIVE requires a number in the same way as ABSOLUTE.
    result_ = consumeToken(builder_, PG_RELATIVE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FORWARD cursor_direction_7_1_0?
  private static boolean cursor_direction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // For "FORWARD 10", FORWARD is consumed and cursor_direction_7_1_0 takes 10; for plain
    // "FORWARD" the count is skipped and the direction still matches.
    result_ = consumeToken(builder_, PG_FORWARD);
    result_ = result_ && cursor_direction_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cursor_direction_7_1_0?
  private static boolean cursor_direction_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_7_1")) return false;
    // The count after FORWARD is optional, so the result is ignored.
    cursor_direction_7_1_0(builder_, level_ + 1);
    return true;
  }
  // ALL | number
  private static boolean cursor_direction_7_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_7_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before a number.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BACKWARD cursor_direction_8_1
  private static boolean cursor_direction_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Mirror of the FORWARD form: BACKWARD followed by an optional ALL or number.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_BACKWARD);
    result_ = result_ && cursor_direction_8_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ALL | number ]
  private static boolean cursor_direction_8_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_8_1")) return false;
    // The count after BACKWARD is optional; its result is ignored.
    cursor_direction_8_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | number
  private static boolean cursor_direction_8_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_direction_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before a number, as for FORWARD.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DEALLOCATE [ PREPARE ] { name | ALL }
   */
  // DEALLOCATE [ PREPARE ] { name | ALL }
  public static boolean deallocate_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pins after the optional PREPARE, which always succeeds, so the rule is pinned once
    // DEALLOCATE is consumed and a missing name or ALL becomes an error inside
    // PG_DEALLOCATE_STATEMENT.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEALLOCATE);
    result_ = result_ && deallocate_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && deallocate_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DEALLOCATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ PREPARE ]
  private static boolean deallocate_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_statement_1")) return false;
    // PREPARE is optional here; both "DEALLOCATE PREPARE s" and "DEALLOCATE s" reach the name
    // step.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PREPARE);
    return true;
  }

  // ALL | name
  private static boolean deallocate_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is checked before the statement reference.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DECLARE name [ BINARY ] [ INSENSITIVE ] [ [ NO ] SCROLL ]
   *     CURSOR [ { WITH | WITHOUT } HOLD ] FOR query
   */
  // DECLARE name [ BINARY ] [ INSENSITIVE ] [ [ NO ] SCROLL ]
  //     CURSOR [ { WITH | WITHOUT } HOLD ] FOR query
  public static boolean declare_cursor_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DECLARE);
    // The cursor name is required before the pin; after it the optional modifiers are tried in the
    // fixed order BINARY, INSENSITIVE, [NO] SCROLL, then CURSOR, WITH/WITHOUT HOLD, FOR and the
    // query. For "DECLARE c SCROLL CURSOR WITH HOLD FOR SELECT 1", steps 2 and 3 consume nothing,
    // step 4 takes SCROLL and the rest follow in order.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    pinned_ = result_; // pin = 2
    // The optional steps always succeed, so their report_error_ calls never fire; only CURSOR, FOR
    // and the query can add errors.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CURSOR)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, declare_cursor_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FOR)) && result_;
    // The query is the last required piece; its failure is reported by exit_section_ because the
    // section is pinned.
    result_ = pinned_ && declare_cursor_statement_8(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DECLARE_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ BINARY ]
  private static boolean declare_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_2")) return false;
    // BINARY is optional; its result is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_BINARY);
    return true;
  }

  // [ INSENSITIVE ]
  private static boolean declare_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_3")) return false;
    // INSENSITIVE is optional; its result is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INSENSITIVE);
    return true;
  }

  // [ [ NO ] SCROLL ]
  private static boolean declare_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_4")) return false;
    // no_scroll comes from PgPlParsing; its result is ignored, which makes the whole [NO] SCROLL
    // part optional.
    PgPlParsing.no_scroll(builder_, level_ + 1);
    return true;
  }

  // [ { WITH | WITHOUT } HOLD ]
  private static boolean declare_cursor_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_6")) return false;
    // The HOLD clause is optional, so its result is ignored.
    declare_cursor_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // { WITH | WITHOUT } HOLD
  private static boolean declare_cursor_statement_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // with_without accepts WITH or WITHOUT; HOLD must follow, otherwise both tokens are rewound
    // and the clause consumes nothing.
    result_ = with_without(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_HOLD);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query
  private static boolean declare_cursor_statement_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_cursor_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A full query expression is tried before a bare VALUES list, the same choice as the
    // parenthesised COPY source.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DISCARD { ALL | PLANS | TEMPORARY | TEMP }
   */
  // DISCARD { ALL | PLANS | TEMPORARY | TEMP }
  public static boolean discard_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "discard_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DISCARD)) return false;
    boolean result_ = false;
    // Not pinned: DISCARD followed by anything other than the four keywords rewinds entirely and
    // other_statement moves on.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISCARD);
    result_ = result_ && discard_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_DISCARD_STATEMENT, result_);
    return result_;
  }

  // ALL | PLANS | TEMPORARY | TEMP
  private static boolean discard_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "discard_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL, PLANS, TEMPORARY and TEMP are distinct single tokens, so their order does not change
    // the outcome.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PLANS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEMPORARY);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEMP);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * DO [ LANGUAGE lang_name ] code
   */
  // DO [ LANGUAGE lang_name ] code
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // do_statement_1 always succeeds, so the rule pins right after DO; the code body must then be
    // a string literal, as in "DO 'body'" or "DO LANGUAGE sql 'body'".
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DO);
    result_ = result_ && do_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // A missing code string is reported inside PG_DO_STATEMENT rather than rewinding, because the
    // section is pinned by now.
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ LANGUAGE lang_name ]
  private static boolean do_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement_1")) return false;
    // The LANGUAGE clause is optional, so its result is ignored.
    do_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // LANGUAGE lang_name
  private static boolean do_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // LANGUAGE must be followed by something language_spec accepts; otherwise LANGUAGE is rewound,
    // and the code-string step then fails on it with an error.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LANGUAGE);
    result_ = result_ && language_spec(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * END [ WORK | TRANSACTION ]
   */
  // END [ WORK | TRANSACTION ]
  public static boolean end_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "end_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_END)) return false;
    boolean result_ = false;
    // Not pinned: END with optional WORK or TRANSACTION, completed as PG_END_STATEMENT.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_END);
    result_ = result_ && end_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_END_STATEMENT, result_);
    return result_;
  }

  // [ WORK | TRANSACTION ]
  private static boolean end_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "end_statement_1")) return false;
    // Optional WORK or TRANSACTION after END; never fails.
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  /*
   * EXECUTE name [ ( parameter [, ...] ) ]
   */
  // EXECUTE name [ ( parameter [, ...] ) ]
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false;
    // Only wraps execute_statement_inner in a PG_EXECUTE_STATEMENT node; the inner rule is pinned
    // on EXECUTE and returns true once that keyword is consumed, so the wrapper completes its node
    // whenever the look-ahead passed and the recursion guard allowed.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = execute_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_EXECUTE_STATEMENT, result_);
    return result_;
  }

  // EXECUTE name [ ( parameter [, ...] ) ]
  static boolean execute_statement_inner(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner")) return false;
    // The EXECUTE look-ahead is repeated because execute_statement_inner is package-visible and
    // can be called without the wrapper.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The inner section has no element type, so it adds no node of its own; the wrapper supplies
    // the node type.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXECUTE);
    pinned_ = result_; // pin = 1
    // Pinned on EXECUTE: a missing statement name is reported, and the optional argument list is
    // still attempted afterwards.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE));
    result_ = pinned_ && execute_statement_inner_2(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ( parameter [, ...] ) ]
  private static boolean execute_statement_inner_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2")) return false;
    // The argument list is optional; its result is ignored.
    execute_statement_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // ( parameter [, ...] )
  private static boolean execute_statement_inner_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Arguments are not pinned: if any expression or the closing ')' is missing, the whole
    // parenthesised group rewinds and is skipped. For "EXECUTE p(1, 2)", value_expression takes 1
    // and the loop takes ", 2".
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && execute_statement_inner_2_0_2(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [, ...]
  private static boolean execute_statement_inner_2_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2_0_2")) return false;
    // Repeats ", expression" pairs; pos_ is taken fresh each round and empty_element_parsed_guard_
    // stops the loop if a round succeeded without advancing.
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!execute_statement_inner_2_0_2_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "execute_statement_inner_2_0_2", pos_)) break;
    }
    return true;
  }

  // , value_expression
  private static boolean execute_statement_inner_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_inner_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A comma with no expression after it rewinds that pair, so the closing ')' check then sees
    // the comma and the whole group fails.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE [ boolean_literal ] |
  //     VERBOSE [ boolean_literal ] |
  //     COSTS [ boolean_literal ] |
  //     the remaining EXPLAIN options
  static boolean explain_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option")) return false;
    boolean result_ = false;
    // Six keyword-led forms with distinct first tokens; none is pinned, so an unknown word rewinds
    // and the p_list caller sees a failed element.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = explain_option_0(builder_, level_ + 1);
    if (!result_) result_ = explain_option_1(builder_, level_ + 1);
    if (!result_) result_ = explain_option_2(builder_, level_ + 1);
    if (!result_) result_ = explain_option_3(builder_, level_ + 1);
    if (!result_) result_ = explain_option_4(builder_, level_ + 1);
    if (!result_) result_ = explain_option_5(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE [ boolean_literal ]
  private static boolean explain_option_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ANALYZE with an optional boolean; "ANALYZE false" consumes both tokens.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    result_ = result_ && explain_option_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ boolean_literal ]
  private static boolean explain_option_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0_1")) return false;
    // Only boolean_literal is accepted here, not the ON/OFF extension used by COPY options; the
    // value is optional and its result ignored.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // VERBOSE [ boolean_literal ]
  private static boolean explain_option_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // VERBOSE with an optional boolean.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
    result_ = result_ && explain_option_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ boolean_literal ]
  private static boolean explain_option_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1_1")) return false;
    // Optional boolean after VERBOSE; result ignored.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // COSTS [ boolean_literal ]
  private static boolean explain_option_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // COSTS with an optional boolean.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COSTS);
    result_ = result_ && explain_option_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ boolean_literal ]
  private static boolean explain_option_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2_1")) return false;
    // Optional boolean after COSTS; result ignored.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }
  // BUFFERS boolean_literal?
  private static boolean explain_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // BUFFERS with an optional boolean.
    result_ = consumeToken(builder_, PG_BUFFERS);
    result_ = result_ && explain_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_3_1")) return false;
    // Optional boolean after BUFFERS; result ignored.
    boolean_literal(builder_, level_ + 1);
    return true;
  }

  // TIMING boolean_literal?
  private static boolean explain_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TIMING with an optional boolean.
    result_ = consumeToken(builder_, PG_TIMING);
    result_ = result_ && explain_option_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_4_1")) return false;
    // Optional boolean after TIMING; result ignored.
    boolean_literal(builder_, level_ + 1);
    return true;
  }

  /**
   * FORMAT followed by exactly one of TEXT, XML, JSON or YAML; "FORMAT" alone rewinds because the
   * name is required.
   */
  private static boolean explain_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FORMAT);
    result_ = result_ && explain_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TEXT|XML|JSON|YAML
  private static boolean explain_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The four format keywords are distinct tokens, so their order does not affect which one
    // matches.
    result_ = consumeToken(builder_, PG_TEXT);
    if (!result_) result_ = consumeToken(builder_, PG_XML);
    if (!result_) result_ = consumeToken(builder_, PG_JSON);
    if (!result_) result_ = consumeToken(builder_, PG_YAML);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter handed to p_list so that each element of EXPLAIN's parenthesised option list is parsed
   * by explain_option.
   */
  static final GeneratedParserUtilBase.Parser explain_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return explain_option(b, l + 1);
    }
  };

  /* ********************************************************** */
  // ANALYZE | VERBOSE
  static boolean explain_simple_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_simple_option")) return false;
    // The multi-token nextTokenIs checks for ANALYZE or VERBOSE before a marker is opened.
    if (!nextTokenIs(builder_, "", PG_ANALYZE, PG_VERBOSE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ANALYZE is tried before VERBOSE; since they are distinct tokens the order does not change
    // the outcome.
    result_ = consumeToken(builder_, PG_ANALYZE);
    if (!result_) result_ = consumeToken(builder_, PG_VERBOSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // EXPLAIN (p_list(explain_option) | explain_simple_option+)? explain_target
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement")) return false;
    if (!nextTokenIs(builder_, PG_EXPLAIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // EXPLAIN pins at once; the option part always succeeds, so the only error that can follow
    // comes from the target statement.
    result_ = consumeToken(builder_, PG_EXPLAIN);
    pinned_ = result_;
    // explain_statement_1 always returns true, so this report_error_ never records anything.
    result_ = result_ && report_error_(builder_, explain_statement_1(builder_, level_ + 1));
    // explain_target must match one statement kind; a missing target is reported inside
    // PG_EXPLAIN_STATEMENT.
    result_ = pinned_ && explain_target(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_EXPLAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (p_list(explain_option) | explain_simple_option+)?
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    // Options are optional, so the result is ignored.
    explain_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // p_list(explain_option) | explain_simple_option+
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The parenthesised form is attempted first; for "EXPLAIN ANALYZE VERBOSE SELECT 1", p_list
    // fails and explain_statement_1_0_1 takes ANALYZE and VERBOSE.
    result_ = p_list(builder_, level_ + 1, explain_option_parser_);
    if (!result_) result_ = explain_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // explain_simple_option+
  private static boolean explain_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // At least one simple option is required; if the first attempt fails, the loop is skipped and
    // the section rewinds.
    result_ = explain_simple_option(builder_, level_ + 1);
    // pos_ is taken after the first option and refreshed after each further one, so
    // empty_element_parsed_guard_ can spot a round that matched without advancing.
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!explain_simple_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "explain_statement_1_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | delete_statement | values_expression | execute_statement | declare_cursor_statement
  static boolean explain_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first matching kind wins: SELECT, then INSERT, DELETE, VALUES, EXECUTE and DECLARE.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_cursor_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FETCH cursor_direction? (FROM | IN)? cursor_reference
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement")) return false;
    if (!nextTokenIs(builder_, PG_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // fetch_statement_1 always succeeds, so the rule is pinned once FETCH is consumed, and a
    // missing cursor name is reported inside PG_FETCH_STATEMENT.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_FETCH);
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The cursor reference is the only required part after FETCH.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    exit_section_(builder_, level_, marker_, PG_FETCH_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (cursor_direction? (FROM | IN)?)?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    // The direction and FROM/IN part is optional; its result is ignored.
    fetch_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // cursor_direction? (FROM | IN)?
  private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Both parts are optional and independent: for "FETCH c" neither consumes anything; for "FETCH
    // NEXT IN c" the direction takes NEXT and IN is consumed before the cursor reference; for
    // "FETCH FROM c" only FROM is consumed.
    result_ = fetch_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && fetch_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [cursor_direction]
  private static boolean fetch_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_0")) return false;
    // The direction is optional; its result is ignored.
    cursor_direction(builder_, level_ + 1);
    return true;
  }

  // [FROM | IN]
  private static boolean fetch_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_1")) return false;
    // FROM or IN is optional; its result is ignored.
    fetch_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM | IN
  private static boolean fetch_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FROM is tried before IN; they are distinct tokens.
    result_ = consumeToken(builder_, PG_FROM);
    if (!result_) result_ = consumeToken(builder_, PG_IN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FORCE NOT NULL column_list
  static boolean force_part_from(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "force_part_from")) return false;
    // Look-ahead on FORCE lets copy_options_prev's last alternative fail without opening a marker
    // when no FORCE clause is present.
    if (!nextTokenIs(builder_, PG_FORCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FORCE, NOT and NULL must all match in order; pin 0 means a partial match fails and this
    // section rewinds.
    result_ = consumeTokens(builder_, 0, PG_FORCE, PG_NOT, PG_NULL);
    // A column list is required after FORCE NOT NULL; there is no '*' form on the reading side.
    result_ = result_ && column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FORCE QUOTE ( column_list_as_ref_list | '*' )
  static boolean force_part_to(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "force_part_to")) return false;
    // Look-ahead on FORCE, as in force_part_from.
    if (!nextTokenIs(builder_, PG_FORCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FORCE and QUOTE must both match; pin 0 means a partial match fails and the section rewinds.
    result_ = consumeTokens(builder_, 0, PG_FORCE, PG_QUOTE);
    result_ = result_ && force_part_to_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list | '*'
  private static boolean force_part_to_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "force_part_to_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The column list is tried before '*', as in the FORCE_QUOTE option.
    result_ = column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_OP_MUL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TEXT | CSV | BINARY
  static boolean format_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TEXT, CSV and BINARY are distinct tokens; exactly one is consumed.
    result_ = consumeToken(builder_, PG_TEXT);
    if (!result_) result_ = consumeToken(builder_, PG_CSV);
    if (!result_) result_ = consumeToken(builder_, PG_BINARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CONSTRAINTS (ALL | constraint_reference (',' constraint_reference)*) (DEFERRED | IMMEDIATE)?
  // | TRANSACTION (SNAPSHOT string | tx_mode_list)
  // | global_set_2
  static boolean global_set(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set")) return false;
    boolean result_ = false;
    // The CONSTRAINTS, TRANSACTION and SESSION CHARACTERISTICS forms start with different tokens;
    // if none matches, set_statement_1 goes on to the session authorization and parameter forms.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = global_set_0(builder_, level_ + 1);
    if (!result_) result_ = global_set_1(builder_, level_ + 1);
    if (!result_) result_ = global_set_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINTS (ALL | constraint_reference (',' constraint_reference)*) (DEFERRED | IMMEDIATE)?
  private static boolean global_set_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // For "CONSTRAINTS a, b DEFERRED": global_set_0_1 takes a and its loop takes ", b", then the
    // optional tail consumes DEFERRED.
    result_ = consumeToken(builder_, PG_CONSTRAINTS);
    result_ = result_ && global_set_0_1(builder_, level_ + 1);
    result_ = result_ && global_set_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | constraint_reference (',' constraint_reference)*
  private static boolean global_set_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ALL is tried before a list of constraint names.
    result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = global_set_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_reference (',' constraint_reference)*
  private static boolean global_set_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first constraint name is required; the comma-separated rest is optional.
    result_ = parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && global_set_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' constraint_reference)*
  private static boolean global_set_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1_1_1")) return false;
    // Repeats ", constraint" pairs; pos_ is refreshed after each success and
    // empty_element_parsed_guard_ stops a round that did not advance.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!global_set_0_1_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "global_set_0_1_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' constraint_reference
  private static boolean global_set_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A trailing comma without a constraint name rewinds just that pair, leaving the comma
    // unconsumed for the caller.
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DEFERRED | IMMEDIATE)?
  private static boolean global_set_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_2")) return false;
    // DEFERRED or IMMEDIATE is optional; its result is ignored.
    global_set_0_2_0(builder_, level_ + 1);
    return true;
  }

  // DEFERRED | IMMEDIATE
  private static boolean global_set_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // DEFERRED and IMMEDIATE are distinct single tokens.
    result_ = consumeToken(builder_, PG_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, PG_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRANSACTION (SNAPSHOT string | tx_mode_list)
  private static boolean global_set_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TRANSACTION must be followed by either SNAPSHOT and a string or a transaction mode list;
    // otherwise this form rewinds.
    result_ = consumeToken(builder_, PG_TRANSACTION);
    result_ = result_ && global_set_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SNAPSHOT string | tx_mode_list
  private static boolean global_set_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SNAPSHOT with its string is tried before a transaction mode list.
    result_ = global_set_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = tx_mode_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SNAPSHOT string
  private static boolean global_set_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SNAPSHOT requires a string literal; without one the pair rewinds and the mode list is tried
    // on SNAPSHOT instead.
    result_ = consumeToken(builder_, PG_SNAPSHOT);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /* ********************************************************** */
  // SESSION CHARACTERISTICS AS TRANSACTION tx_mode_list
  private static boolean global_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All four keywords are required in order; a "SET SESSION AUTHORIZATION ..." fails here at
    // CHARACTERISTICS and rewinds, so the later session forms still see SESSION.
    result_ = consumeTokens(builder_, 0, PG_SESSION, PG_CHARACTERISTICS, PG_AS, PG_TRANSACTION);
    // A transaction mode list is required after the four keywords.
    result_ = result_ && tx_mode_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LISTEN identifier
  public static boolean listen_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "listen_statement")) return false;
    if (!nextTokenIs(builder_, PG_LISTEN)) return false;
    boolean result_ = false;
    // Not pinned: LISTEN requires a channel identifier, and without one the statement rewinds.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LISTEN);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, PG_LISTEN_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOAD string
  public static boolean load_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_statement")) return false;
    if (!nextTokenIs(builder_, PG_LOAD)) return false;
    boolean result_ = false;
    // Not pinned: LOAD requires a string literal, and without one the statement rewinds.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LOAD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, PG_LOAD_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL | C | string_or_token
  static boolean language_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "language_spec")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The SQL and C keywords are checked before the general string_or_token, so those two are
    // recognised as their own keyword tokens.
    result_ = consumeToken(builder_, PG_SQL);
    if (!result_) result_ = consumeToken(builder_, PG_C);
    if (!result_) result_ = PgDdlParsing.string_or_token(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ACCESS ( SHARE | EXCLUSIVE )
  //                      | ROW ( SHARE | EXCLUSIVE )
  //                      | SHARE ( ROW EXCLUSIVE | UPDATE EXCLUSIVE )?
  //                      | EXCLUSIVE
  static boolean lock_mode(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode")) return false;
    boolean result_ = false;
    // For "SHARE ROW EXCLUSIVE": lock_mode_0 and lock_mode_1 fail on SHARE, lock_mode_2 takes
    // SHARE and its optional tail takes ROW EXCLUSIVE. Bare EXCLUSIVE is last, since no other form
    // starts with it.
    Marker marker_ = enter_section_(builder_);
    result_ = lock_mode_0(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_1(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACCESS ( SHARE | EXCLUSIVE )
  private static boolean lock_mode_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ACCESS must be followed by SHARE or EXCLUSIVE, otherwise ACCESS is rewound.
    result_ = consumeToken(builder_, PG_ACCESS);
    result_ = result_ && lock_mode_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_mode_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SHARE and EXCLUSIVE are distinct tokens.
    result_ = consumeToken(builder_, PG_SHARE);
    if (!result_) result_ = consumeToken(builder_, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROW ( SHARE | EXCLUSIVE )
  private static boolean lock_mode_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROW must be followed by SHARE or EXCLUSIVE, otherwise ROW is rewound.
    result_ = consumeToken(builder_, PG_ROW);
    result_ = result_ && lock_mode_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_mode_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SHARE and EXCLUSIVE are distinct tokens.
    result_ = consumeToken(builder_, PG_SHARE);
    if (!result_) result_ = consumeToken(builder_, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHARE ( ROW EXCLUSIVE | UPDATE EXCLUSIVE )?
  private static boolean lock_mode_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SHARE alone is a valid mode; the two-token tail is optional.
    result_ = consumeToken(builder_, PG_SHARE);
    result_ = result_ && lock_mode_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ROW EXCLUSIVE | UPDATE EXCLUSIVE )?
  private static boolean lock_mode_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_2_1")) return false;
    // The tail is optional, so "SHARE" by itself still matches.
    lock_mode_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ROW EXCLUSIVE | UPDATE EXCLUSIVE
  private static boolean lock_mode_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // parseTokens rewinds its own tokens when the pair does not match, so each pair starts from
    // the same token; for "SHARE UPDATE EXCLUSIVE" the ROW pair fails on UPDATE without consuming
    // anything and the UPDATE pair then matches.
    result_ = parseTokens(builder_, 0, PG_ROW, PG_EXCLUSIVE);
    if (!result_) result_ = parseTokens(builder_, 0, PG_UPDATE, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOCK TABLE? ONLY? table_ref_list (IN lock_mode MODE)? NOWAIT?
  public static boolean lock_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement")) return false;
    if (!nextTokenIs(builder_, PG_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    // Pins after the optional TABLE, which always succeeds, so LOCK alone pins; ONLY, the table
    // list, the IN ... MODE clause and NOWAIT are then tried in order.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LOCK);
    result_ = result_ && lock_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // lock_statement_2 always succeeds, so this report_error_ never fires.
    result_ = result_ && report_error_(builder_, lock_statement_2(builder_, level_ + 1));
    // table_ref_list is the only required part after LOCK; a missing list is reported but the mode
    // clause and NOWAIT are still attempted.
    result_ = pinned_ && report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && result_;
    // lock_statement_4 always succeeds, so this report_error_ never fires either.
    result_ = pinned_ && report_error_(builder_, lock_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && lock_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_LOCK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE?
  private static boolean lock_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_1")) return false;
    // TABLE is optional; "LOCK t" and "LOCK TABLE t" parse alike.
    consumeToken(builder_, PG_TABLE);
    return true;
  }

  // ONLY?
  private static boolean lock_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_2")) return false;
    // ONLY is optional; its result is ignored.
    consumeToken(builder_, PG_ONLY);
    return true;
  }

  // (IN lock_mode MODE)?
  private static boolean lock_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_4")) return false;
    // The IN ... MODE clause is optional; its result is ignored.
    lock_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // IN lock_mode MODE
  private static boolean lock_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IN, a lock mode and MODE must all match; otherwise the clause rewinds, e.g. "IN SHARE"
    // without MODE leaves IN for the caller.
    result_ = consumeToken(builder_, PG_IN);
    result_ = result_ && lock_mode(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_MODE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOWAIT?
  private static boolean lock_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_5")) return false;
    // NOWAIT is optional; its result is ignored.
    consumeToken(builder_, PG_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // MOVE (cursor_direction (FROM | IN)?)? cursor_reference
  public static boolean move_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement")) return false;
    if (!nextTokenIs(builder_, PG_MOVE)) return false;
    boolean result_ = false, pinned_ = false;
    // move_statement_1 always succeeds, so MOVE pins at once; unlike FETCH, FROM or IN is accepted
    // only after a direction.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_MOVE);
    result_ = result_ && move_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The cursor reference is required; its absence is reported inside PG_MOVE_STATEMENT.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, level_, marker_, PG_MOVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (cursor_direction (FROM | IN)?)?
  private static boolean move_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1")) return false;
    // The direction group is optional; its result is ignored.
    move_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // cursor_direction (FROM | IN)?
  private static boolean move_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A direction is required within this group, so "MOVE IN c" leaves IN unconsumed for the
    // cursor step, which then fails on it.
    result_ = cursor_direction(builder_, level_ + 1);
    result_ = result_ && move_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FROM | IN)?
  private static boolean move_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1")) return false;
    // FROM or IN after the direction is optional.
    move_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM | IN
  private static boolean move_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FROM and IN are distinct tokens.
    result_ = consumeToken(builder_, PG_FROM);
    if (!result_) result_ = consumeToken(builder_, PG_IN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOTIFY identifier (COMMA string)?
  public static boolean notify_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement")) return false;
    if (!nextTokenIs(builder_, PG_NOTIFY)) return false;
    boolean result_ = false, pinned_ = false;
    // Pins after the channel identifier; "NOTIFY" alone rewinds, but "NOTIFY chan," with no
    // payload returns true.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_NOTIFY);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // The payload pair is optional and rewinds if the comma is not followed by a string.
    result_ = result_ && notify_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_NOTIFY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA string)?
  private static boolean notify_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement_2")) return false;
    // The payload is optional; its result is ignored.
    notify_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA string
  private static boolean notify_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Comma and string must both match; otherwise the pair rewinds.
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TABLESPACE tablespace_reference
  //                 | COLUMN column_reference
  //                 | ... (object_ref_2 through object_ref_31, tried in order)
  static boolean object_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref")) return false;
    boolean result_ = false;
    // Thirty-two keyword-led forms tried in order; each rewinds on failure through its own
    // section, so forms that share a prefix, such as FOREIGN DATA WRAPPER and FOREIGN TABLE or the
    // four TEXT SEARCH kinds, are each tried from the same token. None is pinned, so an incomplete
    // form simply falls through to the next.
    Marker marker_ = enter_section_(builder_);
    result_ = object_ref_0(builder_, level_ + 1);
    if (!result_) result_ = object_ref_1(builder_, level_ + 1);
    if (!result_) result_ = object_ref_2(builder_, level_ + 1);
    if (!result_) result_ = object_ref_3(builder_, level_ + 1);
    if (!result_) result_ = object_ref_4(builder_, level_ + 1);
    if (!result_) result_ = object_ref_5(builder_, level_ + 1);
    if (!result_) result_ = object_ref_6(builder_, level_ + 1);
    if (!result_) result_ = object_ref_7(builder_, level_ + 1);
    if (!result_) result_ = object_ref_8(builder_, level_ + 1);
    if (!result_) result_ = object_ref_9(builder_, level_ + 1);
    if (!result_) result_ = object_ref_10(builder_, level_ + 1);
    if (!result_) result_ = object_ref_11(builder_, level_ + 1);
    if (!result_) result_ = object_ref_12(builder_, level_ + 1);
    if (!result_) result_ = object_ref_13(builder_, level_ + 1);
    if (!result_) result_ = object_ref_14(builder_, level_ + 1);
    if (!result_) result_ = object_ref_15(builder_, level_ + 1);
    if (!result_) result_ = object_ref_16(builder_, level_ + 1);
    if (!result_) result_ = object_ref_17(builder_, level_ + 1);
    if (!result_) result_ = object_ref_18(builder_, level_ + 1);
    if (!result_) result_ = object_ref_19(builder_, level_ + 1);
    if (!result_) result_ = object_ref_20(builder_, level_ + 1);
    if (!result_) result_ = object_ref_21(builder_, level_ + 1);
    if (!result_) result_ = object_ref_22(builder_, level_ + 1);
    if (!result_) result_ = object_ref_23(builder_, level_ + 1);
    if (!result_) result_ = object_ref_24(builder_, level_ + 1);
    if (!result_) result_ = object_ref_25(builder_, level_ + 1);
    if (!result_) result_ = object_ref_26(builder_, level_ + 1);
    if (!result_) result_ = object_ref_27(builder_, level_ + 1);
    if (!result_) result_ = object_ref_28(builder_, level_ + 1);
    if (!result_) result_ = object_ref_29(builder_, level_ + 1);
    if (!result_) result_ = object_ref_30(builder_, level_ + 1);
    if (!result_) result_ = object_ref_31(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean object_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TABLESPACE followed by a tablespace reference.
    result_ = consumeToken(builder_, PG_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN column_reference
  private static boolean object_ref_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // COLUMN followed by a column reference; the reference rule decides how a qualified name such
    // as t.c is split.
    result_ = consumeToken(builder_, PG_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PG_AGGREGATE aggregate_ref paren_type_element_list
  private static boolean object_ref_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // An aggregate needs both its name and a parenthesised type list; without the list the form
    // rewinds.
    r = consumeToken(b, PG_AGGREGATE);
    r = r && aggregate_ref(b, l + 1);
    r = r && paren_type_element_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_CAST PG_LEFT_PAREN type_element PG_AS type_element PG_RIGHT_PAREN
  private static boolean object_ref_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // For "CAST (int AS text)" each of the six pieces must match in order; any gap rewinds the
    // whole form.
    r = consumeToken(b, PG_CAST);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_AS);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_COLLATION collation_ref
  private static boolean object_ref_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // COLLATION followed by the shared collation_ref rule.
    r = consumeToken(b, PG_COLLATION);
    r = r && collation_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_CONSTRAINT constraint_reference PG_ON table_reference
  private static boolean object_ref_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A constraint is identified together with its table: CONSTRAINT name ON table.
    r = consumeToken(b, PG_CONSTRAINT);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    r = r && consumeToken(b, PG_ON);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_CONVERSION conversion_reference
  private static boolean object_ref_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // CONVERSION followed by a reference of the PG_CONVERSATION_REFERENCE type.
    r = consumeToken(b, PG_CONVERSION);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_DATABASE catalog_reference
  private static boolean object_ref_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DATABASE is represented by a catalog reference.
    r = consumeToken(b, PG_DATABASE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_DOMAIN domain_reference
  private static boolean object_ref_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DOMAIN followed by a domain reference.
    r = consumeToken(b, PG_DOMAIN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_EXTENSION extension_reference
  private static boolean object_ref_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_9")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // EXTENSION followed by an extension reference.
    r = consumeToken(b, PG_EXTENSION);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FOREIGN PG_DATA PG_WRAPPER foreign_data_wrapper_reference
  private static boolean object_ref_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_10")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // All three keywords are required; for "FOREIGN TABLE t" this form fails at TABLE and rewinds,
    // letting object_ref_11 try from FOREIGN.
    r = consumeTokens(b, 0, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FOREIGN PG_TABLE table_reference
  private static boolean object_ref_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_11")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // FOREIGN TABLE followed by an ordinary table reference.
    r = consumeTokens(b, 0, PG_FOREIGN, PG_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FUNCTION function_reference parameter_list
  private static boolean object_ref_12(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_12")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_FUNCTION);
    // A function is identified by its name plus a parameter list parsed by
    // PgPlParsing.parameter_list.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    r = r && parameter_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_INDEX index_reference
  private static boolean object_ref_13(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_13")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // INDEX followed by an index reference.
    r = consumeToken(b, PG_INDEX);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_LARGE PG_OBJECT number
  private static boolean object_ref_14(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_14")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // LARGE OBJECT is identified by a number rather than a name.
    r = consumeTokens(b, 0, PG_LARGE, PG_OBJECT);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_OPERATOR operator_reference PG_LEFT_PAREN type_element PG_COMMA type_element PG_RIGHT_PAREN
  private static boolean object_ref_15(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_15")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // An operator needs its reference and a parenthesised pair of operand types separated by a
    // comma; any missing piece rewinds the form.
    r = consumeToken(b, PG_OPERATOR);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_COMMA);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_OPERATOR PG_CLASS operator_class_reference PG_USING index_method
  private static boolean object_ref_16(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_16")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // OPERATOR CLASS name USING index_method; this form is reached after object_ref_15 has
    // rewound.
    r = consumeTokens(b, 0, PG_OPERATOR, PG_CLASS);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    r = r && consumeToken(b, PG_USING);
    r = r && index_method(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_OPERATOR PG_FAMILY operator_family_reference PG_USING index_method
  private static boolean object_ref_17(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_17")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // OPERATOR FAMILY name USING index_method, the last of the three OPERATOR forms.
    r = consumeTokens(b, 0, PG_OPERATOR, PG_FAMILY);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    r = r && consumeToken(b, PG_USING);
    r = r && index_method(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (PG_PROCEDURAL)? PG_LANGUAGE language_reference
  private static boolean object_ref_18(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_18")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // PROCEDURAL is optional, so both "LANGUAGE x" and "PROCEDURAL LANGUAGE x" match here.
    r = object_ref_18_0(b, l + 1);
    r = r && consumeToken(b, PG_LANGUAGE);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (PG_PROCEDURAL)?
  private static boolean object_ref_18_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_18_0")) return false;
    consumeToken(b, PG_PROCEDURAL);
    return true;
  }

  /* ********************************************************** */
  // PG_ROLE role_reference
  private static boolean object_ref_19(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_19")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ROLE followed by a role reference.
    r = consumeToken(b, PG_ROLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_RULE rule_reference PG_ON table_reference
  private static boolean object_ref_20(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_20")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A rule is identified together with its table: RULE name ON table.
    r = consumeToken(b, PG_RULE);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    r = r && consumeToken(b, PG_ON);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_SCHEMA schema_reference
  private static boolean object_ref_21(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_21")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SCHEMA followed by a schema reference.
    r = consumeToken(b, PG_SCHEMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_SEQUENCE sequence_reference
  private static boolean object_ref_22(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_22")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SEQUENCE followed by a sequence reference.
    r = consumeToken(b, PG_SEQUENCE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_SERVER server_reference
  private static boolean object_ref_23(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_23")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SERVER followed by a server reference.
    r = consumeToken(b, PG_SERVER);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TABLE table_reference
  private static boolean object_ref_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_24")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // TABLE followed by a table reference; FOREIGN TABLE was already tried earlier in the chain.
    r = consumeToken(b, PG_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TEXT PG_SEARCH PG_CONFIGURATION text_search_configuration_reference
  private static boolean object_ref_25(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_25")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // First of four TEXT SEARCH forms; a failure at the third keyword rewinds all three tokens.
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TEXT PG_SEARCH PG_DICTIONARY text_search_dictionary_reference
  private static boolean object_ref_26(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_26")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // TEXT SEARCH DICTIONARY, tried after CONFIGURATION has rewound.
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TEXT PG_SEARCH PG_PARSER text_search_parser_reference
  private static boolean object_ref_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_27")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // TEXT SEARCH PARSER, tried after DICTIONARY has rewound.
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_PARSER);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Last TEXT SEARCH form: TEXT SEARCH TEMPLATE followed by a template reference; all three
   * keywords must match or the form rewinds.
   */
  private static boolean object_ref_28(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_28")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * A trigger is identified together with its table: TRIGGER name ON table, all four parts
   * required.
   */
  private static boolean object_ref_29(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_29")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TRIGGER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    r = r && consumeToken(b, PG_ON);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * TYPE followed by a type reference.
   */
  private static boolean object_ref_30(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_30")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TYPE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * VIEW followed by the shared view_ref rule; the final alternative of object_ref.
   */
  private static boolean object_ref_31(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_31")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_VIEW);
    r = r && PgGeneratedParser.view_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // commit_statement | rollback_to_savepoint_statement | rollback_prepared_statement | rollback_statement
  //     | set_statement | reset_statement | comment_statement | abort_statement | analyze_statement | begin_statement
  //     | checkpoint_statement | close_statement | cluster_statement
  //     | copy_statement | deallocate_statement | declare_cursor_statement | discard_statement | do_statement
  //     | execute_statement | end_statement | explain_statement | fetch_statement | insert_statement
  //     | listen_statement | load_statement | lock_statement
  //     | move_statement | notify_statement | prepare_transaction_statement | create_prepared_statement | reassign_owned_statement | refresh_materialized_view_statement | reindex_statement | release_savepoint_statement | create_savepoint_statement | security_label_statement
  //     | show_statement | start_transaction_statement | unlisten_statement | vacuum_statement
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    // The _COLLAPSE_ modifier lets exit_section_ drop the PG_OTHER_STATEMENT layer when it would
    // only wrap a statement node spanning the same text; the "<other statement>" frame name is
    // used in error messages.
    Marker m = enter_section_(b, l, _COLLAPSE_, "<other statement>");
    r = commit_statement(b, l + 1);
    // The ROLLBACK forms are ordered from most to least specific: rollback_to_savepoint_statement
    // pins only after TO and rollback_prepared_statement only after ROLLBACK PREPARED, so both
    // rewind cleanly when their keyword is missing, and rollback_statement, tried last, would
    // otherwise claim every ROLLBACK and leave TO or PREPARED unconsumed.
    if (!r) r = rollback_to_savepoint_statement(b, l + 1);
    if (!r) r = rollback_prepared_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    // set_statement pins on SET, so any SET, complete or not, ends the chain here.
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = reset_statement(b, l + 1);
    if (!r) r = comment_statement(b, l + 1);
    if (!r) r = abort_statement(b, l + 1);
    if (!r) r = analyze_statement(b, l + 1);
    if (!r) r = begin_statement(b, l + 1);
    if (!r) r = checkpoint_statement(b, l + 1);
    if (!r) r = close_statement(b, l + 1);
    if (!r) r = cluster_statement(b, l + 1);
    // copy_statement pins on COPY, so a malformed COPY still stops the chain with errors inside
    // its own node.
    if (!r) r = copy_statement(b, l + 1);
    if (!r) r = deallocate_statement(b, l + 1);
    if (!r) r = declare_cursor_statement(b, l + 1);
    if (!r) r = discard_statement(b, l + 1);
    if (!r) r = do_statement(b, l + 1);
    if (!r) r = execute_statement(b, l + 1);
    if (!r) r = end_statement(b, l + 1);
    // explain_statement pins on EXPLAIN, so the statement after it is parsed as its target and not
    // tried again as a separate alternative.
    if (!r) r = explain_statement(b, l + 1);
    if (!r) r = fetch_statement(b, l + 1);
    if (!r) r = PgDmlParsing.insert_statement(b, l + 1);
    if (!r) r = listen_statement(b, l + 1);
    if (!r) r = load_statement(b, l + 1);
    if (!r) r = lock_statement(b, l + 1);
    if (!r) r = move_statement(b, l + 1);
    if (!r) r = notify_statement(b, l + 1);
    // prepare_transaction_statement is tried before create_prepared_statement; it rewinds unless
    // PREPARE is followed by TRANSACTION, leaving every other PREPARE to
    // create_prepared_statement.
    if (!r) r = prepare_transaction_statement(b, l + 1);
    if (!r) r = create_prepared_statement(b, l + 1);
    if (!r) r = reassign_owned_statement(b, l + 1);
    if (!r) r = refresh_materialized_view_statement(b, l + 1);
    if (!r) r = reindex_statement(b, l + 1);
    if (!r) r = release_savepoint_statement(b, l + 1);
    if (!r) r = create_savepoint_statement(b, l + 1);
    if (!r) r = security_label_statement(b, l + 1);
    if (!r) r = show_statement(b, l + 1);
    if (!r) r = start_transaction_statement(b, l + 1);
    if (!r) r = unlisten_statement(b, l + 1);
    if (!r) r = vacuum_statement(b, l + 1);
    // pinned is false, so when no statement rule matches the section rewinds and other_statement
    // returns false to its caller.
    exit_section_(b, l, m, PG_OTHER_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | values_expression
  static boolean prepare_end_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "prepare_end_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SELECT, INSERT, UPDATE, DELETE and VALUES are tried in that order; the first that succeeds
    // supplies the prepared body.
    r = PgDmlParsing.select_statement(b, l + 1);
    if (!r) r = PgDmlParsing.insert_statement(b, l + 1);
    if (!r) r = PgDmlParsing.update_statement(b, l + 1);
    if (!r) r = PgDmlParsing.delete_statement(b, l + 1);
    if (!r) r = PgDmlParsing.values_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PREPARE TRANSACTION (string_or_number)
  public static boolean prepare_transaction_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "prepare_transaction_statement")) return false;
    if (!nextTokenIs(b, PG_PREPARE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Both PREPARE and TRANSACTION must match before pinned_ becomes true, so "PREPARE p AS ..."
    // rewinds here and is left for create_prepared_statement.
    r = consumeTokens(b, 2, PG_PREPARE, PG_TRANSACTION);
    p = r; // pin = 2
    // The transaction id may be a string or a number; a missing id is reported because the rule is
    // pinned.
    r = r && string_or_number(b, l + 1);
    exit_section_(b, l, m, PG_PREPARE_TRANSACTION_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REASSIGN OWNED BY role_ref_list TO role_ref
  public static boolean reassign_owned_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reassign_owned_statement")) return false;
    if (!nextTokenIs(b, PG_REASSIGN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // REASSIGN OWNED BY forms the prefix; pinned_ copies consumeTokens' result with pin 2.
    r = consumeTokens(b, 2, PG_REASSIGN, PG_OWNED, PG_BY);
    p = r; // pin = 2
    // The role list is reported if missing, and TO plus the target role are still attempted
    // afterwards.
    r = r && report_error_(b, PgDdlParsing.role_ref_list(b, l + 1));
    r = p && report_error_(b, consumeToken(b, PG_TO)) && r;
    // The final role reference is required; its failure is folded into r and reported by
    // exit_section_.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && r;
    exit_section_(b, l, m, PG_REASSIGN_OWNED_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REFRESH MATERIALIZED VIEW view_ref (WITH [NO] DATA)?
  public static boolean refresh_materialized_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement")) return false;
    if (!nextTokenIs(b, PG_REFRESH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // consumeTokens receives pin 1 for the three-keyword prefix and pinned_ copies whatever it
    // reports; the view reference is then reported if missing.
    r = consumeTokens(b, 1, PG_REFRESH, PG_MATERIALIZED, PG_VIEW);
    p = r; // pin = 1
    r = r && report_error_(b, PgGeneratedParser.view_ref(b, l + 1));
    // The WITH [NO] DATA tail is optional and never fails.
    r = p && refresh_materialized_view_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, PG_REFRESH_MATERIALIZED_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // (WITH [NO] DATA)?
  private static boolean refresh_materialized_view_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement_4")) return false;
    // The tail's result is ignored.
    refresh_materialized_view_statement_4_0(b, l + 1);
    return true;
  }

  // WITH [NO] DATA
  private static boolean refresh_materialized_view_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // For "WITH NO DATA", NO is consumed by the optional step; for "WITH DATA" it is skipped; WITH
    // without DATA rewinds the tail.
    r = consumeToken(b, PG_WITH);
    r = r && refresh_materialized_view_statement_4_0_1(b, l + 1);
    r = r && consumeToken(b, PG_DATA);
    exit_section_(b, m, null, r);
    return r;
  }

  // [NO]
  private static boolean refresh_materialized_view_statement_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement_4_0_1")) return false;
    // NO is optional; its result is ignored.
    consumeToken(b, PG_NO);
    return true;
  }

  /* ********************************************************** */
  // REINDEX (INDEX index_reference | TABLE table_reference | DATABASE catalog_ref | SYSTEM catalog_ref) (FORCE)?
  public static boolean reindex_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement")) return false;
    if (!nextTokenIs(b, PG_REINDEX)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Here the pin follows the required target, so REINDEX with an unrecognised target rewinds
    // entirely; once INDEX, TABLE, DATABASE or SYSTEM and its name have matched, the optional
    // FORCE cannot fail.
    r = consumeToken(b, PG_REINDEX);
    r = r && reindex_statement_1(b, l + 1);
    p = r; // pin = 2
    r = r && reindex_statement_2(b, l + 1);
    exit_section_(b, l, m, PG_REINDEX_STATEMENT, r, p, null);
    return r || p;
  }

  // INDEX index_reference | TABLE table_reference | DATABASE catalog_ref | SYSTEM catalog_ref
  private static boolean reindex_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The four target forms start with distinct keywords and each rewinds on failure.
    r = reindex_statement_1_0(b, l + 1);
    if (!r) r = reindex_statement_1_1(b, l + 1);
    if (!r) r = reindex_statement_1_2(b, l + 1);
    if (!r) r = reindex_statement_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INDEX index_reference
  private static boolean reindex_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // INDEX followed by an index reference.
    r = consumeToken(b, PG_INDEX);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE table_reference
  private static boolean reindex_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // TABLE followed by a table reference.
    r = consumeToken(b, PG_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DATABASE catalog_ref
  private static boolean reindex_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DATABASE is represented by a catalog reference.
    r = consumeToken(b, PG_DATABASE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // SYSTEM catalog_ref
  private static boolean reindex_statement_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SYSTEM also takes a catalog reference, the same node type as DATABASE.
    r = consumeToken(b, PG_SYSTEM);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FORCE)?
  private static boolean reindex_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_2")) return false;
    // FORCE is optional; its result is ignored.
    consumeToken(b, PG_FORCE);
    return true;
  }

  /* ********************************************************** */
  // RELEASE SAVEPOINT? savepoint_reference
  public static boolean release_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement")) return false;
    if (!nextTokenIs(b, PG_RELEASE)) return false;
    boolean r = false, p = false;
    // Pins after the optional SAVEPOINT, which always succeeds, so RELEASE alone pins and a
    // missing savepoint name is reported.
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_RELEASE);
    r = r && release_savepoint_statement_1(b, l + 1);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(b, l, m, PG_RELEASE_SAVEPOINT_STATEMENT, r, p, null);
    return r || p;
  }

  // SAVEPOINT?
  private static boolean release_savepoint_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement_1")) return false;
    // SAVEPOINT is optional; "RELEASE s" and "RELEASE SAVEPOINT s" both reach the name.
    consumeToken(b, PG_SAVEPOINT);
    return true;
  }

  /* ********************************************************** */
  // RESET (SESSION AUTHORIZATION | configuration_parameter | ALL)
  public static boolean reset_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement")) return false;
    if (!nextTokenIs(b, PG_RESET)) return false;
    boolean r = false;
    // Not pinned: RESET with nothing recognisable after it rewinds.
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_RESET);
    r = r && reset_statement_1(b, l + 1);
    exit_section_(b, m, PG_RESET_STATEMENT, r);
    return r;
  }

  // SESSION AUTHORIZATION | configuration_parameter | ALL
  private static boolean reset_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // parseTokens is used so that a SESSION not followed by AUTHORIZATION is rewound before
    // configuration_parameter is tried on the same token.
    r = parseTokens(b, 0, PG_SESSION, PG_AUTHORIZATION);
    if (!r) r = configuration_parameter(b, l + 1);
    // ALL is tried last, after the parameter forms.
    if (!r) r = consumeToken(b, PG_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROLLBACK PREPARED (number | string)
  public static boolean rollback_prepared_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_prepared_statement")) return false;
    if (!nextTokenIs(builder_, PG_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // ROLLBACK and PREPARED must both match before pinning, so a plain ROLLBACK rewinds here and
    // falls through to rollback_statement.
    result_ = consumeTokens(builder_, 2, PG_ROLLBACK, PG_PREPARED);
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_prepared_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_ROLLBACK_PREPARED_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The transaction id: a number is tried before a string; the id is required, and its absence is
   * reported because the caller is already pinned.
   */
  private static boolean rollback_prepared_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_prepared_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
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
    // Not pinned, so by the time other_statement reaches this rule after the TO and PREPARED forms
    // have rewound, ROLLBACK with optional WORK or TRANSACTION is all it needs.
    result_ = consumeToken(builder_, PG_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, PG_ROLLBACK_STATEMENT, result_);
    return result_;
  }

  /**
   * Optional WORK or TRANSACTION after ROLLBACK; always returns true.
   */
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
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
    // The pin is placed only after TO, so "ROLLBACK" or "ROLLBACK WORK" without TO rewinds and is
    // left for rollback_statement; "ROLLBACK TO SAVEPOINT s" and "ROLLBACK TO s" both match.
    result_ = consumeToken(builder_, PG_ROLLBACK);
    result_ = result_ && rollback_to_savepoint_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_TO);
    pinned_ = result_; // pin = 3
    // rollback_to_savepoint_statement_3 always succeeds, so this report_error_ never fires.
    result_ = result_ && report_error_(builder_, rollback_to_savepoint_statement_3(builder_, level_ + 1));
    // The savepoint reference is required after TO; its absence is reported inside the node.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, PG_ROLLBACK_TO_SAVEPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional WORK or TRANSACTION between ROLLBACK and TO; always returns true.
   */
  private static boolean rollback_to_savepoint_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_to_savepoint_statement_1")) return false;
    work_or_tx(builder_, level_ + 1);
    return true;
  }

  /**
   * SAVEPOINT is optional after TO; always returns true.
   */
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
    // consumeTokens receives pin 1 for SECURITY LABEL and pinned_ copies its result; every later
    // step then runs even if an earlier one failed.
    result_ = consumeTokens(builder_, 1, PG_SECURITY, PG_LABEL);
    pinned_ = result_; // pin = 1
    // security_label_statement_2 always succeeds, so this report_error_ never fires.
    result_ = result_ && report_error_(builder_, security_label_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_ON)) && result_;
    // The target is reported if missing, and IS plus the label string are still attempted.
    result_ = pinned_ && report_error_(builder_, security_label_target(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_IS)) && result_;
    // The label itself must be a string literal.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_SECURITY_LABEL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional FOR provider clause; always returns true, so the caller's report_error_ on it never
   * triggers.
   */
  private static boolean security_label_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_statement_2")) return false;
    security_label_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR provider
  private static boolean security_label_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_statement_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on FOR: a missing provider name is reported but the clause still counts as present.
    result_ = consumeToken(builder_, PG_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // first matching alternative of security_label_target_0 .. security_label_target_15
  static boolean security_label_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target")) return false;
    boolean result_ = false;
    // Each alternative pins on its leading keyword, so the first keyword that matches decides the
    // target kind: after TABLE, for example, no later alternative is tried even if the name is
    // missing, and the error is reported there.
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
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE object_name
  private static boolean security_label_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // TABLE pins and requires a table reference.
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
    // COLUMN pins and hands the rest to collation_ref.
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
    // AGGREGATE pins; the name, '(', the identifier list and ')' are then each required, and each
    // missing piece is reported while the following ones are still tried.
    result_ = consumeToken(builder_, PG_AGGREGATE);
    pinned_ = result_; // pin = 1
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
    // DATABASE pins and requires a catalog reference.
    result_ = consumeToken(builder_, PG_DATABASE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DOMAIN object_name
  private static boolean security_label_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // DOMAIN pins and requires a domain reference.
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
    // FOREIGN TABLE is consumed with pin 1; the name is taken as a plain identifier rather than a
    // table reference.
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
    // FUNCTION pins; name, '(', the optional argument part and ')' follow, in the same
    // error-collecting pattern as AGGREGATE.
    result_ = consumeToken(builder_, PG_FUNCTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, security_label_target_6_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The argument part inside the parentheses is optional; its result is ignored.
   */
  private static boolean security_label_target_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_6_3")) return false;
    security_label_target_6_3_0(builder_, level_ + 1);
    return true;
  }

  // [ argmode ] identifier_token_list
  private static boolean security_label_target_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_6_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // security_label_target_6_3_0_0 always succeeds, so this section pins at once and
    // identifier_token_list is then expected.
    result_ = security_label_target_6_3_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgDdlParsing.identifier_token_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * argmode is optional; its outcome is discarded.
   */
  private static boolean security_label_target_6_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_6_3_0_0")) return false;
    PgDdlParsing.argmode(builder_, level_ + 1);
    return true;
  }

  // LARGE OBJECT large_object_id
  private static boolean security_label_target_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_target_7")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // LARGE OBJECT pins; the object is taken as an identifier here, unlike object_ref_14, which
    // expects a number.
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
    // LANGUAGE pins and takes the language name as an identifier.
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
    // PROCEDURAL LANGUAGE pins and takes the language name as an identifier; LANGUAGE alone was
    // handled by the previous alternative.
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
    // ROLE pins and requires a role reference.
    result_ = consumeToken(builder_, PG_ROLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // SCHEMA schema_ref
  private static boolean security_label_target_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // SCHEMA pins and requires a schema reference.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SCHEMA);
    pinned_ = result_; // pin = SCHEMA
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SEQUENCE sequence_ref
  private static boolean security_label_target_12(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // SEQUENCE pins and requires a sequence reference.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SEQUENCE);
    pinned_ = result_; // pin = SEQUENCE
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLESPACE table_ref
  private static boolean security_label_target_13(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // TABLESPACE pins and is followed by a reference built with the SQL_TABLE_REFERENCE type.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLESPACE);
    pinned_ = result_; // pin = TABLESPACE
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TYPE type_ref
  private static boolean security_label_target_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // TYPE pins and requires a type reference.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPE);
    pinned_ = result_; // pin = TYPE
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VIEW view_ref
  private static boolean security_label_target_15(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "security_label_target_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // VIEW pins and hands the name to the shared view_ref rule.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VIEW);
    pinned_ = result_; // pin = VIEW
    result_ = result_ && PgGeneratedParser.view_ref(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // session_authorization_instruction  : SESSION AUTHORIZATION (DEFAULT | user_ref)
  static boolean session_authorization_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "session_authorization_instruction")) return false;
    // Reached both directly from set_statement_1_1 and as the last alternative of set_instruction,
    // so "SET SESSION AUTHORIZATION x" and "SET LOCAL SESSION AUTHORIZATION x" both parse.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SESSION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // SESSION and AUTHORIZATION must both match with pin 0; a partial match rewinds.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_SESSION, PgTypes.PG_AUTHORIZATION);
    result_ = result_ && session_authorization_instruction_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT | user_ref
  private static boolean session_authorization_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "session_authorization_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT is checked before a user reference.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_or_local  : SESSION | LOCAL
  static boolean session_or_local(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "session_or_local")) return false;
    // The multi-token look-ahead rejects anything other than SESSION or LOCAL before a marker is
    // opened.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_LOCAL, PgTypes.PG_SESSION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // SESSION and LOCAL are distinct tokens, so their order does not change the outcome.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SESSION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCAL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_instruction  : configuration_parameter TO_OR_EQ (literal | IDENTIFIER (',' IDENTIFIER)*) | TIME ZONE (TIMEZONE | LOCAL | DEFAULT) | ROLE (NONE | roleref) | session_authorization_instruction
  static boolean set_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The parameter assignment form is tried first, then TIME ZONE, then ROLE, and finally SESSION
    // AUTHORIZATION; each rewinds on failure so the next starts at the same token.
    result_ = set_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = set_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = set_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = session_authorization_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // configuration_parameter TO_OR_EQ (literal | IDENTIFIER (',' IDENTIFIER)*)
  private static boolean set_instruction_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // For "search_path TO a, b": configuration_parameter takes the name, to_or_eq takes TO, then
    // parseLiteral fails on a and the identifier list takes a, b.
    result_ = configuration_parameter(builder_, level_ + 1);
    result_ = result_ && PgDdlParsing.to_or_eq(builder_, level_ + 1);
    result_ = result_ && set_instruction_0_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // literal | IDENTIFIER (',' IDENTIFIER)*
  private static boolean set_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A literal value is tried before a comma-separated identifier list.
    result_ = PgGeneratedParserUtil.parseLiteral(builder_, level_ + 1);
    if (!result_) result_ = set_instruction_0_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER (',' IDENTIFIER)*
  private static boolean set_instruction_0_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The first identifier is required; the comma-separated rest is optional.
    result_ = PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && set_instruction_0_2_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' IDENTIFIER)*
  private static boolean set_instruction_0_2_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2_1_1")) return false;
    // Repeats ", identifier" pairs; pos_ is refreshed after each success and
    // empty_element_parsed_guard_ stops a round that did not advance.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_instruction_0_2_1_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_instruction_0_2_1_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' IDENTIFIER
  private static boolean set_instruction_0_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_0_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A trailing comma without an identifier rewinds just that pair.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME ZONE (TIMEZONE | LOCAL | DEFAULT)
  private static boolean set_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // TIME and ZONE must both match with pin 0; a partial match rewinds.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TIME, PgTypes.PG_ZONE);
    result_ = result_ && set_instruction_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIMEZONE | LOCAL | DEFAULT
  private static boolean set_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The time zone value may be PG_TIMEZONE, LOCAL or DEFAULT.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TIMEZONE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCAL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE (NONE | roleref)
  private static boolean set_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ROLE must be followed by NONE or a role reference, otherwise ROLE is rewound and
    // set_instruction moves on.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ROLE);
    result_ = result_ && set_instruction_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | roleref
  private static boolean set_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // NONE is checked before a role reference.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NONE);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_statement  : SET (global_set | session_authorization_instruction | session_or_local? set_instruction)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // SET pins at once, so every SET produces a PG_SET_STATEMENT node, with errors for whatever
    // part is missing.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    pinned_ = result_; // pin = SET
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (global_set | session_authorization_instruction | session_or_local? set_instruction)
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // global_set is tried first because its forms start with specific keywords; otherwise the
    // session authorization and parameter forms are tried.
    result_ = global_set(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_authorization_instruction | session_or_local? set_instruction
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // SESSION AUTHORIZATION is tried before the optional SESSION/LOCAL prefix, so SESSION is not
    // consumed as a scope keyword in that case.
    result_ = session_authorization_instruction(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_or_local? set_instruction
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The optional SESSION or LOCAL is consumed first; the instruction after it is required.
    result_ = set_statement_1_1_1_0(builder_, level_ + 1);
    result_ = result_ && set_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // session_or_local?
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    // The scope keyword is optional; its result is ignored.
    session_or_local(builder_, level_ + 1);
    return true;
  }

  // show_parameter  : configuration_parameter | SERVER_VERSION | SERVER_ENCODING | LC_COLLATE | LC_CTYPE | IS_SUPERUSER
  static boolean show_parameter(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "show_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A configuration parameter is tried before the fixed server-information keywords.
    result_ = configuration_parameter(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERVER_VERSION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERVER_ENCODING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LC_COLLATE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LC_CTYPE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IS_SUPERUSER);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // show_statement  : SHOW (ALL | show_parameter)
  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SHOW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // SHOW pins at once; a missing parameter is reported inside PG_SHOW_STATEMENT.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SHOW);
    pinned_ = result_; // pin = SHOW
    result_ = result_ && show_statement_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_SHOW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | show_parameter
  private static boolean show_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is checked before a parameter name.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = show_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // start_transaction_statement  : START TRANSACTION tx_mode_list?
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_START)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // START and TRANSACTION must both match before pinning, so START followed by anything else
    // rewinds.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_START, PgTypes.PG_TRANSACTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && start_transaction_statement_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_START_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // tx_mode_list?
  private static boolean start_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2")) return false;
    // The mode list is optional; "START TRANSACTION" alone is complete.
    tx_mode_list(builder_, level_ + 1);
    return true;
  }

  // string_or_number  : STRING | NUMBER
  static boolean string_or_number(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "string_or_number")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A string literal is tried before a number.
    result_ = PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_copy_target  : table_copy_target_0 table_opt_column_list table_copy_target_2
  static boolean table_copy_target(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_copy_target")) return false;
    boolean result_ = false;
    // An optional BINARY prefix, the table with an optional column list, then an optional WITH
    // OIDS suffix; only the middle part is required.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = table_copy_target_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    result_ = result_ && table_copy_target_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional BINARY prefix; its result is ignored.
   */
  private static boolean table_copy_target_0(final PsiBuilder builder,
                                             int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_0")) return false;
    table_copy_target_0_0(builder, level + 1);
    return true;
  }

  /**
   * Consumes BINARY and then calls setOn for the "OLD" key; if either step fails the section
   * rewinds BINARY. The key set here is what copy_with_options_0_0 later consults through
   * clearIfOn.
   */
  private static boolean table_copy_target_0_0(final PsiBuilder builder,
                                               int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_BINARY);
    r = r && setOn(builder, level + 1, "OLD");
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * Optional WITH OIDS suffix; its result is ignored.
   */
  private static boolean table_copy_target_2(final PsiBuilder builder,
                                             int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_2")) return false;
    table_copy_target_2_0(builder, level + 1);
    return true;
  }

  /**
   * WITH and OIDS must both match with pin 0, then the "OLD" key is checked or set; any failure
   * rewinds both keywords.
   */
  private static boolean table_copy_target_2_0(final PsiBuilder builder,
                                               int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeTokens(builder, 0, PG_WITH, PG_OIDS);
    r = r && table_copy_target_2_0_2(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * isOn is asked first and setOn only when isOn does not succeed, so the pair succeeds when the
   * key was already on, as after a BINARY prefix, or when setOn succeeds in turning it on.
   */
  private static boolean table_copy_target_2_0_2(final PsiBuilder builder,
                                                 int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_2_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = isOn(builder, level + 1, "OLD");
    if (!r) r = setOn(builder, level + 1, "OLD");
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * Four forms in order: ISOLATION LEVEL ..., READ WRITE, READ ONLY and [NOT] DEFERRABLE. READ
   * WRITE and READ ONLY go through parseTokens, which rewinds READ when the second token differs,
   * so for "READ ONLY" the first pair fails without consuming anything and the second matches from
   * READ.
   */
  static boolean transaction_mode(final PsiBuilder builder,
                                  int level) {
    if (!recursion_guard_(builder, level, "transaction_mode")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = transaction_mode_0(builder, level + 1);
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_WRITE);
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_ONLY);
    if (!r) r = transaction_mode_3(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * ISOLATION LEVEL followed by one of the four level names.
   */
  private static boolean transaction_mode_0(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // ISOLATION and LEVEL must both match with pin 0; a partial match rewinds.
    r = consumeTokens(builder, 0, PG_ISOLATION, PG_LEVEL);
    r = r && transaction_mode_0_2(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * SERIALIZABLE is a single token; REPEATABLE READ, READ COMMITTED and READ UNCOMMITTED use
   * parseTokens so that each READ-led pair starts from the same token, e.g. "READ UNCOMMITTED"
   * fails the COMMITTED pair cleanly before matching.
   */
  private static boolean transaction_mode_0_2(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_SERIALIZABLE);
    if (!r) r = parseTokens(builder, 0, PG_REPEATABLE, PG_READ);
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_COMMITTED);
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_UNCOMMITTED);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * [NOT] DEFERRABLE: the optional NOT is consumed first, then DEFERRABLE is required; without it
   * the section rewinds NOT too.
   */
  private static boolean transaction_mode_3(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_3")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = transaction_mode_3_0(builder, level + 1);
    r = r && consumeToken(builder, PG_DEFERRABLE);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * NOT is optional; its result is ignored.
   */
  private static boolean transaction_mode_3_0(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_3_0")) return false;
    consumeToken(builder, PG_NOT);
    return true;
  }

  /**
   * One or more transaction modes, separated by commas or by nothing. The first mode pins the
   * list, so once it matches the list returns true; if it does not match, the list returns false
   * and consumes nothing.
   */
  static boolean tx_mode_list(final PsiBuilder builder,
                              int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = transaction_mode(builder, level + 1);
    p = r;
    r = r && tx_mode_list_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  /**
   * Repeats further modes; current_position is refreshed after each success and
   * empty_element_parsed_guard_ stops a round that did not advance.
   */
  private static boolean tx_mode_list_1(final PsiBuilder builder,
                                        int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list_1")) return false;
    int current_position = current_position_(builder);
    while (true) {
      if (!tx_mode_list_1_0(builder, level + 1)) break;
      if (!empty_element_parsed_guard_(builder, "tx_mode_list_1", current_position)) break;
      current_position = current_position_(builder);
    }
    return true;
  }

  /**
   * A comma-led element is tried first, otherwise another mode may follow directly; "READ ONLY
   * DEFERRABLE" is two modes with no comma, "SERIALIZABLE, READ ONLY" is two modes with one.
   */
  private static boolean tx_mode_list_1_0(final PsiBuilder builder,
                                          int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = tx_mode_list_1_0_0(builder, level + 1);
    if (!r) r = transaction_mode(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * Pinned on the comma: a comma with no mode after it still returns true with an error, so the
   * comma stays consumed and the next loop round fails and ends the list.
   */
  private static boolean tx_mode_list_1_0_0(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list_1_0_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_COMMA);
    p = r;
    r = r && transaction_mode(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  /**
   * UNLISTEN pins; the channel may be an identifier or '*', and a missing one is reported inside
   * PG_UNLISTEN_STATEMENT.
   */
  public static boolean unlisten_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "unlisten_statement")) return false;
    if (!nextTokenIs(builder, PG_UNLISTEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_UNLISTEN);
    p = r;
    r = r && unlisten_statement_1(builder, level + 1);
    exit_section_(builder, level, m, PG_UNLISTEN_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * An identifier is tried before '*'.
   */
  private static boolean unlisten_statement_1(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "unlisten_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = parseIdentifier(builder, level + 1);
    if (!r) r = consumeToken(builder, PG_OP_MUL);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * FULL, FREEZE, VERBOSE and ANALYZE are distinct single tokens; exactly one is consumed per
   * call.
   */
  static boolean vacuum_option(final PsiBuilder builder,
                               int level) {
    if (!recursion_guard_(builder, level, "vacuum_option")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_FULL);
    if (!r) r = consumeToken(builder, PG_FREEZE);
    if (!r) r = consumeToken(builder, PG_VERBOSE);
    if (!r) r = consumeToken(builder, PG_ANALYZE);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * First option pins the list; the rest must each be comma-led. If the first option is missing
   * the list returns false and consumes nothing.
   */
  static boolean vacuum_option_list(final PsiBuilder builder,
                                    int level) {
    if (!recursion_guard_(builder, level, "vacuum_option_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = vacuum_option(builder, level + 1);
    p = r;
    r = r && vacuum_option_list_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  /**
   * Repeats ", option" pairs; current_position is refreshed after each success and
   * empty_element_parsed_guard_ stops a round that did not advance.
   */
  private static boolean vacuum_option_list_1(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "vacuum_option_list_1")) return false;
    int current_position = current_position_(builder);
    while (true) {
      if (!vacuum_option_list_1_0(builder, level + 1)) break;
      if (!empty_element_parsed_guard_(builder, "vacuum_option_list_1", current_position)) break;
      current_position = current_position_(builder);
    }
    return true;
  }

  /**
   * Pinned on the comma: a comma with no option after it returns true with an error.
   */
  private static boolean vacuum_option_list_1_0(final PsiBuilder builder,
                                                int level) {
    if (!recursion_guard_(builder, level, "vacuum_option_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_COMMA);
    p = r;
    r = r && vacuum_option(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  /**
   * VACUUM pins; options come either in parentheses with commas or as bare keywords, then an
   * optional table and column list. For "VACUUM (FULL, ANALYZE) t", vacuum_statement_1_0_0 takes
   * the parenthesised list; for "VACUUM FULL VERBOSE t", vacuum_statement_1_0_1 takes FULL and
   * VERBOSE.
   */
  public static boolean vacuum_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement")) return false;
    if (!nextTokenIs(builder, PG_VACUUM)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_VACUUM);
    p = r;
    // vacuum_statement_1 always returns true, so this report_error_ never records anything.
    r = r && report_error_(builder, vacuum_statement_1(builder, level + 1));
    // vacuum_statement_2 also always returns true, so after VACUUM the rule can fail only through
    // the recursion guard.
    r = p && vacuum_statement_2(builder, level + 1) && r;
    exit_section_(builder, level, m, PG_VACUUM_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean vacuum_statement_1(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1")) return false;
    // The option part is optional; its result is ignored.
    vacuum_statement_1_0(builder, level + 1);
    return true;
  }

  private static boolean vacuum_statement_1_0(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // The parenthesised list is tried before bare keywords.
    r = vacuum_statement_1_0_0(builder, level + 1);
    if (!r) r = vacuum_statement_1_0_1(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * A missing ')' rewinds the whole parenthesised list; the bare-keyword form is then tried on '('
   * and fails, so the option part consumes nothing.
   */
  private static boolean vacuum_statement_1_0_0(final PsiBuilder builder,
                                                int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_LEFT_PAREN);
    r = r && vacuum_option_list(builder, level + 1);
    r = r && consumeToken(builder, PG_RIGHT_PAREN);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * One or more bare options; if the first fails the loop is skipped and the section rewinds.
   */
  private static boolean vacuum_statement_1_0_1(final PsiBuilder builder,
                                                int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = vacuum_option(builder, level + 1);
    // current_position is taken after the first option and refreshed after each further one, so
    // empty_element_parsed_guard_ can stop a round that did not advance.
    int current_position = current_position_(builder);
    while (r) {
      if (!vacuum_option(builder, level + 1)) break;
      if (!empty_element_parsed_guard_(builder, "vacuum_statement_1_0_1", current_position)) break;
      current_position = current_position_(builder);
    }
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * The table and column list is optional; its result is ignored, so "VACUUM" alone is complete.
   */
  private static boolean vacuum_statement_2(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_2")) return false;
    PgGeneratedParser.table_opt_column_list(builder, level + 1);
    return true;
  }

  /**
   * WITH or WITHOUT, used before HOLD in DECLARE; the look-ahead rejects other tokens before a
   * marker is opened.
   */
  static boolean with_without(final PsiBuilder builder,
                              int level) {
    if (!recursion_guard_(builder, level, "with_without")) return false;
    if (!nextTokenIs(builder, "", PG_WITH, PG_WITHOUT)) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_WITHOUT);
    if (!r) r = consumeToken(builder, PG_WITH);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * Optional tail of ABORT, BEGIN, COMMIT, END and ROLLBACK; the look-ahead returns false without
   * a marker when neither WORK nor TRANSACTION is next.
   */
  static boolean work_or_tx(final PsiBuilder builder,
                            int level) {
    if (!recursion_guard_(builder, level, "work_or_tx")) return false;
    if (!nextTokenIs(builder, "", PG_TRANSACTION, PG_WORK)) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_WORK);
    if (!r) r = consumeToken(builder, PG_TRANSACTION);
    exit_section_(builder, m, null, r);
    return r;
  }
}
