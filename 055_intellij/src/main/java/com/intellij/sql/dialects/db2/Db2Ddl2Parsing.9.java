package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {
  // (INCLUDE LONGVAR COLUMNS)?
  private static boolean alter_table_instruction_6_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1_1")) return false;
    // The return value of parseTokens is ignored on purpose: the whole group is optional, so
    // absence is not a failure.
    parseTokens(builder_, 1, DB2_INCLUDE, DB2_LONGVAR, DB2_COLUMNS);
    return true;
  }

  // ACTIVATE NOT LOGGED INITIALLY alter_table_instruction_7_4
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, DB2_ACTIVATE, DB2_NOT, DB2_LOGGED, DB2_INITIALLY);
    // After ACTIVATE NOT LOGGED INITIALLY has matched, the method returns true even if what
    // follows does not parse. This pinned pattern repeats in the sibling instruction rules.
    pinned_ = result_;
    // alter_table_instruction_7_4 always returns true, so result_ here only reflects the keyword
    // prefix.
    result_ = result_ && alter_table_instruction_7_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH EMPTY TABLE)?
  private static boolean alter_table_instruction_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4")) return false;
    // Optional group, so this method reports success whether or not WITH EMPTY TABLE is present.
    parseTokens(builder_, 1, DB2_WITH, DB2_EMPTY, DB2_TABLE);
    return true;
  }

  // PCTFREE number
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_PCTFREE);
    pinned_ = result_;
    // A missing or malformed number after PCTFREE still leaves the instruction counted as parsed,
    // because PCTFREE pinned it.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOCKSIZE (ROW | BLOCKINSERT | TABLE)
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_LOCKSIZE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_9_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROW | BLOCKINSERT | TABLE
  private static boolean alter_table_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_BLOCKINSERT);
    // TABLE is also the second keyword of ALTER TABLE, but here it is only reached after LOCKSIZE,
    // so the two uses cannot collide.
    if (!result_) result_ = consumeToken(builder_, DB2_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // APPEND on_off
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_APPEND);
    pinned_ = result_;
    // The ON/OFF value is parsed by the shared rule in Db2DdlParsing, so changes there affect
    // APPEND as well.
    result_ = result_ && Db2DdlParsing.on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CARDINALITY?
  private static boolean alter_table_instruction_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_1")) return false;
    // CARDINALITY is optional, so the result of consumeToken is dropped and success is always
    // reported.
    consumeToken(builder_, DB2_CARDINALITY);
    return true;
  }

  // (VOLATILE | NOT VOLATILE) CARDINALITY?
  private static boolean alter_table_instruction_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_11_0(builder_, level_ + 1);
    pinned_ = result_;
    // Because alter_table_instruction_11_1 always returns true, this step never turns a matched
    // VOLATILE or NOT VOLATILE into a failure.
    result_ = result_ && alter_table_instruction_11_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VOLATILE | NOT VOLATILE
  private static boolean alter_table_instruction_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_VOLATILE);
    // NOT VOLATILE is reached only when the single VOLATILE token did not match. The two forms
    // start with different tokens, so this order cannot hide either one.
    if (!result_) result_ = parseTokens(builder_, 1, DB2_NOT, DB2_VOLATILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESS (YES | NO)
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_COMPRESS);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_12_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // YES | NO
  private static boolean alter_table_instruction_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_NO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ACTIVATE | DEACTIVATE) VALUE COMPRESSION
  private static boolean alter_table_instruction_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_13_0(builder_, level_ + 1);
    pinned_ = result_;
    // A missing VALUE COMPRESSION after ACTIVATE or DEACTIVATE makes result_ false. The method
    // still returns true through pinned_.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_VALUE, DB2_COMPRESSION));
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ACTIVATE | DEACTIVATE
  private static boolean alter_table_instruction_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ACTIVATE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEACTIVATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG INDEX BUILD (NULL | OFF | ON)
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, DB2_LOG, DB2_INDEX, DB2_BUILD);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_14_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NULL | OFF | ON
  private static boolean alter_table_instruction_14_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NULL);
    if (!result_) result_ = consumeToken(builder_, DB2_OFF);
    if (!result_) result_ = consumeToken(builder_, DB2_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER TABLE table_reference alter_table_statement_3
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // Cheap look-ahead that bails out before any marker is opened, so statements not starting with
    // ALTER cost nothing here.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TABLE);
    // Once ALTER TABLE has matched, the method reports success (result_ || pinned_) even if the
    // rest fails. Callers therefore will not try another statement rule on this input.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Unlike the line above, this tests pinned_ rather than result_, so the instruction list is
    // still parsed after a bad table reference. The statement then keeps its instructions in the
    // tree instead of stopping at the reference. The trailing "&& result_" makes sure a failed
    // reference still makes the whole statement count as unsuccessful.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first instruction is mandatory. If it fails, result_ stays false and the section reports
    // failure even though ALTER TABLE and the reference were consumed.
    result_ = alter_table_instruction(builder_, level_ + 1);
    // pos_ is taken after the first instruction, so each loop pass can be compared with the
    // position where the previous instruction ended.
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_table_instruction(builder_, level_ + 1)) break;
      // Stops the "+" repetition when an instruction returns true without moving the builder.
      // Without this an always-true alternative would spin forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_table_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //   alter_tablespace_instruction_0
  //   | tablespace_basic_option
  //   | alter_tablespace_instruction_2
  //   | alter_tablespace_instruction_3
  //   | alter_tablespace_instruction_4
  //   | alter_tablespace_instruction_5
  //   | REBALANCE
  //   | SWITCH ONLINE
  //   | size_basic_option
  //   | CONVERT TO LARGE
  //   | alter_tablespace_instruction_10
  //   | MANAGED BY AUTOMATIC STORAGE
  static boolean alter_tablespace_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. An earlier rule that
    // matches a prefix of a later one hides it, so placement matters when inserting options.
    result_ = alter_tablespace_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.tablespace_basic_option(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_REBALANCE);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_SWITCH, DB2_ONLINE);
    if (!result_) result_ = Db2DdlParsing.size_basic_option(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_CONVERT, DB2_TO, DB2_LARGE);
    if (!result_) result_ = alter_tablespace_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_MANAGED, DB2_BY, DB2_AUTOMATIC, DB2_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ((TO STRIPE SET identifier)? database_container_list on_db_partitions_clause? | system_container_clause on_db_partitions_clause)
  private static boolean alter_tablespace_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_tablespace_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO STRIPE SET identifier)? database_container_list on_db_partitions_clause? | system_container_clause on_db_partitions_clause
  private static boolean alter_tablespace_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The optional stripe-set prefix means this branch can start directly at the container list.
    // If that list fails, the branch as a whole fails and the system container form is tried next.
    result_ = alter_tablespace_instruction_0_1_0(builder_, level_ + 1);
    // Here on_db_partitions_clause is required, while the first branch treats it as optional.
    if (!result_) result_ = alter_tablespace_instruction_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO STRIPE SET identifier)? database_container_list on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_tablespace_instruction_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_0_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO STRIPE SET identifier)?
  private static boolean alter_tablespace_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0")) return false;
    // Optional prefix: this method always returns true, and a partial TO STRIPE SET match is
    // undone by its own section.
    alter_tablespace_instruction_0_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // TO STRIPE SET identifier
  private static boolean alter_tablespace_instruction_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_STRIPE, DB2_SET);
    // The identifier is required once TO STRIPE SET has matched. Otherwise the section fails and
    // the builder returns to before TO.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_2")) return false;
    // Optional clause, so its result is ignored and success is always reported.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // system_container_clause on_db_partitions_clause
  private static boolean alter_tablespace_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = system_container_clause(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEGIN NEW STRIPE SET database_container_list on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_BEGIN, DB2_NEW, DB2_STRIPE, DB2_SET);
    // BEGIN NEW STRIPE SET has no pin, so a missing container list fails the whole alternative.
    // alter_tablespace_instruction then goes on to the next option.
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_2_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_2_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5")) return false;
    // Same as the optional partitions clause in the ADD branch: its absence never fails BEGIN NEW
    // STRIPE SET.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

}
