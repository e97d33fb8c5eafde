package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlOtherParsing {

// ',' index_name_or_id (',' number)?
  private static boolean dbcc_tail_17_5_0(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth passes the utility's limit. Each nested call passes
    // level_ + 1 so that depth is counted.
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_17_5_0_2(builder_, level_ + 1);
    // No element type is given, so this section only groups tokens. On success it adds no tree
    // node, and on failure it undoes everything consumed since enter_section_.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_17_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_5_0_2")) return false;
    // The result is ignored on purpose. A missing or half-written ", number" is rolled back and
    // this optional part still reports success.
    dbcc_tail_17_5_0_2_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_17_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_5_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If the comma is taken but no number follows, the false result makes exit_section_ roll the
    // marker back. The comma is then left for whatever rule comes next instead of being lost.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_17_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17_7")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// DBREINDEX '(' table_reference (',' index_reference (',' number)?)? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DBREINDEX);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The table and index names are parsed as typed references: SQL_TABLE_REFERENCE here and
    // SQL_INDEX_REFERENCE for the index. Keeping the types distinct lets each name be resolved as
    // the right kind of object.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && dbcc_tail_18_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_18_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' index_reference (',' number)?)?
  private static boolean dbcc_tail_18_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3")) return false;
    dbcc_tail_18_3_0(builder_, level_ + 1);
    return true;
  }

// ',' index_reference (',' number)?
  private static boolean dbcc_tail_18_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && dbcc_tail_18_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_18_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3_0_2")) return false;
    // The fill number is nested inside the index part. This grammar has no way to give a number
    // without an index before it.
    dbcc_tail_18_3_0_2_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_18_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_18_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_18_5")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// SHRINKDATABASE '(' database_name_or_id (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SHRINKDATABASE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    // The number and the truncation option are independent optionals. "(db, NOTRUNCATE)" parses
    // because the number branch gives its comma back and the next option takes it.
    result_ = result_ && dbcc_tail_19_3(builder_, level_ + 1);
    // The order is fixed: number first, then the option. "(db, TRUNCATEONLY, 10)" fails at the
    // closing ')'.
    result_ = result_ && dbcc_tail_19_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_19_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_19_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_3")) return false;
    dbcc_tail_19_3_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_19_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_19_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_4")) return false;
    dbcc_tail_19_4_0(builder_, level_ + 1);
    return true;
  }

// ',' (NOTRUNCATE | TRUNCATEONLY)
  private static boolean dbcc_tail_19_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_19_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// NOTRUNCATE | TRUNCATEONLY
  private static boolean dbcc_tail_19_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NOTRUNCATE and TRUNCATEONLY are distinct tokens, so swapping the two tries does not change
    // what matches.
    result_ = consumeToken(builder_, TSQL_NOTRUNCATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TRUNCATEONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_19_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_19_6")) return false;
    // The trailing dbcc_with_no_infomsg is optional. Its result is discarded, as in the other DBCC
    // tails.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// DROPCLEANBUFFERS dbcc_with_no_infomsg?
  private static boolean dbcc_tail_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DROPCLEANBUFFERS takes no parenthesized arguments at all.
    result_ = consumeToken(builder_, TSQL_DROPCLEANBUFFERS);
    result_ = result_ && dbcc_tail_20_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_20_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20_1")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// SHRINKFILE '(' simple_expression ((',' EMPTYFILE) | (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?)? ')' dbcc_with_no_infomsg?
  private static boolean dbcc_tail_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SHRINKFILE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The file is any simple expression, not just a name or a number. This is unlike the database
    // slot in SHRINKDATABASE.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && dbcc_tail_21_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_21_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// ((',' EMPTYFILE) | (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?)?
  private static boolean dbcc_tail_21_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3")) return false;
    dbcc_tail_21_3_0(builder_, level_ + 1);
    return true;
  }

// (',' EMPTYFILE) | (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_21_3_0(PsiBuilder builder_, int level_) {
    // Ordered choice. The EMPTYFILE branch has to come first. The second branch is built only from
    // optional parts, so it succeeds on any input. On "(f, EMPTYFILE)" it would match nothing and
    // leave the comma, and the ')' check would then fail.
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tail_21_3_0_0(builder_, level_ + 1);
    // Reached only when ", EMPTYFILE" did not match. That branch's section was rolled back, so the
    // comma is still unconsumed here.
    if (!result_) result_ = dbcc_tail_21_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// ',' EMPTYFILE
  private static boolean dbcc_tail_21_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_EMPTYFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)? (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_21_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parts are optional, so this sequence succeeds even when it consumes no tokens. That
    // makes the enclosing choice always succeed.
    result_ = dbcc_tail_21_3_0_1_0(builder_, level_ + 1);
    // The number must come before the truncation option. "(f, TRUNCATEONLY, 10)" stops after
    // TRUNCATEONLY, and the caller's ')' check then fails on the comma.
    result_ = result_ && dbcc_tail_21_3_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' number)?
  private static boolean dbcc_tail_21_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_0")) return false;
    dbcc_tail_21_3_0_1_0_0(builder_, level_ + 1);
    return true;
  }

// ',' number
  private static boolean dbcc_tail_21_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' (NOTRUNCATE | TRUNCATEONLY))?
  private static boolean dbcc_tail_21_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_1")) return false;
    dbcc_tail_21_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

// ',' (NOTRUNCATE | TRUNCATEONLY)
  private static boolean dbcc_tail_21_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_21_3_0_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// NOTRUNCATE | TRUNCATEONLY
  private static boolean dbcc_tail_21_3_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_3_0_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NOTRUNCATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TRUNCATEONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// dbcc_with_no_infomsg?
  private static boolean dbcc_tail_21_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_5")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

// FREEPROCCACHE ('(' simple_expression ')')?
  private static boolean dbcc_tail_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parentheses are optional, so a bare FREEPROCCACHE succeeds.
    result_ = consumeToken(builder_, TSQL_FREEPROCCACHE);
    result_ = result_ && dbcc_tail_22_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// ('(' simple_expression ')')?
  private static boolean dbcc_tail_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22_1")) return false;
    dbcc_tail_22_1_0(builder_, level_ + 1);
    return true;
  }

// '(' simple_expression ')'
  private static boolean dbcc_tail_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If '(' is present but the expression or ')' fails, this whole group is rolled back.
    // FREEPROCCACHE alone then succeeds, and the '(' is left for the caller.
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// UPDATEUSAGE '(' database_name_or_id (',' table_name_or_id dbcc_tail_23_3_0_2)? ')' dbcc_tail_23_5
  private static boolean dbcc_tail_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UPDATEUSAGE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The database name or id is required. The table part after it may be left out.
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_23_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_23_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

// (',' table_name_or_id dbcc_tail_23_3_0_2)?
  private static boolean dbcc_tail_23_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3")) return false;
    dbcc_tail_23_3_0(builder_, level_ + 1);
    return true;
  }

// ',' table_name_or_id dbcc_tail_23_3_0_2
  private static boolean dbcc_tail_23_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma, the table and the continuation must all match together. Otherwise the comma is
    // rolled back, and the ')' check in dbcc_tail_23 fails on it.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_23_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
