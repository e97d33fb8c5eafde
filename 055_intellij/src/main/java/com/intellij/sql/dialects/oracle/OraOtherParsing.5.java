package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraOtherParsing {
  // ('@' reference['dblink'])?
  private static boolean explain_statement_3_0_2(PsiBuilder builder_, int level_) {
    // Each rule first checks nesting depth through level_, which callers raise by one, so deeply
    // nested input stops here instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3_0_2")) return false;
    // The result is ignored because the database link part is optional; a missing '@' leaves the
    // input unconsumed.
    explain_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // '@' reference['dblink']
  private static boolean explain_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@");
    // The name after '@' is parsed as a database link reference, not a plain name.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STANDBY'? 'DATABASE' reference['db']? ('TO' &lt;flashback database to tail&gt;|'RESETLOGS')
  static boolean flashback_database_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail")) return false;
    // Quick exit unless the next token is DATABASE or STANDBY, the only tokens this rule can start
    // with since STANDBY is optional.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_DATABASE, OraTypes.ORA_STANDBY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = flashback_database_tail_0(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATABASE);
    result_ = result_ && flashback_database_tail_2(builder_, level_+1);
    result_ = result_ && flashback_database_tail_3(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STANDBY' ?
  private static boolean flashback_database_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_0")) return false;
    // STANDBY is optional, so the consume result is dropped and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STANDBY);
    return true;
  }

  // reference['db']?
  private static boolean flashback_database_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_2")) return false;
    // The database name is optional; when no reference is present the rule still succeeds and
    // DATABASE is followed straight by TO or RESETLOGS.
    SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    return true;
  }

  // 'TO' &lt;flashback database to tail&gt;|'RESETLOGS'
  private static boolean flashback_database_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = flashback_database_tail_3_0(builder_, level_+1);
    // RESETLOGS is tried only when the TO branch fails, so TO followed by a bad tail falls back
    // here from the same position.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESETLOGS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'TO' &lt;flashback database to tail&gt;
  private static boolean flashback_database_tail_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && flashback_database_tail_3_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback database to scn with timestamps&gt;|&lt;restore point clause&gt;
  private static boolean flashback_database_tail_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = flashback_database_tail_3_0_1_0(builder_, level_+1);
    // The restore point form is used only when the BEFORE, SCN or timestamp and expression
    // sequence does not match.
    if (!result_) result_ = restore_point_clause(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'BEFORE'? &lt;scn timestamp&gt; expression
  private static boolean flashback_database_tail_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unlike the table form, BEFORE here is an optional prefix before the SCN or timestamp
    // keyword, not part of a BEFORE DROP branch.
    result_ = flashback_database_tail_3_0_1_0_0(builder_, level_+1);
    result_ = result_ && scn_timestamp(builder_, level_+1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'BEFORE'?
  private static boolean flashback_database_tail_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0_1_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
    return true;
  }

  /* ********************************************************** */
  // 'FLASHBACK' &lt;flashback statement 1&gt;
  public static boolean flashback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_statement")) return false;
    // Cheap look-ahead so a non-FLASHBACK token fails without opening a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FLASHBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FLASHBACK);
    pinned_ = result_; // pin = 1
    result_ = result_ && flashback_statement_1(builder_, level_ + 1);
    // Only this rule wraps its match in an ORA_FLASHBACK_STATEMENT node; the helper rules pass
    // null and add no node of their own.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FLASHBACK_STATEMENT, result_, pinned_, null);
    // Pin on FLASHBACK: once that keyword is consumed this returns true even if the tail fails, so
    // the statement node is still built and the error is reported inside it rather than the caller
    // trying other statements.
    return result_ || pinned_;
  }

  // &lt;flashback table tail&gt;|&lt;flashback database tail&gt;
  private static boolean flashback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The table form is tried first; it fails at once unless the next token is TABLE, so the
    // database form sees the input unchanged.
    result_ = flashback_table_tail(builder_, level_+1);
    if (!result_) result_ = flashback_database_tail(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'TABLE' reference (',' reference)* 'TO' &lt;flashback table to tail&gt;
  static boolean flashback_table_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail")) return false;
    // Quick exit before any marker is opened when the next token is not TABLE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_TABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && flashback_table_tail_2(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && flashback_table_tail_4(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback_table_tail_2_0*
  private static boolean flashback_table_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!flashback_table_tail_2_0(builder_, level_ + 1)) break;
      // Same empty-match guard as in any repetition: a success that consumed nothing ends the loop
      // instead of spinning.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "flashback_table_tail_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero extra table references is valid, so the repetition always succeeds.
    return true;
  }

  // ',' reference
  private static boolean flashback_table_tail_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to scn&gt;|&lt;flashback table to before drop&gt;
  private static boolean flashback_table_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The SCN, timestamp or restore point form is tried before BEFORE DROP; if it does not match,
    // the section is rolled back and BEFORE DROP starts from the same token.
    result_ = flashback_table_tail_4_0(builder_, level_+1);
    if (!result_) result_ = flashback_table_tail_4_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to scn&gt; (&lt;enable disable&gt; 'TRIGGERS')?
  private static boolean flashback_table_tail_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = flashback_table_tail_4_0_0(builder_, level_+1);
    result_ = result_ && flashback_table_tail_4_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to scn 0&gt;|&lt;restore point clause&gt;
  private static boolean flashback_table_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = flashback_table_tail_4_0_0_0(builder_, level_+1);
    if (!result_) result_ = restore_point_clause(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;scn timestamp&gt; expression
  private static boolean flashback_table_tail_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = scn_timestamp(builder_, level_+1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (&lt;enable disable&gt; 'TRIGGERS')?
  private static boolean flashback_table_tail_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_1")) return false;
    // The ENABLE or DISABLE TRIGGERS suffix is optional, so failure here never fails the SCN
    // branch.
    flashback_table_tail_4_0_1_0(builder_, level_+1);
    return true;
  }

  // &lt;enable disable&gt; 'TRIGGERS'
  private static boolean flashback_table_tail_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRIGGERS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'BEFORE' 'DROP' &lt;flashback table to rename tail&gt;?
  private static boolean flashback_table_tail_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // BEFORE and DROP must both appear, in that order, for this alternative to match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_BEFORE, OraTypes.ORA_DROP);
    result_ = result_ && flashback_table_tail_4_1_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to rename tail&gt; ?
  private static boolean flashback_table_tail_4_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_1_2")) return false;
    // RENAME TO is optional after BEFORE DROP; without it the branch still matches.
    flashback_table_tail_4_1_2_0(builder_, level_+1);
    return true;
  }

  // 'RENAME' 'TO' reference
  private static boolean flashback_table_tail_4_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // RENAME and TO are required together before the new table reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_RENAME, OraTypes.ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FOR' &lt;for clause 1&gt;
  static boolean for_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause")) return false;
    // The FOR keyword is checked before opening a section, so non-FOR input leaves no marker
    // behind.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // Pinned on FOR: a FOR with a bad tail still counts as this clause and reports the error here.
    pinned_ = result_; // pin = 1
    result_ = result_ && for_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'TABLE' | &lt;for clause 1 1&gt; | &lt;for clause 1 2&gt; | &lt;for clause 1 3&gt;
  private static boolean for_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order: plain TABLE, then ALL ..., then COLUMNS ..., then the last
    // form. Because the ALL and COLUMNS forms are pinned, the last form is reached only when
    // neither keyword starts the input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLE);
    if (!result_) result_ = for_clause_1_1(builder_, level_+1);
    if (!result_) result_ = for_clause_1_2(builder_, level_+1);
    if (!result_) result_ = for_clause_1_3(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ALL' 'INDEXED'? 'COLUMNS' &lt;size number opt&gt;
  private static boolean for_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    pinned_ = result_; // pin = 1
    // Pinned on ALL: after ALL this alternative always returns true, so for_clause_1 never goes on
    // to try the later alternatives.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, for_clause_1_1_1(builder_, level_ + 1));
    // The pinned check comes first and result_ last, so COLUMNS is still consumed after a bad or
    // missing earlier part. Parsing carries on past one error instead of stopping at it.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMNS)) && result_;
    // size_number_opt runs whenever ALL was consumed, even if earlier parts failed, for the same
    // recovery reason.
    result_ = pinned_ && size_number_opt(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'INDEXED'?
  private static boolean for_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEXED);
    return true;
  }

  // 'COLUMNS' &lt;size number opt&gt; &lt;for clause 1 2 2&gt;
  private static boolean for_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMNS);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, size_number_opt(builder_, level_ + 1));
    // Once COLUMNS is consumed the column list is still parsed even if the size part failed, and
    // the rule reports success because it is pinned.
    result_ = pinned_ && for_clause_1_2_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &lt;for clause 1 2 2 0&gt;*
  private static boolean for_clause_1_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2_2")) return false;
    // pos_ is reset after every item so the guard compares each iteration only against its own
    // start.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!for_clause_1_2_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position; otherwise an item
      // that matches empty input would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "for_clause_1_2_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // &lt;for clause 1 2 2 0 0&gt; &lt;size number opt&gt;
  private static boolean for_clause_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = for_clause_1_2_2_0_0(builder_, level_ + 1);
    // Pin on the reference: once a column reference is read, this item counts as parsed even if
    // its size part fails, so the enclosing loop keeps collecting columns.
    pinned_ = result_; // pin = 1
    result_ = result_ && size_number_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // reference[column_short]|reference
  private static boolean for_clause_1_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The short column reference is tried first; the generic reference is a fallback used only
    // when that fails.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
