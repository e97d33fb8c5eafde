package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

public class OrapGeneratedParser implements PsiParser {

  private static boolean partial_database_recovery_0_1_1(PsiBuilder b, int l) {
    // Each rule first checks nesting depth. Past the limit it fails instead of recursing further.
    if (!recursion_guard_(b, l, "partial_database_recovery_0_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean partial_database_recovery_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_1_2")) return false;
    int c = current_position_(b);
    // Zero or more comma-separated items. The method returns true even when none follow.
    while (true) {
      if (!partial_database_recovery_0_1_2_0(b, l + 1)) break;
      // Stops the loop when an iteration matched without advancing, so a match that consumes
      // nothing cannot spin forever. Zero repetitions still counts as success.
      if (!empty_element_parsed_guard_(b, "partial_database_recovery_0_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // "," file_name_or_number
  private static boolean partial_database_recovery_0_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The comma is matched by its text rather than by an element type.
    r = consumeToken(b, ",");
    r = r && file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_STANDBY (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (','file_name_or_number)*) ORAP_UNTIL [ORAP_CONSISTENT ORAP_WITH] ORAP_CONTROLFILE
  private static boolean partial_database_recovery_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1")) return false;
    boolean r;
    // This section has no pin, so a miss at any step rolls back everything from ORAP_STANDBY
    // onward. The caller then sees no progress.
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_STANDBY);
    r = r && partial_database_recovery_1_1(b, l + 1);
    r = r && consumeToken(b, ORAP_UNTIL);
    r = r && partial_database_recovery_1_3(b, l + 1);
    r = r && consumeToken(b, ORAP_CONTROLFILE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (','file_name_or_number)*
  private static boolean partial_database_recovery_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The tablespace branch is tried first. The datafile branch starts only after the first has
    // rolled back to the same position.
    r = partial_database_recovery_1_1_0(b, l + 1);
    if (!r) r = partial_database_recovery_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TABLESPACE);
    r = r && tablespace_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_DATAFILE file_name_or_number (','file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_DATAFILE);
    r = r && partial_database_recovery_1_1_1_1(b, l + 1);
    r = r && partial_database_recovery_1_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // file_name_or_number
  private static boolean partial_database_recovery_1_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (','file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1_2")) return false;
    int c = current_position_(b);
    while (true) {
      // Same guard as the other comma loops: each pass must consume input, and the list may be
      // empty after the first file.
      if (!partial_database_recovery_1_1_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "partial_database_recovery_1_1_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ','file_name_or_number
  private static boolean partial_database_recovery_1_1_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ",");
    r = r && file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ORAP_CONSISTENT ORAP_WITH]
  private static boolean partial_database_recovery_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_3")) return false;
    // Pin 0 means the pair is never partially accepted: both tokens are consumed or none are. The
    // optional clause always succeeds.
    parseTokens(b, 0, ORAP_CONSISTENT, ORAP_WITH);
    return true;
  }

  /* ********************************************************** */
  // (ORAP_PASSW | ORAP_PASSWORD) [ identifier ]
  public static boolean password_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_statement")) return false;
    // Cheap look-ahead on the first token before any marker is opened. Any other token fails at
    // once without touching the builder.
    if (!nextTokenIs(b, "<statement>", ORAP_PASSW, ORAP_PASSWORD)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = password_statement_0(b, l + 1);
    // Pin 1: once the keyword is consumed, the statement node is kept even if the rest fails. That
    // is why the method returns r || p.
    p = r; // pin = 1
    r = r && password_statement_1(b, l + 1);
    // Closes the marker as ORAP_PASSWORD_STATEMENT. If nothing matched and nothing was pinned, the
    // section is dropped so the caller can try another statement.
    exit_section_(b, l, m, ORAP_PASSWORD_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PASSWORD | ORAP_PASSW
  private static boolean password_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PASSWORD);
    // The two keyword forms are distinct token types, so either one is accepted whichever is tried
    // first.
    if (!r) r = consumeToken(b, ORAP_PASSW);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ identifier ]
  private static boolean password_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_statement_1")) return false;
    // The identifier is optional. Its result is ignored so a bare password keyword still completes
    // the statement.
    consumeIdentifier(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (ORAP_PAU | ORAP_PAUSE) [ non_separator* ]
  public static boolean pause_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pause_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_PAU, ORAP_PAUSE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = pause_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && pause_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_PAUSE_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PAUSE | ORAP_PAU
  private static boolean pause_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pause_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PAUSE);
    if (!r) r = consumeToken(b, ORAP_PAU);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ non_separator* ]
  private static boolean pause_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pause_statement_1")) return false;
    // The operand is optional, and this step succeeds whatever the helper consumes.
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    return true;
  }

  /**
   * Wraps non_separator as a callback so it can be handed to the consume helper. The nesting level
   * rises by one on each call.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return non_separator(b, l + 1);
    }
  };

  /* ********************************************************** */
  // (ORAP_PRI | ORAP_PRINT) [ SQL_VARIABLE_REFERENCE ]*
  public static boolean print_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_PRI, ORAP_PRINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = print_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && print_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_PRINT_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PRINT | ORAP_PRI
  private static boolean print_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PRINT);
    if (!r) r = consumeToken(b, ORAP_PRI);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SQL_VARIABLE_REFERENCE ]*
  private static boolean print_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_1")) return false;
    int c = current_position_(b);
    while (true) {
      // Zero or more variable references after the keyword. The loop ends at the first token that
      // is not one or at an empty match.
      if (!parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) break;
      if (!empty_element_parsed_guard_(b, "print_statement_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // ORAP_BOLD | ORAP_CENTER | ORAP_CE | ORAP_COL number | ORAP_FORMAT format_value | ORAP_LEFT | ORAP_LE | ORAP_RIGHT | ORAP_R | ORAP_S number? | ORAP_SKIP number? | ORAP_TAB number
  static boolean printspec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec")) return false;
    boolean r;
    // Alternatives are tried in order and the first match wins. A failed alternative is rolled
    // back by its own section before the next one starts.
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_BOLD);
    if (!r) r = printspec_1(b, l + 1);
    if (!r) r = printspec_2(b, l + 1);
    if (!r) r = printspec_3(b, l + 1);
    if (!r) r = printspec_4(b, l + 1);
    if (!r) r = printspec_5(b, l + 1);
    if (!r) r = printspec_6(b, l + 1);
    if (!r) r = printspec_7(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_CENTER | ORAP_CE
  private static boolean printspec_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_CENTER);
    if (!r) r = consumeToken(b, ORAP_CE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_COL number
  private static boolean printspec_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // COL, like TAB below, needs a following number. Without it this alternative fails and nothing
    // is consumed.
    r = consumeToken(b, ORAP_COL);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_FORMAT format_value
  private static boolean printspec_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_FORMAT);
    r = r && format_value(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_LEFT | ORAP_LE
  private static boolean printspec_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LEFT);
    if (!r) r = consumeToken(b, ORAP_LE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_RIGHT | ORAP_R
  private static boolean printspec_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_RIGHT);
    if (!r) r = consumeToken(b, ORAP_R);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ORAP_SKIP | ORAP_S) number?
  private static boolean printspec_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = printspec_6_0(b, l + 1);
    r = r && printspec_6_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_SKIP | ORAP_S
  private static boolean printspec_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_6_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_SKIP);
    if (!r) r = consumeToken(b, ORAP_S);
    exit_section_(b, m, null, r);
    return r;
  }

  // number?
  private static boolean printspec_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_6_1")) return false;
    // The count after SKIP or S is optional. Its result is ignored, so the keyword alone is a
    // complete printspec.
    parseNumber(b, l + 1);
    return true;
  }

  // ORAP_TAB number
  private static boolean printspec_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TAB);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (ORAP_PRO | ORAP_PROMPT) [ promt_statement_1_0 ]
  public static boolean promt_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "promt_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_PRO, ORAP_PROMPT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = promt_statement_0(b, l + 1);
    // As in the other statements, the PROMPT or PRO keyword alone pins the node.
    p = r; // pin = 1
    r = r && promt_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_PROMT_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PROMPT | ORAP_PRO
  private static boolean promt_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "promt_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PROMPT);
    if (!r) r = consumeToken(b, ORAP_PRO);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ promt_statement_1_0 ]
  private static boolean promt_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "promt_statement_1")) return false;
    // The trailing text is optional. This wrapper always succeeds, whatever promt_statement_1_0
    // returns.
    promt_statement_1_0(b, l + 1);
    return true;
  }

}
