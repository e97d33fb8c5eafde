package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

// Part of the class holding rule implementations for Sybase ASE.
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseOtherParsing {

// DISK INIT ---------------------------------------------------------------------------------------------------------

  // ASE_VDEVNO '=' number_string
  private static boolean disk_init_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_0")) return false;
    boolean r;
    // A plain, unpinned section: any failure rewinds to the option keyword, so another option
    // alternative can be tried from the same position.
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_VDEVNO);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && AseGeneratedParser.number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SKIP_ALLOC '=' true_false
  private static boolean disk_init_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SKIP_ALLOC);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SIZE '=' number_string
  private static boolean disk_init_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SIZE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && AseGeneratedParser.number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_TYPE '=' string
  private static boolean disk_init_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TYPE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_VSTART '=' (number | string)
  private static boolean disk_init_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_VSTART);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && disk_init_option_4_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // number | string
  private static boolean disk_init_option_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_4_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Number is tried before string. A VSTART value that parses as a number never reaches
    // parseString.
    r = parseNumber(b, l + 1);
    if (!r) r = parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CNTRLTYPE '=' number_string
  private static boolean disk_init_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CNTRLTYPE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && AseGeneratedParser.number_string(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DSYNC '=' true_false
  private static boolean disk_init_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_DSYNC);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DIRECTIO '=' true_false
  private static boolean disk_init_option_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_DIRECTIO);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_INSTANCE '=' string
  private static boolean disk_init_option_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_option_8")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_INSTANCE);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DISK ASE_INIT ASE_NAME '=' database_device_reference ',' ASE_PHYSNAME '=' string (',' disk_init_option)*
  public static boolean disk_init_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_statement")) return false;
    // All three DISK statements start with ASE_DISK. This cheap check only filters the first
    // token; the second token (INIT, MIRROR, REFIT, REINIT) decides which rule commits.
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, ASE_DISK, ASE_INIT, ASE_NAME);
    // Once DISK INIT NAME is consumed the rule is committed: p stays true, so later gaps are
    // reported as errors instead of rolling back, and the method returns true via r || p.
    p = r;
    r = r && report_error_(b, consumeToken(b, ASE_OP_EQ));
    // The parse call sits to the left of && r, so it still runs after an earlier element failed.
    // This lets the parser resync on the remaining tokens. Moving r to the front would skip every
    // element after the first error.
    r = p && report_error_(b, parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_COMMA)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_PHYSNAME)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_OP_EQ)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    // The option list is attempted only when the head was pinned. It never fails by itself, so it
    // adds no error of its own.
    r = p && disk_init_statement_9(b, l + 1) && r;
    // Passing p lets a committed statement keep its ASE_DISK_INIT_STATEMENT node even when
    // elements after the head were missing.
    exit_section_(b, l, m, ASE_DISK_INIT_STATEMENT, r, p, null);
    return r || p;
  }

  // (',' disk_init_option)*
  private static boolean disk_init_statement_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_statement_9")) return false;
    int c = current_position_(b);
    while (true) {
      if (!disk_init_statement_9_0(b, l + 1)) break;
      // Zero repetitions are allowed. The guard breaks the loop if an iteration consumed nothing,
      // so a non-advancing element cannot spin forever.
      if (!empty_element_parsed_guard_(b, "disk_init_statement_9", c)) break;
      c = current_position_(b);
    }
    // Always true: an empty or short option list never fails the statement.
    return true;
  }

  // ',' disk_init_option
  private static boolean disk_init_statement_9_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_init_statement_9_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // If a comma is not followed by a valid option, the section rolls back. The comma is then left
    // unconsumed for the caller rather than eaten.
    r = consumeToken(b, ASE_COMMA);
    r = r && disk_init_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISK MIRROR -------------------------------------------------------------------------------------------------------

  // ASE_WRITES '=' (ASE_SERIAL | ASE_NOSERIAL) | ASE_CLEAR '=' true_false
  static boolean disk_mirror_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_mirror_option")) return false;
    // Fails fast unless the next token is CLEAR or WRITES, before any marker is created.
    if (!nextTokenIs(b, "", ASE_CLEAR, ASE_WRITES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // WRITES and CLEAR start with different tokens, so at most one branch can match.
    r = disk_mirror_option_0(b, l + 1);
    if (!r) r = disk_mirror_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_WRITES '=' (ASE_SERIAL | ASE_NOSERIAL)
  private static boolean disk_mirror_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_mirror_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_WRITES);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && disk_mirror_option_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_SERIAL | ASE_NOSERIAL
  private static boolean disk_mirror_option_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_mirror_option_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Exactly one of SERIAL or NOSERIAL is required after WRITES =.
    r = consumeToken(b, ASE_SERIAL);
    if (!r) r = consumeToken(b, ASE_NOSERIAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_CLEAR '=' true_false
  private static boolean disk_mirror_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_mirror_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_CLEAR);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && true_false(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASE_DISK ASE_MIRROR ASE_NAME '=' database_device_reference ',' ASE_MIRROR '=' string (',' disk_mirror_option)*
  public static boolean disk_mirror_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_mirror_statement")) return false;
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Pinned after DISK MIRROR. The same error-tolerant sequence as DISK INIT follows, except the
    // second keyword is MIRROR, not PHYSNAME.
    r = consumeTokens(b, 2, ASE_DISK, ASE_MIRROR, ASE_NAME);
    p = r;
    r = r && report_error_(b, consumeToken(b, ASE_OP_EQ));
    r = p && report_error_(b, parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_COMMA)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_MIRROR)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_OP_EQ)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && disk_mirror_statement_9(b, l + 1) && r;
    exit_section_(b, l, m, ASE_DISK_MIRROR_STATEMENT, r, p, null);
    return r || p;
  }

  // (',' disk_mirror_option)*
  private static boolean disk_mirror_statement_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_mirror_statement_9")) return false;
    int c = current_position_(b);
    while (true) {
      if (!disk_mirror_statement_9_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "disk_mirror_statement_9", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' disk_mirror_option
  private static boolean disk_mirror_statement_9_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_mirror_statement_9_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && disk_mirror_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISK REFIT --------------------------------------------------------------------------------------------------------

  //ASE_DISK ASE_REFIT
  public static boolean disk_refit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_refit_statement")) return false;
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // No pin here: if REFIT does not follow DISK, the section rolls back and the rule fails
    // cleanly.
    r = consumeTokens(b, 2, ASE_DISK, ASE_REFIT);
    exit_section_(b, m, ASE_DISK_REFIT_STATEMENT, r);
    return r;
  }

  // DISK REINIT -------------------------------------------------------------------------------------------------------

  // ASE_DISK ASE_REINIT ASE_NAME '=' database_device_reference ',' ASE_PHYSNAME '=' string (',' disk_init_option)*
  public static boolean disk_reinit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_reinit_statement")) return false;
    if (!nextTokenIs(b, ASE_DISK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Pinned after DISK REINIT. It takes the same option list and layout as DISK INIT.
    r = consumeTokens(b, 2, ASE_DISK, ASE_REINIT, ASE_NAME);
    p = r;
    r = r && report_error_(b, consumeToken(b, ASE_OP_EQ));
    r = p && report_error_(b, parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_COMMA)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_PHYSNAME)) && r;
    r = p && report_error_(b, consumeToken(b, ASE_OP_EQ)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && disk_reinit_statement_9(b, l + 1) && r;
    exit_section_(b, l, m, ASE_DISK_REINIT_STATEMENT, r, p, null);
    return r || p;
  }

  // (',' disk_init_option)*
  private static boolean disk_reinit_statement_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_reinit_statement_9")) return false;
    int c = current_position_(b);
    while (true) {
      if (!disk_reinit_statement_9_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "disk_reinit_statement_9", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' disk_init_option
  private static boolean disk_reinit_statement_9_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "disk_reinit_statement_9_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    // REINIT reuses the DISK INIT option set, so changes to disk_init_option affect both
    // statements.
    r = r && disk_init_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }
}
