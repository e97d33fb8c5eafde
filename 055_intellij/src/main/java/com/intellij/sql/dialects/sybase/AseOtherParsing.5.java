package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parsing functions for another purposes
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseOtherParsing {

  // Optional tail of zero, one or two comma-separated string ids. It always returns true. A third
  // comma is left unconsumed for the caller.
  private static boolean dbcc_tail_26_1_0_2(PsiBuilder builder_, int level_) {
    // Every method begins with recursion_guard_. It returns false once the nesting level gets too
    // deep, so deeply nested input fails instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2")) return false;
    dbcc_tail_26_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_26_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0")) return false;
    boolean result_ = false;
    // The comma and id form one unit. If the id after the comma fails, the section rewinds so the
    // comma is not swallowed.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    // The second ", string_id" is only tried after the first one matched.
    result_ = result_ && dbcc_tail_26_1_0_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_26_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2")) return false;
    dbcc_tail_26_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // Same rewind rule as the outer pair: a lone trailing comma is left in the input.
  private static boolean dbcc_tail_26_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ASE_ASCINSERTS ASE_COMMA ("0" | "1") ASE_COMMA table_reference) |
  //       (ASE_CLEANUP ASE_COMMA ("0" | "1")) |
  //       (ASE_CPUAFFINITY ASE_COMMA number ASE_COMMA on_off) |
  //       (ASE_DES_GREEDYALLOC ASE_COMMA number ASE_COMMA IDENTIFIER ASE_COMMA on_off) |
  //       (ASE_DEVIOCHAR ASE_VDEVNO ASE_COMMA string) |
  //       (ASE_DONEINPROC ("0" | "1")) |
  //       (ASE_MAXWRITEDES ASE_COMMA number)
  static boolean dbcc_tune_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option")) return false;
    boolean result_ = false;
    // Alternatives are tried in order and the first match wins. Each one starts with a different
    // keyword token, so at most one can get past its first token.
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tune_option_0(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_2(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_3(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_4(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_5(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Needs all of: ASCINSERTS , 0|1 , table reference. A failure at any step rewinds the whole
  // alternative, so the next option starts from ASCINSERTS again.
  private static boolean dbcc_tune_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ASCINSERTS);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tune_option_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_0_2")) return false;
    boolean result_ = false;
    // Matched by token text, so only the exact literals 0 or 1 pass. Text such as 2 or 01 fails
    // this alternative.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLEANUP);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tune_option_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CPUAFFINITY);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The trailing ", on_off" is required, not optional. CPUAFFINITY , n alone fails.
    result_ = result_ && dbcc_tune_option_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DES_GREEDYALLOC);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    // A plain identifier is accepted here, not a resolved reference.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEVIOCHAR and VDEVNO are adjacent with no comma, unlike the other options. The comma comes
    // only before the string.
    result_ = consumeTokens(builder_, 0, ASE_DEVIOCHAR, ASE_VDEVNO);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DONEINPROC takes its 0|1 directly, without a comma.
    result_ = consumeToken(builder_, ASE_DONEINPROC);
    result_ = result_ && dbcc_tune_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tune_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tune_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MAXWRITEDES);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "DEALLOCATE" [ "CURSOR" ] cursor_reference
  public static boolean deallocate_cursor_statement(PsiBuilder builder_, int level_) {
    // Pinned as soon as DEALLOCATE is consumed, because the optional CURSOR step always succeeds.
    // Any input starting with DEALLOCATE, including DEALLOCATE LOCATOR, makes this method return
    // true. A caller that also offers deallocate_locator_statement must try that rule first.
    if (!recursion_guard_(builder_, level_, "deallocate_cursor_statement")) return false;
    // This cheap look-ahead rejects other statements before a section marker is opened.
    if (!nextTokenIs(builder_, ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_DEALLOCATE);
    result_ = result_ && deallocate_cursor_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, level_, marker_, ASE_DEALLOCATE_CURSOR_STATEMENT, result_, pinned_, null);
    // Once pinned, true is returned even if the cursor reference is absent. The statement node is
    // still closed, and the caller stops trying alternatives.
    return result_ || pinned_;
  }

  // [ "CURSOR" ]
  private static boolean deallocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_cursor_statement_1")) return false;
    consumeToken(builder_, ASE_CURSOR);
    return true;
  }

  /* ********************************************************** */
  // "DEALLOCATE" "LOCATOR" NUMBER
  public static boolean deallocate_locator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_locator_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinning needs both DEALLOCATE and LOCATOR, so DEALLOCATE followed by anything else fails
    // without claiming the input. Other DEALLOCATE rules can then still match.
    result_ = consumeTokens(builder_, 2, ASE_DEALLOCATE, ASE_LOCATOR);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DEALLOCATE_LOCATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "DELETE" ( [ "SHARED" ] "STATISTICS" ) table_partition_opt_column_list
  public static boolean delete_statistics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statistics_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The pin comes after STATISTICS rather than after DELETE. A plain DELETE statement therefore
    // fails here cleanly and can be parsed by another rule.
    result_ = consumeToken(builder_, ASE_DELETE);
    result_ = result_ && delete_statistics_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.table_partition_opt_column_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DELETE_STATISTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ "SHARED" ] "STATISTICS"
  private static boolean delete_statistics_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statistics_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = delete_statistics_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_STATISTICS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ "SHARED" ]
  private static boolean delete_statistics_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statistics_statement_1_0")) return false;
    consumeToken(builder_, ASE_SHARED);
    return true;
  }

  /* ********************************************************** */
  // "800" |
  //                   "1600" |
  //                   "6250" |
  //                   "6666" |
  //                   "10000" |
  //                   "38000"
  static boolean density_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "density_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only these exact literal texts match; any other number fails. Matching is on whole token
    // text, so the shorter values cannot shadow the longer ones, and the order does not affect the
    // result.
    result_ = consumeToken(builder_, "800");
    if (!result_) result_ = consumeToken(builder_, "1600");
    if (!result_) result_ = consumeToken(builder_, "6250");
    if (!result_) result_ = consumeToken(builder_, "6666");
    if (!result_) result_ = consumeToken(builder_, "10000");
    if (!result_) result_ = consumeToken(builder_, "38000");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Reference[DATABASE_DEVICE_REFERENCE] [as_new_name_definition]
  static boolean device_mapping(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "device_mapping")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The device reference is required; the rename after it is optional.
    result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && device_mapping_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [as_new_name_definition]
  private static boolean device_mapping_1(PsiBuilder builder_, int level_) {
    // Always succeeds. A missing or failed as_new_name_definition leaves the device mapping valid.
    if (!recursion_guard_(builder_, level_, "device_mapping_1")) return false;
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "DISCONNECT" [ "FROM" "ASE" | "ALL" | string ]
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISCONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Because the tail is optional, DISCONNECT alone is a complete statement. The method returns
    // true whenever DISCONNECT is present.
    result_ = consumeToken(builder_, ASE_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    // The DISCONNECT_STATEMENT node is only created when parsing succeeded. This section has no
    // pin.
    exit_section_(builder_, marker_, ASE_DISCONNECT_STATEMENT, result_);
    return result_;
  }

  // [disconnect_statement_1_0]
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    disconnect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // "FROM" "ASE" | "ALL" | string
  private static boolean disconnect_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FROM must be followed by ASE for this alternative to match. Otherwise ALL and then a string
    // are tried from the same position.
    result_ = parseTokens(builder_, 0, ASE_FROM, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    // If none of the three match, this section rewinds. The optional wrapper still succeeds, and
    // the unmatched token stays for the caller.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Tries the disk init option alternatives in order, the first match wins
  static boolean disk_init_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = disk_init_option_0(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_1(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_2(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_3(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_4(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_5(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_6(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_7(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
