package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {
  private static boolean alter_audit_policy_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_policy_statement_4")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=audit_policy_item_list(builder_, level_+1);
    // One or more items: the first must succeed, then the loop repeats while more parse. The
    // empty-element guard ends the loop if an item succeeded without consuming a token, so it
    // cannot spin forever.
    for (int pos=current_position_(builder_); result
      && audit_policy_item_list(builder_, level_+1)
      && empty_element_parsed_guard_(builder_, "alter_audit_policy_statement_4", pos); pos=current_position_(builder_)) ;
    exit_section_(builder_, marker, null, result);
    return result;
  }

  static boolean alter_bufferpool_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // Alternatives are tried in order, each from the same start token, because a failed section is
    // rolled back; the first match wins.
    result=alter_bufferpool_instruction_0(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_1(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_2(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_3(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  private static boolean alter_bufferpool_instruction_0(PsiBuilder builder_, int level_) {
    // Matches forms such as `SIZE 250`, `IMMEDIATE SIZE AUTOMATIC` or `DBPARTITIONNUM 3 SIZE 250`;
    // SIZE is the only required keyword.
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_bufferpool_instruction_0_0(builder_, level_+1);
    result=result && alter_bufferpool_instruction_0_1(builder_, level_+1);
    result=result && consumeToken(builder_, DB2_SIZE);
    result=result && alter_bufferpool_instruction_0_3(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // immediate_deferred?
  private static boolean alter_bufferpool_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_0")) return false;
    Db2DdlParsing.immediate_deferred(builder_, level_+1);
    return true;
  }

  // (DB2_DBPARTITIONNUM number)?
  private static boolean alter_bufferpool_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1")) return false;
    alter_bufferpool_instruction_0_1_0(builder_, level_+1);
    return true;
  }

  // DB2_DBPARTITIONNUM number
  private static boolean alter_bufferpool_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DBPARTITIONNUM);
    result=result && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  private static boolean alter_bufferpool_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // A plain number is tried first; the second alternative also accepts AUTOMATIC with no number
    // in front.
    result=parseNumber(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_0_3_1(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // number? DB2_AUTOMATIC
  private static boolean alter_bufferpool_instruction_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_bufferpool_instruction_0_3_1_0(builder_, level_+1);
    result=result && consumeToken(builder_, DB2_AUTOMATIC);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // number?
  private static boolean alter_bufferpool_instruction_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1_0")) return false;
    // The result is ignored on purpose, making the number optional.
    parseNumber(builder_, level_+1);
    return true;
  }

  // DB2_ADD DB2_DATABASE DB2_PARTITION DB2_GROUP db_partition_group_reference
  private static boolean alter_bufferpool_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeTokens(builder_, 0, DB2_ADD, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    result=result && parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_NUMBLOCKPAGES number (DB2_BLOCKSIZE number)?
  private static boolean alter_bufferpool_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_NUMBLOCKPAGES);
    result=result && parseNumber(builder_, level_+1);
    // Always true, so NUMBLOCKPAGES n alone is accepted without a BLOCKSIZE.
    result=result && alter_bufferpool_instruction_2_2(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // (DB2_BLOCKSIZE number)?
  private static boolean alter_bufferpool_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2")) return false;
    alter_bufferpool_instruction_2_2_0(builder_, level_+1);
    return true;
  }

  // DB2_BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_BLOCKSIZE);
    result=result && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_3(PsiBuilder builder_, int level_) {
    // A standalone BLOCKSIZE n; it does not clash with the NUMBLOCKPAGES alternative since the two
    // start with different keywords.
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_3")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_BLOCKSIZE);
    result=result && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  public static boolean alter_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_statement")) return false;
    // Cheap early exit before a section is opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder_, level_, 0, null);
    // Pinned only when both ALTER and BUFFERPOOL matched; from then on the statement node is kept
    // even if the rest is malformed.
    result=consumeTokens(builder_, 2, DB2_ALTER, DB2_BUFFERPOOL);
    pinned=result;
    result=result && report_error_(builder_, parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE));
    // The instruction is parsed even if the reference failed, because `&& result` comes last; once
    // pinned, an error is recorded and parsing carries on instead of backtracking out of the
    // statement.
    result=pinned && alter_bufferpool_instruction(builder_, level_+1) && result;
    exit_section_(builder_, level_, marker, DB2_ALTER_BUFFERPOOL_STATEMENT, result, pinned, null);
    // Returning true when pinned tells the caller this statement claimed the tokens, so no other
    // statement rule is tried on them.
    return result || pinned;
  }

  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    // Rejects at once unless the next token is ADD or DROP, the only tokens this rule can start
    // with.
    if (!nextTokenIs(builder_, "", DB2_ADD, DB2_DROP)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_database_instruction_0(builder_, level_+1);
    // After ADD or DROP both STORAGE and ON are required before the string list.
    result=result && consumeTokens(builder_, 0, DB2_STORAGE, DB2_ON);
    result=result && string_list(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_ADD|DB2_DROP
  private static boolean alter_database_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_ADD);
    if (!result) result=consumeToken(builder_, DB2_DROP);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  static boolean alter_database_partition_group_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction")) return false;
    // Same early check: both alternatives start with ADD or DROP.
    if (!nextTokenIs(builder_, "", DB2_ADD, DB2_DROP)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_database_partition_group_instruction_0(builder_, level_+1);
    if (!result) result=alter_database_partition_group_instruction_1(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_ADD (DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM) db_partitions_clause db_partition_options?
  private static boolean alter_database_partition_group_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_ADD);
    result=result && alter_database_partition_group_instruction_0_1(builder_, level_+1);
    result=result && db_partitions_clause(builder_, level_+1);
    // Always true, so the partition options after an ADD are optional. The DROP form has no
    // options.
    result=result && alter_database_partition_group_instruction_0_3(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result) result=consumeToken(builder_, DB2_DBPARTITIONNUM);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // db_partition_options?
  private static boolean alter_database_partition_group_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_3")) return false;
    db_partition_options(builder_, level_+1);
    return true;
  }

  // DB2_DROP (DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM) db_partitions_clause
  private static boolean alter_database_partition_group_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DROP);
    result=result && alter_database_partition_group_instruction_1_1(builder_, level_+1);
    result=result && db_partitions_clause(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result) result=consumeToken(builder_, DB2_DBPARTITIONNUM);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  public static boolean alter_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder_, level_, 0, null);
    result=consumeToken(builder_, DB2_ALTER);
    // DATABASE PARTITION is grouped in its own section so a partial match is rolled back as a unit
    // before pinning.
    result=result && alter_database_partition_group_statement_1(builder_, level_+1);
    // Pinned after ALTER DATABASE PARTITION, so a missing GROUP keyword or reference is reported
    // but the statement is still built.
    pinned=result;
    result=result && report_error_(builder_, consumeToken(builder_, DB2_GROUP));
    // Each later part is evaluated whenever pinned, even after an earlier one failed, because
    // `result` is checked last; this lets the instructions still be parsed after a bad group name.
    result=pinned && report_error_(builder_, parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE)) && result;
    result=pinned && alter_database_partition_group_statement_4(builder_, level_+1) && result;
    exit_section_(builder_, level_, marker, DB2_ALTER_DATABASE_PARTITION_GROUP_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // DB2_DATABASE DB2_PARTITION
  private static boolean alter_database_partition_group_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_statement_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITION);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  private static boolean alter_database_partition_group_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_statement_4")) return false;
    // Zero or more instructions; the guard stops the loop if an instruction succeeds without
    // consuming input. The method always returns true, so a statement with no instructions is
    // accepted.
    for (int pos=current_position_(builder_); alter_database_partition_group_instruction(builder_, level_+1)
      && empty_element_parsed_guard_(builder_, "alter_database_partition_group_statement_4", pos); pos=current_position_(builder_)) ;
    return true;
  }

  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder_, level_, 0, null);
    // Pinned once ALTER DATABASE matched; the database part and the instructions after it are
    // reported on failure rather than undoing the statement.
    result=consumeTokens(builder_, 2, DB2_ALTER, DB2_DATABASE);
    pinned=result;
    result=result && report_error_(builder_, alter_database_statement_2(builder_, level_+1));
    // Runs whenever pinned, even if the database part failed, since `result` is checked last.
    result=pinned && alter_database_statement_3(builder_, level_+1) && result;
    exit_section_(builder_, level_, marker, DB2_ALTER_DATABASE_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // optional prefix followed by a database reference
  private static boolean alter_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2")) return false;
    // The result is discarded, so this part never fails the statement; report_error_ at the call
    // site therefore sees true.
    alter_database_statement_2_0(builder_, level_+1);
    return true;
  }

  // prefix followed by a database reference
  private static boolean alter_database_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_database_statement_2_0_0(builder_, level_+1);
    // Required only once the prefix has matched; if either fails, the whole section is rolled back
    // and nothing is consumed.
    result=result && parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE);
    exit_section_(builder_, marker, null, result);
    return result;
  }

}
