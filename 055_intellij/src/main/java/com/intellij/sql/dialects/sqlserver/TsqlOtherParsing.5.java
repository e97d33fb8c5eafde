package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Rule functions for the DBCC command tails. Each one takes the builder and the current nesting
 * level and returns whether its rule matched. Every sub-rule gets level_ + 1, so the recursion
 * guard sees the real depth.
 */
public class TsqlOtherParsing {
  // ('(' filegroup_name_or_id (SQL_COMMA NOINDEX)? ')' dbcc_with_options2?)?
  private static boolean dbcc_tail_10_1(PsiBuilder builder_, int level_) {
    // A wrapper for an optional part ignores the inner result and returns true, so an absent
    // clause never fails the caller. False comes back only when the recursion guard refuses.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1")) return false;
    dbcc_tail_10_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' filegroup_name_or_id (SQL_COMMA NOINDEX)? ')' dbcc_with_options2?
  private static boolean dbcc_tail_10_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0")) return false;
    boolean result_ = false;
    // The marker brackets the whole sequence, and exit_section_ receives it with the final result.
    // A null type means the section adds no node of its own, and a false result marks the section
    // as not matched, so an optional wrapper above can treat it as absent.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Each later step runs only while result_ is still true. The first failing step ends the
    // chain, so no sub-rule is tried after a failed prefix.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && filegroup_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_10_1_0_2(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_10_1_0_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA NOINDEX)?
  private static boolean dbcc_tail_10_1_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0_2")) return false;
    dbcc_tail_10_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA NOINDEX
  private static boolean dbcc_tail_10_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A comma with no NOINDEX after it fails this section. The caller then expects ")" but meets
    // the comma, so "(fg,)" fails the whole parenthesised group.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOINDEX);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_options2?
  private static boolean dbcc_tail_10_1_0_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_10_1_0_4")) return false;
    dbcc_with_options2(builder_, level_ + 1);
    return true;
  }

  // CHECKCATALOG ('(' database_name_or_id ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_11(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The keyword alone is a complete match. "CHECKCATALOG" with no parentheses succeeds because
    // the trailing group is optional.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKCATALOG);
    result_ = result_ && dbcc_tail_11_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' database_name_or_id ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_11_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_1")) return false;
    dbcc_tail_11_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' database_name_or_id ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_11_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_11_1_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_no_infomsg?
  private static boolean dbcc_tail_11_1_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_1_0_3")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // CHECKIDENT ('(' table_reference (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))? ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_12(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKIDENT);
    result_ = result_ && dbcc_tail_12_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' table_reference (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))? ')' dbcc_with_no_infomsg?)?
  private static boolean dbcc_tail_12_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1")) return false;
    dbcc_tail_12_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' table_reference (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_12_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // Here the table is parsed as a reference of type SQL_TABLE_REFERENCE, while CLEANTABLE and
    // INDEXDEFRAG go through table_name_or_id.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dbcc_tail_12_1_0_2(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_12_1_0_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?))?
  private static boolean dbcc_tail_12_1_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2")) return false;
    dbcc_tail_12_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA (NORESEED | RESEED (SQL_COMMA value_expression)?)
  private static boolean dbcc_tail_12_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_12_1_0_2_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NORESEED | RESEED (SQL_COMMA value_expression)?
  private static boolean dbcc_tail_12_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NORESEED is tried first, and RESEED with its optional value is tried only when NORESEED was
    // not consumed. "(t, NORESEED)", "(t, RESEED)" and "(t, RESEED, 10)" all match. "(t, NORESEED,
    // 10)" stops before the second comma, and the caller then fails on the missing ")".
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NORESEED);
    if (!result_) {
      result_ = dbcc_tail_12_1_0_2_0_1_1(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESEED (SQL_COMMA value_expression)?
  private static boolean dbcc_tail_12_1_0_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RESEED);
    // The new seed value is optional, so "RESEED" alone is accepted.
    result_ = result_ && dbcc_tail_12_1_0_2_0_1_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA value_expression)?
  private static boolean dbcc_tail_12_1_0_2_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1_1_1")) return false;
    dbcc_tail_12_1_0_2_0_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA value_expression
  private static boolean dbcc_tail_12_1_0_2_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_2_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // The seed is read with parseSimpleExpression, while the third CLEANTABLE argument goes
    // through parseNumber.
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_no_infomsg?
  private static boolean dbcc_tail_12_1_0_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12_1_0_4")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // CHECKCONSTRAINTS ('(' table_constraint_or_id ')' dbcc_with_options3?)?
  private static boolean dbcc_tail_13(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // As with CHECKCATALOG, the keyword alone matches. A parenthesised group must hold
    // table_constraint_or_id and the closing ")".
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKCONSTRAINTS);
    result_ = result_ && dbcc_tail_13_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' table_constraint_or_id ')' dbcc_with_options3?)?
  private static boolean dbcc_tail_13_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_1")) return false;
    dbcc_tail_13_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' table_constraint_or_id ')' dbcc_with_options3?
  private static boolean dbcc_tail_13_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && table_constraint_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_13_1_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_options3?
  private static boolean dbcc_tail_13_1_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_1_0_3")) return false;
    dbcc_with_options3(builder_, level_ + 1);
    return true;
  }

  // CHECKTABLE '(' table_reference check_table_tail? ')' dbcc_with_options4?
  private static boolean dbcc_tail_14(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Unlike CHECKDB and CHECKCATALOG, the parentheses and the table are required here, so
    // "CHECKTABLE" on its own fails the rule.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKTABLE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // check_table_tail sits inside the parentheses, after the table and before ")". Options may
    // follow only after ")".
    result_ = result_ && dbcc_tail_14_3(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_14_5(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // check_table_tail?
  private static boolean dbcc_tail_14_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14_3")) return false;
    check_table_tail(builder_, level_ + 1);
    return true;
  }

  // dbcc_with_options4?
  private static boolean dbcc_tail_14_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14_5")) return false;
    dbcc_with_options4(builder_, level_ + 1);
    return true;
  }

  // CHECKDB ('(' database_name_or_id check_table_tail? ')' dbcc_with_options4?)?
  private static boolean dbcc_tail_15(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // "CHECKDB" alone matches. The database, check_table_tail and options can only appear together
    // with the parenthesised group.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKDB);
    result_ = result_ && dbcc_tail_15_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' database_name_or_id check_table_tail? ')' dbcc_with_options4?)?
  private static boolean dbcc_tail_15_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1")) return false;
    dbcc_tail_15_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' database_name_or_id check_table_tail? ')' dbcc_with_options4?
  private static boolean dbcc_tail_15_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_15_1_0_2(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_15_1_0_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // check_table_tail?
  private static boolean dbcc_tail_15_1_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1_0_2")) return false;
    check_table_tail(builder_, level_ + 1);
    return true;
  }

  // dbcc_with_options4?
  private static boolean dbcc_tail_15_1_0_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_15_1_0_4")) return false;
    dbcc_with_options4(builder_, level_ + 1);
    return true;
  }

  // CLEANTABLE '(' database_name_or_id SQL_COMMA table_name_or_id (SQL_COMMA SQL_NUMBER)? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_16(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Database and table are both required and separated by a comma; only the third argument is
    // optional. "CLEANTABLE (db, t)" and "CLEANTABLE (db, t, 100)" match, while "CLEANTABLE (db)"
    // fails where the comma is expected.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CLEANTABLE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_16_5(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_16_7(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL_COMMA SQL_NUMBER)?
  private static boolean dbcc_tail_16_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_5")) return false;
    dbcc_tail_16_5_0(builder_, level_ + 1);
    return true;
  }

  // SQL_COMMA SQL_NUMBER
  private static boolean dbcc_tail_16_5_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // A comma followed by anything other than a number fails this section, and the outer rule then
    // fails on the expected ")".
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_with_no_infomsg?
  private static boolean dbcc_tail_16_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_7")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // INDEXDEFRAG '(' database_name_or_id SQL_COMMA table_name_or_id (...)? ')' ...
  private static boolean dbcc_tail_17(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_17")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // This has the same required shape as CLEANTABLE: a database, a comma and a table, then an
    // optional part before ")".
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INDEXDEFRAG);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_17_5(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_17_7(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional part after the table name
  private static boolean dbcc_tail_17_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_17_5")) return false;
    dbcc_tail_17_5_0(builder_, level_ + 1);
    return true;
  }

}
