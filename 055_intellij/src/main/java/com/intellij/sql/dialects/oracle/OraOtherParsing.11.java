package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enter_section_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exit_section_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_CASCADE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COMPLETE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_DANGLING;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_FAST;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INTO;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_NULL;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_OFFLINE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_ONLINE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_REF;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_SET;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_STRUCTURE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_TO;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_UPDATE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_USING;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_VALIDATE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Parses Oracle USING statistics-type and VALIDATE clauses; each rule returns true only when its
 * whole sequence matched, and each nested call passes level_ + 1 to the recursion guard.
 */
public class OraOtherParsing {

  /* ********************************************************** */
  // ORA_USING ('NULL' | REF_statistics_type)
  static boolean using_statistics_type(PsiBuilder builder_, int level_) {
    // A tripped recursion guard makes the rule fail, as if the input did not match.
    if (!recursion_guard_(builder_, level_, "using_statistics_type")) return false;
    // Cheap look-ahead: input not starting with USING fails before a marker is created.
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && using_statistics_type_1(builder_, level_ + 1);
    // With a false result the section is rolled back, so a partial USING match leaves no consumed
    // tokens behind.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NULL' | REF_statistics_type
  private static boolean using_statistics_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_statistics_type_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_NULL);
    // The NULL keyword is tried first, so it is taken as the keyword rather than as a type
    // reference.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_VALIDATE (REF ORA_UPDATE (SET ORA_DANGLING ORA_TO 'NULL')? | ORA_STRUCTURE (CASCADE (FAST | COMPLETE))? (ORA_INTO REF_simple_table_ref)? (OFFLINE|ONLINE))
  static boolean validation_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses")) return false;
    if (!nextTokenIs(builder_, ORA_VALIDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VALIDATE);
    result_ = result_ && validation_clauses_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REF ORA_UPDATE (SET ORA_DANGLING ORA_TO 'NULL')? | ORA_STRUCTURE (CASCADE (FAST | COMPLETE))? (ORA_INTO REF_simple_table_ref)? (OFFLINE|ONLINE)
  private static boolean validation_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The two alternatives begin with different tokens (REF and STRUCTURE), so at most one can
    // match.
    result_ = validation_clauses_1_0(builder_, level_ + 1);
    if (!result_) result_ = validation_clauses_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REF ORA_UPDATE (SET ORA_DANGLING ORA_TO 'NULL')?
  private static boolean validation_clauses_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REF and UPDATE are both required, in this order.
    result_ = consumeTokens(builder_, 0, ORA_REF, ORA_UPDATE);
    result_ = result_ && validation_clauses_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SET ORA_DANGLING ORA_TO 'NULL')?
  private static boolean validation_clauses_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_0_2")) return false;
    // The result is ignored: this trailing group is optional and never fails the REF UPDATE
    // branch.
    parseTokens(builder_, 0, ORA_SET, ORA_DANGLING, ORA_TO, ORA_NULL);
    return true;
  }

  // ORA_STRUCTURE (CASCADE (FAST | COMPLETE))? (ORA_INTO REF_simple_table_ref)? (OFFLINE|ONLINE)
  private static boolean validation_clauses_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_STRUCTURE);
    result_ = result_ && validation_clauses_1_1_1(builder_, level_ + 1);
    result_ = result_ && validation_clauses_1_1_2(builder_, level_ + 1);
    // OFFLINE or ONLINE is mandatory and comes last, so "VALIDATE STRUCTURE CASCADE" alone fails.
    result_ = result_ && validation_clauses_1_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CASCADE (FAST | COMPLETE))?
  private static boolean validation_clauses_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_1")) return false;
    // Always succeeds. A CASCADE without FAST or COMPLETE is rolled back here, so in "STRUCTURE
    // CASCADE ONLINE" the OFFLINE/ONLINE check then sees CASCADE, and the whole branch fails.
    validation_clauses_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE (FAST | COMPLETE)
  private static boolean validation_clauses_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CASCADE);
    // CASCADE must be followed by FAST or COMPLETE.
    result_ = result_ && validation_clauses_1_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FAST | COMPLETE
  private static boolean validation_clauses_1_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FAST);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPLETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_INTO REF_simple_table_ref)?
  private static boolean validation_clauses_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_2")) return false;
    // Always succeeds. INTO without a following table reference is rolled back rather than failing
    // the branch.
    validation_clauses_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_INTO REF_simple_table_ref
  private static boolean validation_clauses_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OFFLINE | ONLINE
  private static boolean validation_clauses_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one of OFFLINE or ONLINE is consumed; both are never accepted.
    result_ = consumeToken(builder_, ORA_OFFLINE);
    if (!result_) result_ = consumeToken(builder_, ORA_ONLINE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
