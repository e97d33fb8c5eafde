package com.intellij.lang.parser;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.sql92.Sql92ParserDefinition;
import com.intellij.sql.psi.SqlTokens;
import org.junit.jupiter.api.Test;

import static com.intellij.lang.parser.GeneratedParserUtilBase.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The generated parsers' runtime that the SQL parsers rest on, run by a small grammar written the way the generator
 * writes rules (over the SQL-92 tokens):
 * <pre>
 * root ::= statement (';' statement)*
 * statement ::= list | sum {recoverWhile=!';'}
 * list ::= '(' item list_tail* ')' {pin=1}
 * list_tail ::= ',' item {pin=1}
 * sum ::= item plus*           (collapses to item when there is no plus)
 * left plus ::= '+' item
 * item ::= IDENT | INTEGER
 * </pre>
 */
class GeneratedParserUtilBaseTest {
  static final IElementType ROOT = new IElementType("ROOT", null);
  static final IElementType LIST = new IElementType("LIST", null);
  static final IElementType ITEM = new IElementType("ITEM", null);
  static final IElementType SUM = new IElementType("SUM", null);
  static final IElementType PLUS = new IElementType("PLUS", null);
  static final TokenSet[] EXTENDS = {TokenSet.create(SUM, ITEM, PLUS)};

  static final Parser NOT_SEMICOLON = (b, l) -> {
    PsiBuilder.Marker m = enter_section_(b, l, _NOT_);
    boolean r = !consumeToken(b, SqlTokens.SQL_SEMICOLON);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  };

  /** The root rule; in alternative mode (as the SQL parsers run) a failed named rule is expected by its name. */
  static PsiParser parser(boolean altMode) {
    return (root, builder) -> {
      PsiBuilder b = adapt_builder_(root, builder, null, EXTENDS);
      ErrorState.get(b).altMode = altMode;
      PsiBuilder.Marker m = enter_section_(b, 0, _COLLAPSE_, null);
      boolean r = statement(b, 1);
      while (r && consumeToken(b, SqlTokens.SQL_SEMICOLON)) r = statement(b, 1);
      exit_section_(b, 0, m, root, r, true, TRUE_CONDITION);
      return b.getTreeBuilt();
    };
  }

  static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, "<statement>");
    boolean r = list(b, l + 1);
    if (!r) r = sum(b, l + 1);
    exit_section_(b, l, m, null, r, false, NOT_SEMICOLON);
    return true;
  }

  static boolean list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list")) return false;
    if (!nextTokenIs(b, SqlTokens.SQL_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, SqlTokens.SQL_LEFT_PAREN);
    boolean p = r;
    r = r && report_error_(b, item(b, l + 1));
    while (r) {
      int c = current_position_(b);
      if (!listTail(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "list", c)) break;
    }
    r = p && consumeToken(b, SqlTokens.SQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, LIST, r, p, null);
    return r || p;
  }

  static boolean listTail(PsiBuilder b, int l) {
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, SqlTokens.SQL_COMMA);
    boolean p = r;
    r = r && item(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  static boolean sum(PsiBuilder b, int l) {
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, null);
    boolean r = item(b, l + 1);
    while (r && plus(b, l + 1)) ;
    exit_section_(b, l, m, SUM, r, false, null);
    return r;
  }

  static boolean plus(PsiBuilder b, int l) {
    if (!nextTokenIs(b, "+")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _LEFT_, null);
    boolean r = consumeToken(b, "+");
    boolean p = r;
    r = r && item(b, l + 1);
    exit_section_(b, l, m, PLUS, r, p, null);
    return r || p;
  }

  static boolean item(PsiBuilder b, int l) {
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, "<item>");
    boolean r = consumeToken(b, SqlTokens.SQL_IDENT);
    if (!r) r = consumeToken(b, SqlTokens.SQL_INTEGER_TOKEN);
    exit_section_(b, l, m, ITEM, r, false, null);
    return r;
  }

  static String tree(String text) {
    return tree(text, false);
  }

  static String tree(String text, boolean altMode) {
    Sql92ParserDefinition definition = new Sql92ParserDefinition();
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(null), text);
    return Main.print(parser(altMode).parse(ROOT, builder)).replaceAll("(?m)^ *WHITE_SPACE\\(' '\\)\n", "");
  }

  @Test
  void sectionsBuildNodes() {
    assertEquals("ROOT\n  LIST\n    (('(')\n    ITEM\n      SQL_IDENTIFICATOR('a')\n    ,(',')\n    ITEM\n      SQL_INTEGER_TOKEN('1')\n    )(')')\n",
                 tree("(a, 1)"));
  }

  @Test
  void collapseAndLeftSections() {
    // a lone item is not wrapped in SUM; each plus takes the node before it in
    assertEquals("ROOT\n  ITEM\n    SQL_IDENTIFICATOR('a')\n  ;(';')\n  ITEM\n    SQL_IDENTIFICATOR('b')\n",
                 tree("a; b"));
    assertEquals("ROOT\n  PLUS\n    PLUS\n      ITEM\n        SQL_IDENTIFICATOR('a')\n      +('+')\n      ITEM\n        SQL_IDENTIFICATOR('b')\n" +
                 "    +('+')\n    ITEM\n      SQL_INTEGER_TOKEN('1')\n", tree("a + b + 1"));
  }

  @Test
  void pinnedSectionKeepsWhatItTookAndReportsWhatWasExpected() {
    String expected = "ROOT\n  LIST\n    (('(')\n    ITEM\n      SQL_IDENTIFICATOR('a')\n    ,(',')\n    PsiErrorElement:%s expected, got ')'\n    )(')')\n";
    assertEquals(String.format(expected, "SQL_IDENTIFICATOR or SQL_INTEGER_TOKEN"), tree("(a, )"));
    assertEquals(String.format(expected, "<item>"), tree("(a, )", true));
  }

  @Test
  void recoveryWrapsSkippedTokensInOneErrorElement() {
    String tree = tree("select x; a");
    assertEquals("ROOT\n  PsiErrorElement:(, SQL_IDENTIFICATOR or SQL_INTEGER_TOKEN expected, got 'select'\n    SELECT('select')\n    SQL_IDENTIFICATOR('x')\n" +
                 "  ;(';')\n  ITEM\n    SQL_IDENTIFICATOR('a')\n", tree);
    assertTrue(tree("select x; a", true).startsWith("ROOT\n  PsiErrorElement:<statement> expected, got 'select'\n"), tree("select x; a", true));
  }

  @Test
  void predicatesTakeNoTokens() {
    Sql92ParserDefinition definition = new Sql92ParserDefinition();
    PsiBuilder b = adapt_builder_(ROOT, PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(null), "; a"), null, EXTENDS);
    assertFalse(NOT_SEMICOLON.parse(b, 0));
    assertEquals(0, b.getCurrentOffset());
    b.advanceLexer();
    assertTrue(NOT_SEMICOLON.parse(b, 0));
    assertEquals("a", b.getTokenText());
  }
}
