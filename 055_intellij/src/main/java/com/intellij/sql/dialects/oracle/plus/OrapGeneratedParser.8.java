package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Recursive-descent parser with one method per grammar rule, shown in the comment above each
 * method. Every method receives the nesting level l and passes l + 1 to its subrules so
 * recursion_guard_ can cap the depth.
 */
public class OrapGeneratedParser implements PsiParser {

  /**
   * One shared instance serves as the stop condition for consumeAllTokensUpTo in both
   * host_statement_1 and input_statement_1. It adds one level so the nesting depth stays
   * consistent.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = (b, l) -> non_separator(b, l + 1);

  // general_2_0 | general_2_1 | CANCEL
  private static boolean general_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general_2_0(b, l + 1);
    if (!r) r = general_2_1(b, l + 1);
    // CANCEL is the last alternative, tried only after both multi-token forms have failed.
    if (!r) r = consumeToken(b, ORAP_CANCEL);
    // If no alternative matched, the section is rolled back, leaving the builder where it was
    // before general_2.
    exit_section_(b, m, null, r);
    return r;
  }

  // general_2_0_0 general_2_0_1
  private static boolean general_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general_2_0_0(b, l + 1);
    // Short-circuits, so general_2_0_1 runs only after a recovery target matched. On failure
    // exit_section_ discards anything already consumed.
    r = r && general_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // full_database_recovery | partial_database_recovery | LOGFILE IDENTIFIER
  private static boolean general_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = full_database_recovery(b, l + 1);
    if (!r) r = partial_database_recovery(b, l + 1);
    if (!r) r = general_2_0_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LOGFILE IDENTIFIER
  private static boolean general_2_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LOGFILE);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // general_2_0_1_0?
  private static boolean general_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1")) return false;
    // The result is ignored because the option group is optional, so this rule always succeeds.
    general_2_0_1_0(b, l + 1);
    return true;
  }

  // general_2_0_1_0_0 general_2_0_1_0_1
  private static boolean general_2_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general_2_0_1_0_0(b, l + 1);
    r = r && general_2_0_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TEST | (ALLOW NUMBER CORRUPTION) | parallel_clause
  private static boolean general_2_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TEST);
    if (!r) r = general_2_0_1_0_0_1(b, l + 1);
    if (!r) r = parallel_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALLOW);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ORAP_CORRUPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // general_2_0_1_0_1_0*
  private static boolean general_2_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!general_2_0_1_0_1_0(b, l + 1)) break;
      // Stops the loop when an iteration succeeds without advancing. Without this check, a
      // zero-width match would repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "general_2_0_1_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // TEST | (ALLOW NUMBER CORRUPTION) | parallel_clause
  private static boolean general_2_0_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TEST);
    if (!r) r = general_2_0_1_0_1_0_1(b, l + 1);
    if (!r) r = parallel_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALLOW);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ORAP_CORRUPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONTINUE DEFAULT?
  private static boolean general_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_CONTINUE);
    // DEFAULT is optional, so a bare CONTINUE matches as well.
    r = r && general_2_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT?
  private static boolean general_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_1_1")) return false;
    consumeToken(b, ORAP_DEFAULT);
    return true;
  }

  // GET FILE? file_name_ext (LIST | NOLIST)?
  public static boolean get_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement")) return false;
    // A cheap lookahead check that rejects non-GET input before any marker is created.
    if (!nextTokenIs(b, ORAP_GET)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORAP_GET);
    // pin = 1 means that once GET is consumed the statement is committed. Later failures are
    // reported as errors instead of rolling back to try another statement.
    p = r; // pin = 1
    r = r && report_error_(b, get_statement_1(b, l + 1));
    // The order p && report_error_(...) && r still runs file_name_ext after FILE? failed. This
    // lets parsing recover and continue instead of stopping at the first error.
    r = p && report_error_(b, file_name_ext(b, l + 1)) && r;
    r = p && get_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, ORAP_GET_STATEMENT, r, p, null);
    // Returns true once pinned, even with errors, so the caller treats the statement as consumed
    // and does not backtrack over it.
    return r || p;
  }

  // FILE?
  private static boolean get_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement_1")) return false;
    consumeToken(b, ORAP_FILE);
    return true;
  }

  // get_statement_3_0?
  private static boolean get_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement_3")) return false;
    get_statement_3_0(b, l + 1);
    return true;
  }

  // LIST | NOLIST
  private static boolean get_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIST);
    if (!r) r = consumeToken(b, ORAP_NOLIST);
    exit_section_(b, m, null, r);
    return r;
  }

  // (HELP | '?') IDENTIFIER?
  public static boolean help_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "help_statement")) return false;
    boolean r = false, p = false;
    // There is no lookahead precheck here. The "<statement>" frame name is used in expected-token
    // error messages.
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = help_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && help_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_HELP_STATEMENT, r, p, null);
    return r || p;
  }

  // HELP | '?'
  private static boolean help_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "help_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_HELP);
    // Matches by token text rather than token type.
    if (!r) r = consumeToken(b, "?");
    exit_section_(b, m, null, r);
    return r;
  }

  // IDENTIFIER?
  private static boolean help_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "help_statement_1")) return false;
    consumeIdentifier(b, l + 1);
    return true;
  }

  // (HOST | HO) <<consumeAllTokensUpTo non_separator>>
  public static boolean host_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "host_statement")) return false;
    // The frame name and both keyword types are passed so a mismatch can report them as expected
    // tokens.
    if (!nextTokenIs(b, "<statement>", ORAP_HO, ORAP_HOST)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = host_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && host_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_HOST_STATEMENT, r, p, null);
    return r || p;
  }

  // HOST | HO
  private static boolean host_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "host_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_HOST);
    if (!r) r = consumeToken(b, ORAP_HO);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<consumeAllTokensUpTo non_separator>>
  private static boolean host_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "host_statement_1")) return false;
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    return true;
  }

  // (INPUT | I) <<consumeAllTokensUpTo non_separator>>
  public static boolean input_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_I, ORAP_INPUT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = input_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && input_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_INPUT_STATEMENT, r, p, null);
    return r || p;
  }

  // INPUT | I
  private static boolean input_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_INPUT);
    if (!r) r = consumeToken(b, ORAP_I);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<consumeAllTokensUpTo non_separator>>
  private static boolean input_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_statement_1")) return false;
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    return true;
  }

  // '(' NUMBER ')'
  static boolean length(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length")) return false;
    // A missing '(' fails fast. For input like "(10" without ')', the whole section is rolled
    // back.
    if (!nextTokenIs(b, ORAP_LEFT_PAREN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LEFT_PAREN);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ORAP_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // LAST | list_del_tail_1
  static boolean list_del_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // LAST is tried first. A leading LAST ends the rule, since it cannot take a second bound.
    r = consumeToken(b, ORAP_LAST);
    if (!r) r = list_del_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // list_del_tail_1_0 list_del_tail_1_1
  private static boolean list_del_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = list_del_tail_1_0(b, l + 1);
    r = r && list_del_tail_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASTERISK | NUMBER
  private static boolean list_del_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ASTERISK);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // list_del_tail_1_1_0?
  private static boolean list_del_tail_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1_1")) return false;
    list_del_tail_1_1_0(b, l + 1);
    return true;
  }

  // LAST | ASTERISK | NUMBER
  private static boolean list_del_tail_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LAST);
    if (!r) r = consumeToken(b, ORAP_ASTERISK);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (LIST | L) list_statement_1
  public static boolean list_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_L, ORAP_LIST)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = list_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && list_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_LIST_STATEMENT, r, p, null);
    return r || p;
  }

  // LIST | L
  private static boolean list_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIST);
    if (!r) r = consumeToken(b, ORAP_L);
    exit_section_(b, m, null, r);
    return r;
  }

}
