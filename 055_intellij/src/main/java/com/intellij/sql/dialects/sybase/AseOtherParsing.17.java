package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.statement_recover;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Each rule takes the builder and the current nesting depth l and passes l + 1 to sub-rules.
 * recursion_guard_ fails a rule once that depth grows too deep.
 */
public class AseOtherParsing {
  // partition_clause?
  private static boolean statistics_target_1_0_0_2(PsiBuilder b, int l) {
    // Wrappers for optional parts ignore the sub-rule's result and always succeed, whether or not
    // anything was consumed.
    if (!recursion_guard_(b, l, "statistics_target_1_0_0_2")) return false;
    partition_clause(b, l + 1);
    return true;
  }

  // partition_clause column_list_as_ref_list?
  private static boolean statistics_target_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statistics_target_1_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = partition_clause(b, l + 1);
    r = r && statistics_target_1_0_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // column_list_as_ref_list?
  private static boolean statistics_target_1_0_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statistics_target_1_0_2_1")) return false;
    column_list_as_ref_list(b, l + 1);
    return true;
  }

  // statement_recover index_reference
  private static boolean statistics_target_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statistics_target_1_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = statement_recover(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_STRIPE ASE_ON dump_device at_server_clause? general_dump_option_list?
  static boolean stripe_on_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "stripe_on_clause")) return false;
    if (!nextTokenIs(b, ASE_STRIPE)) return false;
    boolean r = false, p = false;
    // This section is pinned: once STRIPE ON has matched, the clause counts as parsed even if
    // later parts fail.
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 1, new IElementType[]{ASE_STRIPE, ASE_ON});
    p = r; // pin = 1
    // report_error_ records a missing dump device as an error but lets parsing carry on, so the
    // optional parts after it are still tried.
    r = r && report_error_(b, dump_device(b, l + 1));
    // p is tested first and r last so that the optional parts still run after an earlier failure.
    r = p && report_error_(b, stripe_on_clause_3(b, l + 1)) && r;
    r = p && stripe_on_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // A pinned clause reports success even with errors, so the caller does not backtrack over
    // STRIPE ON.
    return r || p;
  }

  // at_server_clause?
  private static boolean stripe_on_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "stripe_on_clause_3")) return false;
    at_server_clause(b, l + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean stripe_on_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "stripe_on_clause_4")) return false;
    general_dump_option_list(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // number | table_reference
  static boolean table_or_number(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_or_number")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A number is tried before a table reference, and the first one that matches wins.
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // number_string
  static boolean trace_flag(PsiBuilder b, int l) {
    return number_string(b, l + 1);
  }

  /* ********************************************************** */
  // ASE_TRANSACTION | ASE_TRAN
  static boolean tran_or_transaction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tran_or_transaction")) return false;
    // This quick check fails on any other token before a marker is opened.
    if (!nextTokenIs(b, "", new IElementType[]{ASE_TRAN, ASE_TRANSACTION})) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TRANSACTION);
    if (!r) r = consumeToken(b, ASE_TRAN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_TRUE | ASE_FALSE | identifier
  static boolean true_false(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "true_false")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The keywords are tried before the identifier fallback, so a TRUE or FALSE token is taken as
    // a keyword.
    r = consumeToken(b, ASE_TRUE);
    if (!r) r = consumeToken(b, ASE_FALSE);
    if (!r) r = consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // statement_recover
  static boolean tx_ref_condition(PsiBuilder b, int l) {
    return statement_recover(b, l + 1);
  }

  /* ********************************************************** */
  // ASE_UNMOUNT ASE_DATABASE catalog_reference (COMMA catalog_reference)* (ASE_TO string)? (ASE_WITH ASE_OVERRIDE)?
  public static boolean unmount_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unmount_statement")) return false;
    if (!nextTokenIs(b, ASE_UNMOUNT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Pinning at the second token means UNMOUNT alone does not commit the parser to this
    // statement; DATABASE must follow.
    r = consumeTokens(b, 2, new IElementType[]{ASE_UNMOUNT, ASE_DATABASE});
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    r = p && report_error_(b, unmount_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, unmount_statement_4(b, l + 1)) && r;
    r = p && unmount_statement_5(b, l + 1) && r;
    // The node is built even when later parts fail, as long as the pin was reached, so partly
    // typed statements still get a node with errors.
    exit_section_(b, l, m, ASE_UNMOUNT_STATEMENT, r, p, null);
    return r || p;
  }

  // (COMMA catalog_reference)*
  private static boolean unmount_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unmount_statement_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!unmount_statement_3_0(b, l + 1)) break;
      // The loop stops when an iteration consumed no tokens, which keeps an empty match from
      // looping forever.
      if (!empty_element_parsed_guard_(b, "unmount_statement_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA catalog_reference
  private static boolean unmount_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unmount_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // When the comma is not followed by a reference, the section rolls back, so the comma is left
    // for whatever comes next.
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASE_TO string)?
  private static boolean unmount_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unmount_statement_4")) return false;
    unmount_statement_4_0(b, l + 1);
    return true;
  }

  // ASE_TO string
  private static boolean unmount_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unmount_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TO);
    r = r && parseString(b, l + 1);
    // If TO is not followed by a string, the TO is rolled back as well, and the optional wrapper
    // still succeeds.
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASE_WITH ASE_OVERRIDE)?
  private static boolean unmount_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unmount_statement_5")) return false;
    parseTokens(b, 0, new IElementType[]{ASE_WITH, ASE_OVERRIDE});
    return true;
  }

  /* ********************************************************** */
  // update_index_statistics_tail_0 | update_index_statistics_tail_1 | update_index_statistics_tail_2
  static boolean update_index_statistics_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in order. The first needs at least one USING or WITH option, the
    // second an index reference, and the third is a recovery path.
    r = update_index_statistics_tail_0(b, l + 1);
    if (!r) r = update_index_statistics_tail_1(b, l + 1);
    if (!r) r = update_index_statistics_tail_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause? update_statistics_option+
  private static boolean update_index_statistics_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_index_statistics_tail_0_0(b, l + 1);
    r = r && update_index_statistics_tail_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause?
  private static boolean update_index_statistics_tail_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail_0_0")) return false;
    partition_clause(b, l + 1);
    return true;
  }

  // update_statistics_option+
  private static boolean update_index_statistics_tail_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The first option is required, which makes this one-or-more. The loop only runs if that first
    // option matched.
    r = update_statistics_option(b, l + 1);
    // c is the position before each further option, so the guard can tell whether the option
    // consumed any tokens.
    int c = current_position_(b);
    while (r) {
      if (!update_statistics_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "update_index_statistics_tail_0_1", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // index_reference statistics_index_ref_suffix partition_clause? update_statistics_option*
  private static boolean update_index_statistics_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    r = r && statistics_index_ref_suffix(b, l + 1);
    r = r && update_index_statistics_tail_1_2(b, l + 1);
    r = r && update_index_statistics_tail_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause?
  private static boolean update_index_statistics_tail_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail_1_2")) return false;
    partition_clause(b, l + 1);
    return true;
  }

  // update_statistics_option*
  private static boolean update_index_statistics_tail_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail_1_3")) return false;
    // Unlike the one-or-more loop above, this loop always succeeds, even with zero options.
    int c = current_position_(b);
    while (true) {
      if (!update_statistics_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "update_index_statistics_tail_1_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // statement_recover index_reference
  private static boolean update_index_statistics_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_index_statistics_tail_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = statement_recover(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // update_statistics_option_0 | update_statistics_option_1
  static boolean update_statistics_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option")) return false;
    // Every option starts with USING or WITH, so anything else is rejected here without opening a
    // section.
    if (!nextTokenIs(b, "", new IElementType[]{ASE_USING, ASE_WITH})) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_statistics_option_0(b, l + 1);
    if (!r) r = update_statistics_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USING number VALUES
  private static boolean update_statistics_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_USING);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ASE_VALUES);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH update_statistics_option_1_1
  private static boolean update_statistics_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_WITH);
    r = r && update_statistics_option_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_statistics_option_1_1_0 | update_statistics_option_1_1_1
  private static boolean update_statistics_option_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_statistics_option_1_1_0(b, l + 1);
    if (!r) r = update_statistics_option_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONSUMERS OP_EQ number_string
  private static boolean update_statistics_option_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CONSUMERS);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SAMPLING OP_EQ number_string PERCENT
  private static boolean update_statistics_option_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_1_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SAMPLING);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && number_string(b, l + 1);
    r = r && consumeToken(b, ASE_PERCENT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_UPDATE update_tail
  public static boolean update_statistics_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement")) return false;
    if (!nextTokenIs(b, ASE_UPDATE)) return false;
    boolean r = false;
    // This section is not pinned. If update_tail fails, UPDATE is rolled back and false is
    // returned, so the caller can try other alternatives.
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_UPDATE);
    r = r && update_tail(b, l + 1);
    // The statement node is built only when UPDATE and the whole tail parse.
    exit_section_(b, m, ASE_UPDATE_STATISTICS_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // update_table_statistics_tail_0 | update_table_statistics_tail_1
  static boolean update_table_statistics_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_table_statistics_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The first alternative that succeeds wins, and on total failure nothing is consumed.
    r = update_table_statistics_tail_0(b, l + 1);
    if (!r) r = update_table_statistics_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
