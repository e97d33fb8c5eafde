package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Generated DB2 DDL parser rules for the ALTER TABLE instruction alternatives, which match
 * tokens and sub-rules for clauses such as RENAME, DROP, ATTACH, DETACH and DATA CAPTURE.
 */
public class Db2Ddl2Parsing {

  // LEFT_PAREN
  private static boolean alter_table_instruction_0_1_3_0_1(PsiBuilder builder_, int level_) {
    // Past the depth limit the rule fails instead of recursing further. Deeply nested or malformed
    // input yields a parse error, not a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_3_0_1")) return false;
    boolean result_ = false;
    // This section has no pin, so failure returns false and the caller is free to try other
    // alternatives.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    // Only a single LEFT_PAREN is checked here. The section wraps it so that a failed match leaves
    // the builder at the same token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // PARTITION add_partition
  private static boolean alter_table_instruction_0_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PARTITION);
    // Once the leading keyword is consumed the rule is committed. Failures after this point are
    // reported inside this rule instead of letting the caller try another alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && add_partition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // When pinned, the caller sees success even if add_partition failed. This keeps a partly typed
    // PARTITION clause as one element with an error rather than rolling it back.
    return result_ || pinned_;
  }

  // SECURITY POLICY policy_reference
  private static boolean alter_table_instruction_0_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // SECURITY POLICY together commits the rule, and a policy reference must follow. When the rule
    // is pinned, a missing reference yields an error but no backtracking.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN? column_definition
  private static boolean alter_table_instruction_0_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The optional COLUMN always returns true, so this rule is always pinned and reports success
    // even when no column definition follows. Any alternative tried after it in a choice would
    // never be reached.
    result_ = alter_table_instruction_0_1_6_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && Db2DdlParsing.column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_0_1_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_6_0")) return false;
    // The token is optional, so the match result is ignored and the rule always succeeds without
    // consuming anything when COLUMN is absent.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // ALTER alter_table_instruction_1_1
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint alteration | column alteration
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    // Constraint alteration is tried first; column alteration is the fallback, which also takes a
    // bare column name.
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | CHECK) constraint_reference alter_table_constraint_instruction+
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_1_1_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The reference is wrapped in report_error_ so that a missing name is flagged here and the
    // sequence continues instead of abandoning the pinned rule.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE));
    // The instruction list is parsed before result_ is tested, so a bad constraint reference still
    // lets the following instructions be consumed into this element. Putting result_ first would
    // skip this call.
    result_ = pinned_ && alter_table_instruction_1_1_0_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FOREIGN KEY | CHECK
  private static boolean alter_table_instruction_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // In the ALTER branch only FOREIGN KEY and CHECK constraints are accepted, unlike the DROP
    // branch, which also takes UNIQUE and CONSTRAINT.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHECK);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_constraint_instruction+
  private static boolean alter_table_instruction_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first instruction is required, since the grammar has "+". If it is absent, result_ stays
    // false and the loop is skipped.
    result_ = alter_table_constraint_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!alter_table_constraint_instruction(builder_, level_ + 1)) break;
      // This guard stops the loop if an iteration succeeded without moving past pos_. Without it,
      // a constraint instruction that matches empty input would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_1_1_0_2", pos_)) break;
      // pos_ is refreshed after each successful iteration, so the guard compares against the start
      // of the latest repetition only.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN? column_short_reference alter_table_column_instruction
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Because alter_table_instruction_1_1_1_0 always returns true, pinned_ is always true here, so
    // this rule succeeds at any token. It has to stay the last alternative in
    // alter_table_instruction_1_1, or alternatives placed after it would never run.
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // This is the same ordering as the constraint branch. The column instruction is parsed even if
    // the column reference failed, because result_ is evaluated last.
    result_ = pinned_ && alter_table_column_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // RENAME COLUMN? rename_to_clause
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RENAME);
    pinned_ = result_; // pin = 1
    // The optional COLUMN always returns true, so this report_error_ never sees a failure.
    // rename_to_clause is still tried independently of it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // DROP alter_table_instruction_3_1
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PRIMARY KEY
  // | alter_table_instruction_3_1_1
  // | DISTRIBUTION
  // | materialized_query
  // | RESTRICT ON DROP
  // | SECURITY POLICY
  // | alter_table_instruction_3_1_6
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    // On failure this unpinned section is rolled back, so each alternative below starts from the
    // same token as the first.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PRIMARY KEY is matched as a two-token sequence. If it fails, the next alternative begins
    // from the original position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_PRIMARY, Db2Types.DB2_KEY);
    if (!result_) result_ = alter_table_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DISTRIBUTION);
    if (!result_) result_ = materialized_query(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_RESTRICT, Db2Types.DB2_ON, Db2Types.DB2_DROP);
    // Without a following reference, SECURITY POLICY here drops the policy and consumes nothing
    // more.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    // This alternative always succeeds, so a DROP that matches none of the keyword forms above is
    // parsed as a column drop. Errors are then reported on the column reference.
    if (!result_) result_ = alter_table_instruction_3_1_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_table_instruction_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_3_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // This is the last element of a pinned sequence, so a missing constraint name leaves result_
    // false while the rule still returns true through pinned_.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT
  private static boolean alter_table_instruction_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FOREIGN needs KEY after it, while UNIQUE, CHECK and CONSTRAINT are single keywords. All four
    // are then followed by a constraint reference in alter_table_instruction_3_1_1.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNIQUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONSTRAINT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN? column_short_reference (CASCADE | RESTRICT)?
  private static boolean alter_table_instruction_3_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The optional COLUMN always succeeds, so this rule pins at any token. It must stay the last
    // alternative in alter_table_instruction_3_1, after the keyword-led ones.
    result_ = alter_table_instruction_3_1_6_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && alter_table_instruction_3_1_6_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_3_1_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // (CASCADE | RESTRICT)?
  private static boolean alter_table_instruction_3_1_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2")) return false;
    // The result is discarded because CASCADE and RESTRICT are optional; the rule succeeds when
    // neither is present.
    alter_table_instruction_3_1_6_2_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean alter_table_instruction_3_1_6_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CASCADE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTACH PARTITION attach_partition
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // ATTACH PARTITION pins the rule, and the rest is delegated to attach_partition.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_ATTACH, Db2Types.DB2_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && attach_partition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DETACH PARTITION partition_reference INTO table_reference
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_DETACH, Db2Types.DB2_PARTITION);
    pinned_ = result_; // pin = 1
    // DETACH PARTITION pins the rule. A missing partition name is flagged but does not stop INTO
    // and the target table from being parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // A missing INTO is reported, and the table reference is still attempted, because result_ is
    // checked last in each step.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTO)) && result_;
    // This is the last element, so it needs no report_error_. A failure here is carried out
    // through result_ while pinned_ keeps the element.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATA CAPTURE alter_table_instruction_6_2
  private static boolean alter_table_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // DATA CAPTURE as a pair commits the rule before the NONE/CHANGES choice.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_DATA, Db2Types.DB2_CAPTURE);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_6_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NONE | alter_table_instruction_6_2_1
  private static boolean alter_table_instruction_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
    // NONE is tried first. Otherwise CHANGES must start the remaining form, and a CHANGES without
    // its continuation is kept as an error.
    if (!result_) result_ = alter_table_instruction_6_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGES alter_table_instruction_6_2_1_1
  private static boolean alter_table_instruction_6_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHANGES);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_6_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
