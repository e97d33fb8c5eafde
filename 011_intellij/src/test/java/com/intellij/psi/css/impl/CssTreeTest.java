/*
 * Checks the CSS PSI built by the registered parser definition from text parsed through CssTests.
 * It covers ruleset counts with and without nested @media rules, selector and term types, block
 * element types and token names. It also covers termination on a trailing backslash, recovery
 * inside style attributes and the reparse check of declaration blocks. The last checks cover
 * removing a declaration and the two value text ranges.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.css.*;
import org.junit.jupiter.api.Test;

import java.time.Duration;

import static com.intellij.psi.css.CssTests.file;
import static com.intellij.psi.css.CssTests.find;
import static org.junit.jupiter.api.Assertions.*;

/** The registered parser definition and tree factory build the CSS PSI: rulesets, selectors, declarations, typed terms. */
public class CssTreeTest {
  @Test
  void stylesheetOfRulesetsWithTypedTerms() {
    String text = "a.b > c:hover, #x { color: red; margin: 0 -5px 10% auto !important }\n@media print { p { width: 2em } }";
    CssFile file = file(text);
    // Parsing keeps every character, so the file text equals the input.
    assertEquals(text, file.getText());
    CssStylesheet sheet = file.getStylesheet();
    // With true, rulesets nested in @media are included: two here, against one top-level ruleset.
    CssRuleset[] rulesets = sheet.getRulesets(true);
    assertEquals(2, rulesets.length);
    assertEquals(1, sheet.getRulesets().length);

    CssRuleset first = rulesets[0];
    assertInstanceOf(CssRulesetImpl.class, first);
    assertEquals(2, first.getSelectorList().getSelectors().length);
    CssDeclaration margin = first.getBlock().findDeclaration("margin");
    assertTrue(margin.isImportant());
    assertEquals("0 -5px 10% auto", margin.getValue().getText());
    // The minus sign is part of the term, so "-5px" is a negative length rather than an operator
    // followed by a length.
    assertSame(CssTermTypes.NEGATIVE_LENGTH, find(margin, CssTerm.class, "-5px").getTermType());
    assertSame(CssTermTypes.PERCENTAGE, find(margin, CssTerm.class, "10%").getTermType());
    assertSame(CssTermTypes.IDENT, find(margin, CssTerm.class, "auto").getTermType());
    assertSame(CssTermTypes.LENGTH, find(rulesets[1], CssTerm.class, "2em").getTermType());
    assertSame(CssElementTypes.CSS_DECLARATION_BLOCK, first.getBlock().getNode().getElementType());
  }

  @Test
  void tokensPrintUnderTheirOwnNames() {
    CssFile file = file("a { b: c ^ d }");
    // A token's element type prints as its own name, CSS_HAT here.
    assertEquals("CSS_HAT", file.findElementAt(file.getText().indexOf('^')).getNode().getElementType().toString());
  }

  @Test
  void textEndingInABackslashIsParsed() {
    String text = "a { color: red }\n\\";
    // Preemptive timeout, so a lexer or parser that never finishes on a trailing backslash fails
    // after 10 seconds instead of hanging.
    assertEquals(text, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> file(text).getText()));
  }

  @Test
  void pageBlockKeepsItsOwnType() {
    ASTNode block = find(file("@page :first { margin: 1in }"), CssBlock.class, "{ margin: 1in }").getNode();
    // A page block keeps its own type rather than the plain declaration block type.
    assertSame(CssElementTypes.CSS_PAGE_BLOCK, block.getElementType());
  }

  @Test
  void styleAttributeGoesOnPastAStrayBrace() {
    CssBlock block = com.intellij.psi.util.PsiTreeUtil.findChildOfType(CssTests.html("<p style=\"color: red } width: 1px; height: 2px\">t</p>"), CssBlock.class);
    // A stray '}' in a style attribute does not end its block, so "height: 2px" after it is still
    // parsed.
    assertEquals("2px", block.findDeclaration("height").getValue().getText());
  }

  @Test
  void declarationBlockReparsesOnlyWhenItsBracesBalance() {
    CssElementTypes.CssDeclarationBlockElementType type = (CssElementTypes.CssDeclarationBlockElementType)CssElementTypes.CSS_DECLARATION_BLOCK;
    com.intellij.lang.Language css = com.intellij.lang.css.CSSLanguage.INSTANCE;
    // Balanced text in one outer pair gives an error count (0 nested, 1 when the closing brace is
    // missing). Text after the outer '}', an extra '}' or empty text gives Integer.MIN_VALUE, so
    // the block is not reparsed alone.
    assertEquals(0, type.getErrorsCount("{a{b}}", css, null));
    assertEquals(1, type.getErrorsCount("{ color: red", css, null));
    assertEquals(Integer.MIN_VALUE, type.getErrorsCount("{a} b", css, null));
    assertEquals(Integer.MIN_VALUE, type.getErrorsCount("{}}", css, null));
    assertEquals(Integer.MIN_VALUE, type.getErrorsCount("", css, null));
  }

  @Test
  void lastDeclarationOfAStyleAttributeIsRemoved() {
    CssBlock block = com.intellij.psi.util.PsiTreeUtil.findChildOfType(CssTests.html("<p style=\"color: red; width: 1px\">t</p>"), CssBlock.class);
    // Removing the last declaration of a style attribute leaves the earlier ones intact.
    block.removeDeclaration(block.findDeclaration("width"));
    assertNull(block.findDeclaration("width"));
    assertEquals("red", block.findDeclaration("color").getValue().getText());
  }

  @Test
  void valueRangeKeepsTheWhitespaceThatTheTrimmedRangeLeavesOut() {
    String text = "a { color:  red  !important; margin: 0 }";
    CssDeclaration color = file(text).getStylesheet().getRulesets()[0].getBlock().findDeclaration("color");
    // The trimmed range drops the spaces around the value and stops before !important, giving
    // "red"; the plain value range keeps the two spaces on each side.
    assertEquals("red", color.getTrimmedValueTextRange().substring(text));
    assertEquals("  red  ", color.getValueTextRange().substring(text));
  }
}
