package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * DDL parsing rules for the Sybase ASE dialect.
 */
public class AseDdlParsing {

  /**
   * The column alias list is optional. Its result is ignored and the rule always succeeds.
   */
  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  /**
   * WITH CHECK OPTION is optional. The parse result is dropped, so a view without it still
   * matches.
   */
  private static boolean create_view_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6")) return false;
    parseTokens(b, 0, ASE_WITH, ASE_CHECK, ASE_OPTION);
    return true;
  }

  /**
   * Each flag is a single keyword. Only one is consumed per call, and null is returned on no
   * match.
   */
  static boolean database_flag(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_flag")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_INMEMORY);
    if (!r) r = consumeToken(b, ASE_TEMPORARY);
    if (!r) r = consumeToken(b, ASE_GLOBAL);
    if (!r) r = consumeToken(b, ASE_SYSTEM);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Alternatives are tried in order and the first match wins. A failed alternative's section is
   * rolled back, so FOR LOAD / FOR PROXY_UPDATE can fail and FOR INSTANCE is still tried from the
   * same FOR token.
   */
  static boolean database_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = database_option_0(b, l + 1);
    if (!r) r = database_option_1(b, l + 1);
    if (!r) r = database_option_2(b, l + 1);
    if (!r) r = database_option_3(b, l + 1);
    if (!r) r = AseGeneratedParser.with_options_clause(b, l + 1, database_with_option_parser_);
    if (!r) r = database_option_5(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * USE reference AS TEMPLATE. All three parts are required; if any is missing the section rolls
   * back to before USE.
   */
  private static boolean database_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_USE);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && consumeTokens(b, 0, ASE_AS, ASE_TEMPLATE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * ON must be followed by DEFAULT or a device reference, then opt_size_clause, then the optional
   * comma list. If a step fails, this alternative is abandoned.
   */
  private static boolean database_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_ON);
    r = r && database_option_1_1(b, l + 1);
    r = r && opt_size_clause(b, l + 1);
    r = r && database_option_1_3(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * DEFAULT is tried before the device reference, so the DEFAULT keyword is never read as a device
   * name.
   */
  private static boolean database_option_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DEFAULT);
    if (!r) r = AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Zero or more ", device [size]" items; always returns true, so an ON clause with one device is
   * complete. The empty-element guard ends the loop if an item succeeds without moving the
   * position, which would otherwise repeat forever at the same token.
   */
  private static boolean database_option_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!database_option_1_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "database_option_1_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  private static boolean database_option_1_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_3_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    r = r && opt_size_clause(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * LOG ON needs both tokens, which keeps it apart from the bare ON alternative.
   */
  private static boolean database_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeTokens(b, 0, ASE_LOG, ASE_ON);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    r = r && opt_size_clause(b, l + 1);
    r = r && database_option_2_4(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Same repeat rule as the ON device list, for the LOG ON devices: zero or more items, and it
   * stops when an item consumes nothing.
   */
  private static boolean database_option_2_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2_4")) return false;
    int c = current_position_(b);
    while (true) {
      if (!database_option_2_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "database_option_2_4", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  private static boolean database_option_2_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2_4_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    r = r && opt_size_clause(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_FOR);
    r = r && database_option_3_1(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_option_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_LOAD);
    if (!r) r = consumeToken(b, ASE_PROXY_UPDATE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Tried after with_options_clause. It shares the leading FOR with database_option_3 and only
   * matches FOR INSTANCE followed by a string_id.
   */
  private static boolean database_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_5")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeTokens(b, 0, ASE_FOR, ASE_INSTANCE);
    r = r && AseGeneratedParser.string_id(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Adapter that lets with_options_clause call back into database_with_option for each item,
   * adding one recursion level per call.
   */
  static final GeneratedParserUtilBase.Parser database_with_option_parser_ = (b, l) -> database_with_option(b, l + 1);
  /**
   * OVERRIDE is the only option with no value. Every other option is keyword, opt_eq, then a
   * value.
   */
  static boolean database_with_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = database_with_option_0(b, l + 1);
    if (!r) r = database_with_option_1(b, l + 1);
    if (!r) r = consumeToken(b, ASE_OVERRIDE);
    if (!r) r = database_with_option_3(b, l + 1);
    if (!r) r = database_with_option_4(b, l + 1);
    if (!r) r = database_with_option_5(b, l + 1);
    if (!r) r = database_with_option_6(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DBID);
    r = r && opt_eq(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DEFAULT_LOCATION);
    r = r && opt_eq(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_3")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DURABILITY);
    r = r && opt_eq(b, l + 1);
    r = r && database_with_option_3_2(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_3_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_NO_RECOVERY);
    if (!r) r = consumeToken(b, ASE_AT_SHUTDOWN);
    if (!r) r = consumeToken(b, ASE_FULL);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_4")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_COMPRESSION);
    r = r && opt_eq(b, l + 1);
    r = r && database_with_option_4_2(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_4_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_NONE);
    if (!r) r = consumeToken(b, ASE_ROW);
    if (!r) r = consumeToken(b, ASE_PAGE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_5")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_LOB_COMPRESSION);
    r = r && opt_eq(b, l + 1);
    r = r && database_with_option_5_2(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * LOB_COMPRESSION accepts either OFF or a number, e.g. "lob_compression = 100" or
   * "lob_compression off".
   */
  private static boolean database_with_option_5_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_5_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_OFF);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_6")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_INROW_LOB_LENGTH);
    r = r && opt_eq(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  static boolean dbcc_command(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_command")) return false;
    boolean r = false;
    // The named frame makes a failure report "<dbcc command>" as the expected item instead of
    // listing all thirteen keywords.
    Marker marker_ = enter_section_(b, l, _NONE_, "<dbcc command>");
    r = consumeToken(b, ASE_CHECKALLOC);
    if (!r) r = consumeToken(b, ASE_CHECKCATALOG);
    if (!r) r = consumeToken(b, ASE_CHECKDB);
    if (!r) r = consumeToken(b, ASE_CHECKINDEX);
    if (!r) r = consumeToken(b, ASE_CHECKSTORAGE);
    if (!r) r = consumeToken(b, ASE_CHECKTABLE);
    if (!r) r = consumeToken(b, ASE_CHECKVERIFY);
    if (!r) r = consumeToken(b, ASE_FIX_TEXT);
    if (!r) r = consumeToken(b, ASE_INDEXALLOC);
    if (!r) r = consumeToken(b, ASE_REINDEX);
    if (!r) r = consumeToken(b, ASE_TABLEALLOC);
    if (!r) r = consumeToken(b, ASE_TEXTALLOC);
    if (!r) r = consumeToken(b, ASE_TUNE);
    exit_section_(b, l, marker_, null, r, false, null);
    return r;
  }

  static boolean dbcc_command_target_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_command_target_option")) return false;
    // Cheap look-ahead: any token other than ON returns false before a section is opened or
    // anything is consumed.
    if (!nextTokenIs(b, ASE_ON)) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_ON);
    r = r && dbcc_command_target_option_1(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * ALL is tried first, and the second alternative only runs if ALL is absent.
   */
  private static boolean dbcc_command_target_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_command_target_option_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_ALL);
    if (!r) r = dbcc_command_target_option_1_1(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

}
