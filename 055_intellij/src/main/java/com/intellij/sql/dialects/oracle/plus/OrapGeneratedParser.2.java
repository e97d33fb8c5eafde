package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OrapGeneratedParser implements PsiParser {
  public static boolean append_statement(PsiBuilder b, int l) {
    // The guard fails the rule once the nesting depth l goes past the limit. Every nested call
    // passes l + 1.
    if (!recursion_guard_(b, l, "append_statement")) return false;
    // This is a cheap lookahead that returns before any marker is created. "<statement>" is the
    // name shown in the expected-token error.
    if (!nextTokenIs(b, "<statement>", ORAP_A, ORAP_APPEND)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = append_statement_0(b, l + 1);
    p = r; // pin = 1
    // The tail accepts whatever follows up to the first separator, as judged by non_separator.
    r = r && consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    exit_section_(b, l, m, ORAP_APPEND_STATEMENT, r, p, null);
    // Pin = 1 means that once APPEND or A has matched, the statement counts as parsed even if the
    // tail fails. The error is reported inside the ORAP_APPEND_STATEMENT node, and the caller does
    // not try other statements.
    return r || p;
  }

  // APPEND | A
  private static boolean append_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "append_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_APPEND);
    if (!r) r = consumeToken(b, ORAP_A);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean archive_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement")) return false;
    if (!nextTokenIs(b, ORAP_ARCHIVE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // p takes r from consumeTokens, so the section pins only when both ARCHIVE and LOG were
    // consumed. ARCHIVE alone leaves p false.
    r = consumeTokens(b, 1, ORAP_ARCHIVE, ORAP_LOG);
    p = r; // pin = 1
    r = r && archive_statement_2(b, l + 1);
    exit_section_(b, l, m, ORAP_ARCHIVE_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean archive_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIST);
    if (!r) r = consumeToken(b, ORAP_STOP);
    // The alternatives are LIST, STOP, or START, NEXT, ALL or a number, each optionally followed
    // by [TO] string.
    if (!r) r = archive_statement_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean archive_statement_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = archive_statement_2_2_0(b, l + 1);
    r = r && archive_statement_2_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // START | NEXT | ALL | NUMBER
  private static boolean archive_statement_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_START);
    if (!r) r = consumeToken(b, ORAP_NEXT);
    if (!r) r = consumeToken(b, ORAP_ALL);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // archive_statement_2_2_1_0?
  private static boolean archive_statement_2_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_1")) return false;
    archive_statement_2_2_1_0(b, l + 1);
    return true;
  }

  // TO? STRING
  private static boolean archive_statement_2_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = archive_statement_2_2_1_0_0(b, l + 1);
    // If TO was consumed but no string follows, the section fails and its marker rolls TO back.
    // The optional wrapper then still succeeds with nothing consumed.
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TO?
  private static boolean archive_statement_2_2_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_1_0_0")) return false;
    consumeToken(b, ORAP_TO);
    return true;
  }

  /* ********************************************************** */
  // '&' unsigned_integer | value
  static boolean arg(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "arg")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = arg_0(b, l + 1);
    // A failed arg_0 rolls back its own marker, so value sees the input from the same position,
    // including a lone '&'.
    if (!r) r = value(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '&' unsigned_integer
  private static boolean arg_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "arg_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, "&");
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '@' '@'? non_separator*
  public static boolean at_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_statement")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = consumeToken(b, "@");
    p = r; // pin = 1
    r = r && report_error_(b, at_statement_1(b, l + 1));
    // The tail runs whenever the '@' was consumed, even after an error in the previous step,
    // because p is tested first and r last. This keeps the rest of the line inside the statement
    // node.
    r = p && consumeAllTokensUpTo(b, l + 1, non_separator_parser_) && r;
    exit_section_(b, l, m, ORAP_AT_STATEMENT, r, p, null);
    return r || p;
  }

  // '@'?
  private static boolean at_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_statement_1")) return false;
    consumeToken(b, "@");
    return true;
  }

  /* ********************************************************** */
  // (ALIAS | ALI) identifier
  //                 | (CLEAR | CLE)
  //                 | format_option
  //                 | (LIKE (type_reference | identifier))
  //                 | on_off
  public static boolean attribute_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<attribute option>");
    // These alternatives are tried in order and the first match wins, so moving one changes which
    // parse is taken when two of them could match. Pin is false, so a failure leaves no node.
    r = attribute_option_0(b, l + 1);
    if (!r) r = attribute_option_1(b, l + 1);
    if (!r) r = format_option(b, l + 1);
    if (!r) r = attribute_option_3(b, l + 1);
    if (!r) r = on_off(b, l + 1);
    exit_section_(b, l, m, ORAP_ATTRIBUTE_OPTION, r, false, null);
    return r;
  }

  // (ALIAS | ALI) identifier
  private static boolean attribute_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = attribute_option_0_0(b, l + 1);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALIAS | ALI
  private static boolean attribute_option_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALIAS);
    if (!r) r = consumeToken(b, ORAP_ALI);
    exit_section_(b, m, null, r);
    return r;
  }

  // CLEAR | CLE
  private static boolean attribute_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_CLEAR);
    if (!r) r = consumeToken(b, ORAP_CLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // LIKE (type_reference | identifier)
  private static boolean attribute_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIKE);
    r = r && attribute_option_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // type_reference | identifier
  private static boolean attribute_option_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // This is an ordered choice. A type reference is tried first, and a plain identifier is the
    // fallback when no type reference parses at that position.
    r = parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    if (!r) r = consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (ATTRIBUTE | ATTR) (type_reference attribute_option*)?
  public static boolean attribute_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_ATTR, ORAP_ATTRIBUTE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = attribute_statement_0(b, l + 1);
    p = r; // pin = 1
    // The part after the keyword is optional, so ATTRIBUTE or ATTR alone forms a complete
    // statement.
    r = r && attribute_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_ATTRIBUTE_STATEMENT, r, p, null);
    return r || p;
  }

  // ATTRIBUTE | ATTR
  private static boolean attribute_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ATTRIBUTE);
    if (!r) r = consumeToken(b, ORAP_ATTR);
    exit_section_(b, m, null, r);
    return r;
  }

  // attribute_statement_1_0?
  private static boolean attribute_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_1")) return false;
    attribute_statement_1_0(b, l + 1);
    return true;
  }

  // type_reference attribute_option*
  private static boolean attribute_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    r = r && attribute_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // attribute_option*
  private static boolean attribute_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_1_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!attribute_option(b, l + 1)) break;
      // This stops the loop when an iteration consumed no tokens. Without it, a match of zero
      // tokens would spin forever. c is reset after each step so each iteration is checked on its
      // own.
      if (!empty_element_parsed_guard_(b, "attribute_statement_1_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // ':' variable_reference
  static boolean bind_variable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "bind_variable")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ":");
    r = r && parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (BREAK | BRE) (break_tail break_tail*)?
  public static boolean break_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_BRE, ORAP_BREAK)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = break_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && break_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_BREAK_STATEMENT, r, p, null);
    return r || p;
  }

  // BREAK | BRE
  private static boolean break_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_BREAK);
    if (!r) r = consumeToken(b, ORAP_BRE);
    exit_section_(b, m, null, r);
    return r;
  }

  // break_statement_1_0?
  private static boolean break_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1")) return false;
    break_statement_1_0(b, l + 1);
    return true;
  }

  // break_tail break_tail*
  private static boolean break_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = break_tail(b, l + 1);
    r = r && break_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // break_tail*
  private static boolean break_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!break_statement_1_0_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "break_statement_1_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // break_tail
  private static boolean break_statement_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The extra section means a break_tail that matches ON but then fails is rolled back as a
    // whole, which ends the repetition cleanly.
    r = break_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &ON ON report_element action
  static boolean break_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_tail")) return false;
    // This check implements the &ON predicate. Without ON the method fails at once, and ON is then
    // consumed as the first real token.
    if (!nextTokenIs(b, ORAP_ON)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ON);
    r = r && report_element(b, l + 1);
    r = r && action(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  final static GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      // This adapter lets consumeAllTokensUpTo call non_separator repeatedly, one level deeper
      // than the caller.
      return non_separator(b, l + 1);
    }
  };
}
