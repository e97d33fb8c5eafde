package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraOtherParsing {

  /**
   * One ", role [identified_by_clause]" item. The comma pins the section, so after a comma this
   * returns true even when the rest is malformed. Errors are reported in place and the comma is
   * not backtracked.
   */
  private static boolean set_statement_tail_1_1_2_2_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_2_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_COMMA);
      pinned_ = result_;
      result_ = result_
          && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
      // The optional clause is tried whenever the comma was consumed, even if the role reference
      // failed. A missing role is reported by report_error_ instead of stopping the rest of the
      // item.
      result_ = pinned_ && set_statement_tail_1_1_2_2_0_2(builder_, level_ + 1) && result_;
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      // The pinned_ term keeps a partly matched item from being rolled back and reparsed by the
      // caller.
      return result_ || pinned_;
  }

  private static boolean set_statement_tail_1_1_2_2_0_2(final PsiBuilder builder_, final int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_2_0_2")) return false;
      // The clause is optional, so its result is ignored and this always succeeds.
      identified_by_clause(builder_, level_ + 1) ;
      return true;
  }

  /**
   * TRANSACTION pins the section. After that keyword, a bad or missing tail is reported as an
   * error rather than failing the statement.
   */
  private static boolean set_statement_tail_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_TRANSACTION);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  /**
   * The option form (with an optional NAME) is tried first. A bare NAME 'string' is only reached
   * when no transaction option starts here.
   */
  private static boolean set_statement_tail_2_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = set_statement_tail_2_1_0(builder_, level_ + 1);
      if (!result_) result_ = set_statement_tail_2_1_1(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  /**
   * The option pins this alternative. So "READ" followed by neither ONLY nor WRITE still returns
   * true, and the bare NAME alternative is never tried.
   */
  private static boolean set_statement_tail_2_1_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = set_statement_tail_2_1_0_0(builder_, level_ + 1);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1_0_1(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  private static boolean set_statement_tail_2_1_0_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = set_statement_tail_2_1_0_0_0(builder_, level_ + 1);
      if (!result_) result_ = set_statement_tail_2_1_0_0_1(builder_, level_ + 1);
      if (!result_) result_ = set_statement_tail_2_1_0_0_2(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  /**
   * READ pins, so a missing ONLY/WRITE is reported instead of the choice moving on to other
   * options.
   */
  private static boolean set_statement_tail_2_1_0_0_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_READ);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1_0_0_0_1(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  private static boolean set_statement_tail_2_1_0_0_0_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_0_1")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_ONLY);
      if (!result_) result_ = consumeToken(builder_, ORA_WRITE);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  private static boolean set_statement_tail_2_1_0_0_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_1")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      // With pin index 1, matching ISOLATION pins the sequence, so a missing LEVEL is reported
      // rather than silently failing.
      result_ = consumeTokens(builder_, 1, ORA_ISOLATION, ORA_LEVEL);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1_0_0_1_2(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  private static boolean set_statement_tail_2_1_0_0_1_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_1_2")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_SERIALIZABLE);
      // Pin 1 on the READ COMMITTED pair: once READ is seen, a missing COMMITTED is an error, not
      // a fallback.
      if (!result_) result_ = parseTokens(builder_, 1, ORA_READ, ORA_COMMITTED);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  private static boolean set_statement_tail_2_1_0_0_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_2")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      // Pin index 1 means USE alone commits to this form. Missing ROLLBACK or SEGMENT is reported.
      result_ = consumeTokens(builder_, 1, ORA_USE, ORA_ROLLBACK, ORA_SEGMENT);
      pinned_ = result_;
      result_ = result_
          && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  /**
   * The trailing NAME clause is optional, so this always returns true.
   */
  private static boolean set_statement_tail_2_1_0_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_1")) return false;
      set_statement_tail_2_1_0_1_0(builder_, level_ + 1);
      return true;
  }

  /**
   * NAME pins, so NAME without a string is an error, not an absent clause.
   */
  private static boolean set_statement_tail_2_1_0_1_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_1_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_NAME);
      pinned_ = result_;
      result_ = result_ && parseString(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  private static boolean set_statement_tail_2_1_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_1")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_NAME);
      pinned_ = result_;
      result_ = result_ && parseString(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  /**
   * Always returns true. When SIZE is not followed by a number, the unpinned section below rolls
   * back and leaves SIZE for the caller.
   */
  static boolean size_number_opt(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "size_number_opt")) return false;
      size_number_opt_0(builder_, level_ + 1);
      return true;
  }

  // SIZE number
  private static boolean size_number_opt_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "size_number_opt_0")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_SIZE);
      result_ = result_ && parseNumber(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  /**
   * Alternatives are tried in order and the first token that matches wins. If none matches, the
   * section is rolled back and false is returned.
   */
  static boolean sql_operation(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "sql_operation")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_ALTER);
      if (!result_) result_ = consumeToken(builder_, ORA_AUDIT);
      if (!result_) result_ = consumeToken(builder_, ORA_COMMENT);
      if (!result_) result_ = consumeToken(builder_, ORA_DELETE);
      if (!result_) result_ = consumeToken(builder_, ORA_FLASHBACK);
      if (!result_) result_ = consumeToken(builder_, ORA_GRANT);
      if (!result_) result_ = consumeToken(builder_, ORA_INDEX);
      if (!result_) result_ = consumeToken(builder_, ORA_INSERT);
      if (!result_) result_ = consumeToken(builder_, ORA_LOCK);
      if (!result_) result_ = consumeToken(builder_, ORA_RENAME);
      if (!result_) result_ = consumeToken(builder_, ORA_SELECT);
      if (!result_) result_ = consumeToken(builder_, ORA_UPDATE);
      if (!result_) result_ = consumeToken(builder_, ORA_EXECUTE);
      if (!result_) result_ = consumeToken(builder_, ORA_READ);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  /**
   * Alternatives are tried in order and the first success wins, so position matters for
   * alternatives that share a leading token. For example, PUBLIC DATABASE LINK comes before PUBLIC
   * SYNONYM, and ALTER SYSTEM before ALTER SEQUENCE and ALTER TABLE. Every multi-token form uses
   * pin 0, so a partial match does not commit to it.
   */
  static boolean sql_statement_shortcut(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "sql_statement_shortcut")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SYSTEM);
      if (!result_) result_ = consumeToken(builder_, ORA_CLUSTER);
      if (!result_) result_ = consumeToken(builder_, ORA_CONTEXT);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_DATABASE, ORA_LINK);
      if (!result_) result_ = consumeToken(builder_, ORA_DIMENSION);
      if (!result_) result_ = consumeToken(builder_, ORA_DIRECTORY);
      if (!result_) result_ = consumeToken(builder_, ORA_INDEX);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_NOT, ORA_EXISTS);
      if (!result_) result_ = consumeToken(builder_, ORA_OUTLINE);
      if (!result_) result_ = consumeToken(builder_, ORA_PROCEDURE);
      if (!result_) result_ = consumeToken(builder_, ORA_PROFILE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_PUBLIC, ORA_DATABASE, ORA_LINK);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_PUBLIC, ORA_SYNONYM);
      if (!result_) result_ = consumeToken(builder_, ORA_ROLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
      if (!result_) result_ = consumeToken(builder_, ORA_SEQUENCE);
      if (!result_) result_ = consumeToken(builder_, ORA_SESSION);
      if (!result_) result_ = consumeToken(builder_, ORA_SYNONYM);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SYSTEM, ORA_AUDIT);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SYSTEM, ORA_GRANT);
      if (!result_) result_ = consumeToken(builder_, ORA_TABLESPACE);
      if (!result_) result_ = consumeToken(builder_, ORA_TABLE);
      if (!result_) result_ = consumeToken(builder_, ORA_TRIGGER);
      if (!result_) result_ = consumeToken(builder_, ORA_TYPE);
      if (!result_) result_ = consumeToken(builder_, ORA_USER);
      if (!result_) result_ = consumeToken(builder_, ORA_VIEW);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SEQUENCE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMENT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_PROCEDURE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_DIRECTORY);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_PROCEDURE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_SEQUENCE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_TYPE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_LOCK, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_SEQUENCE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_TABLE);
      // On failure the whole choice is rolled back, so the caller sees no consumed tokens.
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

}
