package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

  // (',' tablespace_reference)*
  private static boolean tablespace_list_1(PsiBuilder b, int l) {
    // Loops over comma-prefixed references. A trailing comma still counts as an element, because
    // its body is pinned on the comma. The loop ends at the first element that fails or consumes
    // nothing.
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1")) return false;
    int c = OrapGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!tablespace_list_1_0(b, l + 1)) break;
      // Stops the loop when an element succeeded without moving the builder. Otherwise a
      // zero-width match would repeat forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(b, "tablespace_list_1", c)) break;
      c = OrapGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // ',' tablespace_reference
  private static boolean tablespace_list_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, ",");
    // Pin on the comma. Once ',' is consumed, the method returns true even if the reference is
    // missing. exit_section_ then reports the error instead of rolling back. For example, "a, b,"
    // ends with an error at the end but keeps both references.
    p = r; // pin = 1
    r = r && OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (TIMING | TIMI) [START timing_name | SHOW | STOP]
  public static boolean timing_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement")) return false;
    // Cheap check of the next token before a marker is opened. A statement that does not start
    // with TIMING or TIMI fails without side effects, and the "<statement>" frame name is used in
    // the expected-token message.
    if (!OrapGeneratedParserUtil.nextTokenIs(b, "<statement>", OrapTypes.ORAP_TIMI, OrapTypes.ORAP_TIMING)) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<statement>");
    r = timing_statement_0(b, l + 1);
    // Pinned on the keyword. After TIMING or TIMI, an unparsable tail is reported as an error
    // inside ORAP_TIMING_STATEMENT, and the statement is not dropped.
    p = r; // pin = 1
    r = r && timing_statement_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_TIMING_STATEMENT, r, p, null);
    return r || p;
  }

  // TIMING | TIMI
  private static boolean timing_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMING);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMI);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [START timing_name | SHOW | STOP]
  private static boolean timing_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1")) return false;
    // The result is ignored because the clause is optional. A bare TIMING is a complete statement.
    timing_statement_1_0(b, l + 1);
    return true;
  }

  // START timing_name | SHOW | STOP
  private static boolean timing_statement_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = timing_statement_1_0_0(b, l + 1);
    // START is tried first. If START matches but its name part fails, the enter/exit section rolls
    // back, and SHOW and STOP are still tried from the same spot.
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_SHOW);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_STOP);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // START timing_name
  private static boolean timing_statement_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_START);
    // timing_name is not read as one identifier token. The tokens after START are handed to
    // consumeAllTokensUpTo, with non_separator_parser_ deciding where to stop.
    r = r && OrapGeneratedParserUtil.consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (TTITLE | TTI) (string | [printspec (value | variable_reference)*] [on_off])
  public static boolean ttitle_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(b, "<statement>", OrapTypes.ORAP_TTI, OrapTypes.ORAP_TTITLE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<statement>");
    r = ttitle_statement_0(b, l + 1);
    // Pinned on TTITLE or TTI, so a bad tail still yields ORAP_TTITLE_STATEMENT with an error.
    p = r; // pin = 1
    r = r && ttitle_statement_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_TTITLE_STATEMENT, r, p, null);
    return r || p;
  }

  // TTITLE | TTI
  private static boolean ttitle_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTITLE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTI);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // string | [printspec (value | variable_reference)*] [on_off]
  private static boolean ttitle_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    // A plain string is tried before the printspec form. The second branch can never fail, because
    // both of its parts are optional. So TTITLE with nothing after it parses as this branch with
    // no children.
    r = OrapGeneratedParserUtil.parseString(b, l + 1);
    if (!r) r = ttitle_statement_1_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [printspec (value | variable_reference)*] [on_off]
  private static boolean ttitle_statement_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = ttitle_statement_1_1_0(b, l + 1);
    r = r && ttitle_statement_1_1_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [printspec (value | variable_reference)*]
  private static boolean ttitle_statement_1_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0")) return false;
    // The result is ignored: a missing printspec leaves the builder where it was, and parsing goes
    // on to on_off.
    ttitle_statement_1_1_0_0(b, l + 1);
    return true;
  }

  // printspec (value | variable_reference)*
  private static boolean ttitle_statement_1_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = printspec(b, l + 1);
    // The value list may be empty, so printspec alone satisfies this sequence.
    r = r && ttitle_statement_1_1_0_0_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (value | variable_reference)*
  private static boolean ttitle_statement_1_1_0_0_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1")) return false;
    int c = OrapGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!ttitle_statement_1_1_0_0_1_0(b, l + 1)) break;
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(b, "ttitle_statement_1_1_0_0_1", c)) break;
      c = OrapGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // value | variable_reference
  private static boolean ttitle_statement_1_1_0_0_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    // value is tried before variable_reference. Input that both could match is parsed as value.
    r = value(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [on_off]
  private static boolean ttitle_statement_1_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_1")) return false;
    on_off(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // CHAR char_length | NCHAR length | VARCHAR2 char_length | NVARCHAR2 length | NUMBER | NCHAR | CLOB | CHAR |
  //                     NCLOB | REFCURSOR | BINARY_FLOAT | BINARY_DOUBLE
  static boolean type(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = type_0(b, l + 1);
    if (!r) r = type_1(b, l + 1);
    if (!r) r = type_2(b, l + 1);
    if (!r) r = type_3(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NUMBER);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REFCURSOR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_FLOAT);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_DOUBLE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CHAR char_length
  private static boolean type_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    // Pinned on the type keyword. Once CHAR is consumed, a bad length is reported as an error, and
    // this alternative still returns true.
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NCHAR length
  private static boolean type_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // VARCHAR2 char_length
  private static boolean type_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_VARCHAR2);
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NVARCHAR2 length
  private static boolean type_3(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_3")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NVARCHAR2);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // variable_reference [type]
  public static boolean typed_variable_definition(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition")) return false;
    boolean r;
    // No pin, so a missing variable reference rolls the whole section back. The frame name appears
    // in expected-token messages.
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<typed variable definition>");
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // The type is optional: "x" alone and "x NUMBER" both become ORAP_VARIABLE_DEFINITION.
    r = r && typed_variable_definition_1(b, l + 1);
    // Passes false for the pin, so a failure here is always rolled back and never left as a
    // partial node.
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_VARIABLE_DEFINITION, r, false, null);
    return r;
  }

  // [type]
  private static boolean typed_variable_definition_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition_1")) return false;
    type(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (UNDEFINE | UNDEF) variable_reference*
  public static boolean undefine_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(b, "<statement>", OrapTypes.ORAP_UNDEF, OrapTypes.ORAP_UNDEFINE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<statement>");
    r = undefine_statement_0(b, l + 1);
    // Pinned on UNDEFINE or UNDEF. The reference list may be empty, so a bare UNDEFINE is
    // accepted.
    p = r; // pin = 1
    r = r && undefine_statement_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_UNDEFINE_STATEMENT, r, p, null);
    return r || p;
  }

  // UNDEFINE | UNDEF
  private static boolean undefine_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_UNDEFINE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_UNDEF);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // variable_reference*
  private static boolean undefine_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement_1")) return false;
    int c = OrapGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!undefine_statement_1_0(b, l + 1)) break;
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(b, "undefine_statement_1", c)) break;
      c = OrapGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // variable_reference
  private static boolean undefine_statement_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // [PFILE '=' identifier] (UPGRADE | DOWNGRADE) [QUIET]
  static boolean upgrade_options(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = upgrade_options_0(b, l + 1);
    r = r && upgrade_options_1(b, l + 1);
    r = r && upgrade_options_2(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [PFILE '=' identifier]
  private static boolean upgrade_options_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_0")) return false;
    // The PFILE clause is all or nothing. "PFILE =" without an identifier rolls back to before
    // PFILE. The following UPGRADE/DOWNGRADE check then fails on PFILE, so upgrade_options returns
    // false without an error inside the clause.
    upgrade_options_0_0(b, l + 1);
    return true;
  }

  // PFILE '=' identifier
  private static boolean upgrade_options_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    // No pin here, so a partial PFILE clause leaves no error node of its own.
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_PFILE);
    r = r && OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_OP_EQ);
    r = r && OrapGeneratedParserUtil.consumeIdentifier(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // UPGRADE | DOWNGRADE
  private static boolean upgrade_options_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_UPGRADE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_DOWNGRADE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [QUIET]
  private static boolean upgrade_options_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_2")) return false;
    // QUIET is consumed if present; its absence never fails the rule.
    OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_QUIET);
    return true;
  }

  // Adds 1 to the depth like every other nested call, so recursion_guard_ in non_separator sees
  // the true nesting level. Shared as one static instance so each use does not build a new parser
  // object.
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = (b, l) -> OrapGeneratedParser.non_separator(b, l + 1);
}
