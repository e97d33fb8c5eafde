package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parsing routines for the optional and alternative pieces of the dbcc_tail rules. Each method
 * returns true only when its piece matched, and every nested call passes l + 1 so recursion_guard_
 * can stop runaway depth.
 */
public class AseOtherParsing {

  // [dbcc_tail_4_1_0]
  private static boolean dbcc_tail_4_1(PsiBuilder b, int l) {
    // Optional wrapper. It returns true even when the inner group fails, because the failed
    // group's section is rolled back and leaves the builder where it was. The caller then tries
    // ASE_RIGHT_PAREN at that same token.
    if (!recursion_guard_(b, l, "dbcc_tail_4_1")) return false;
    dbcc_tail_4_1_0(b, l + 1);
    return true;
  }

  // ASE_LEFT_PAREN table_or_number ASE_COMMA number dbcc_tail_4_1_0_4 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_4_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && table_or_number(b, l + 1);
    r = r && consumeToken(b, ASE_COMMA);
    r = r && parseNumber(b, l + 1);
    // The bottom-up and partition options can only follow the second number. A partition is
    // reachable only after ASE_BOTTOM_UP, so "(t, 1, , p)" does not match.
    r = r && dbcc_tail_4_1_0_4(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    // On failure the section is rolled back, so a partly matched "(t, 1" consumes nothing.
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_4_1_0_4_0]
  private static boolean dbcc_tail_4_1_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4")) return false;
    dbcc_tail_4_1_0_4_0(b, l + 1);
    return true;
  }

  // ASE_COMMA ASE_BOTTOM_UP dbcc_tail_4_1_0_4_0_2
  private static boolean dbcc_tail_4_1_0_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && consumeToken(b, ASE_BOTTOM_UP);
    // The partition is nested inside this group, so it is accepted only after ASE_COMMA
    // ASE_BOTTOM_UP has matched.
    r = r && dbcc_tail_4_1_0_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_4_1_0_4_0_2_0]
  private static boolean dbcc_tail_4_1_0_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4_0_2")) return false;
    dbcc_tail_4_1_0_4_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA partition_or_number
  private static boolean dbcc_tail_4_1_0_4_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_4_1_0_4_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && partition_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CHECKSTORAGE dbcc_tail_5_1
  private static boolean dbcc_tail_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CHECKSTORAGE);
    r = r && dbcc_tail_5_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_5_1_0]
  private static boolean dbcc_tail_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_5_1")) return false;
    dbcc_tail_5_1_0(b, l + 1);
    return true;
  }

  // ASE_LEFT_PAREN catalog_reference ASE_RIGHT_PAREN
  private static boolean dbcc_tail_5_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_5_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CHECKTABLE ASE_LEFT_PAREN table_or_number dbcc_tail_6_3 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CHECKTABLE);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && table_or_number(b, l + 1);
    // A lone trailing comma fails the optional group, which is rolled back. ASE_RIGHT_PAREN then
    // meets that comma, and the whole checktable form fails.
    r = r && dbcc_tail_6_3(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_6_3_0]
  private static boolean dbcc_tail_6_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_6_3")) return false;
    dbcc_tail_6_3_0(b, l + 1);
    return true;
  }

  // ASE_COMMA dbcc_tail_6_3_0_1 dbcc_tail_6_3_0_2
  private static boolean dbcc_tail_6_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && dbcc_tail_6_3_0_1(b, l + 1);
    // The partition may appear only after one of the option keywords. "(t, p)" is not accepted
    // here unless p is itself one of those keywords.
    r = r && dbcc_tail_6_3_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SKIP_NCINDEX|ASE_FIX_SPACEBITS|(ASE_CHECK ASE_SPACEBITS)|ASE_BOTTOM_UP|ASE_NULL
  private static boolean dbcc_tail_6_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in order, and the first match wins. Each single-token alternative
    // consumes nothing when it fails, so the next alternative starts at the same token.
    r = consumeToken(b, ASE_SKIP_NCINDEX);
    if (!r) r = consumeToken(b, ASE_FIX_SPACEBITS);
    // ASE_CHECK counts here only when followed by ASE_SPACEBITS, so the pair is parsed as one
    // alternative.
    if (!r) r = parseTokens(b, 0, new IElementType[]{ASE_CHECK, ASE_SPACEBITS});
    if (!r) r = consumeToken(b, ASE_BOTTOM_UP);
    if (!r) r = consumeToken(b, ASE_NULL);
    // When no alternative matched, r is false and nothing is kept. The enclosing comma group then
    // fails as a whole.
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_6_3_0_2_0]
  private static boolean dbcc_tail_6_3_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0_2")) return false;
    dbcc_tail_6_3_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA partition_or_number
  private static boolean dbcc_tail_6_3_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_6_3_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && partition_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CHECKVERIFY dbcc_tail_7_1
  private static boolean dbcc_tail_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CHECKVERIFY);
    r = r && dbcc_tail_7_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_7_1_0]
  private static boolean dbcc_tail_7_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_7_1")) return false;
    dbcc_tail_7_1_0(b, l + 1);
    return true;
  }

  // ASE_LEFT_PAREN catalog_reference dbcc_tail_7_1_0_2 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_7_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && dbcc_tail_7_1_0_2(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_7_1_0_2_0]
  private static boolean dbcc_tail_7_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2")) return false;
    dbcc_tail_7_1_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA table_reference dbcc_tail_7_1_0_2_0_2
  private static boolean dbcc_tail_7_1_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The ignore-exclusions flag is nested under the table reference, so it is valid only when a
    // table is given.
    r = r && dbcc_tail_7_1_0_2_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_7_1_0_2_0_2_0]
  private static boolean dbcc_tail_7_1_0_2_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2_0_2")) return false;
    dbcc_tail_7_1_0_2_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA ASE_IGNORE_EXCLUSIONS
  private static boolean dbcc_tail_7_1_0_2_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_7_1_0_2_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && consumeToken(b, ASE_IGNORE_EXCLUSIONS);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_COMPLETE_XACT ASE_LEFT_PAREN dbcc_tail_8_2 dbcc_tail_8_3 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMPLETE_XACT);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    // The first argument is required. Only the further strings are optional.
    r = r && dbcc_tail_8_2(b, l + 1);
    r = r && dbcc_tail_8_3(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // string|transaction_reference
  private static boolean dbcc_tail_8_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_8_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A string literal is tried before a transaction reference, so a quoted argument is always
    // parsed as a string and never as a reference.
    r = parseString(b, l + 1);
    if (!r) r = parseReference(b, l + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_8_3_0]
  private static boolean dbcc_tail_8_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_8_3")) return false;
    dbcc_tail_8_3_0(b, l + 1);
    return true;
  }

  // ASE_COMMA string dbcc_tail_8_3_0_2
  private static boolean dbcc_tail_8_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_8_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseString(b, l + 1);
    // The third string is nested inside the second, so "(x, , 'y')" does not match. Three strings
    // are the most accepted.
    r = r && dbcc_tail_8_3_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [dbcc_tail_8_3_0_2_0]
  private static boolean dbcc_tail_8_3_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_8_3_0_2")) return false;
    dbcc_tail_8_3_0_2_0(b, l + 1);
    return true;
  }

  // ASE_COMMA string
  private static boolean dbcc_tail_8_3_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_8_3_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_FORGET_XACT ASE_LEFT_PAREN dbcc_tail_9_2 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_9")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_FORGET_XACT);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && dbcc_tail_9_2(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // string|transaction_reference
  private static boolean dbcc_tail_9_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_9_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    // This uses the same order as dbcc_tail_8_2: a string first, then a reference.
    if (!r) r = parseReference(b, l + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DBREPAIR ASE_LEFT_PAREN catalog_reference ASE_COMMA ASE_DROPDB ASE_RIGHT_PAREN
  private static boolean dbcc_tail_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_10")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_DBREPAIR);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && consumeToken(b, ASE_COMMA);
    // ASE_DROPDB is mandatory. A catalog reference with no action after it fails the whole
    // dbrepair form, which is then rolled back.
    r = r && consumeToken(b, ASE_DROPDB);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_ENGINE ASE_LEFT_PAREN dbcc_tail_11_2 ASE_RIGHT_PAREN
  private static boolean dbcc_tail_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_tail_11")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ENGINE);
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && dbcc_tail_11_2(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

}
