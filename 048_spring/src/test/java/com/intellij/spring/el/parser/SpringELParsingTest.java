/*
 * Tests the SpEL parser definition registered for the "SpEL" language and the SpEL syntax
 * highlighter. tree() finds that definition among the registrations, parses the text and prints
 * the node tree. The tests then look for node names and error element texts in the printed dump.
 */
package com.intellij.spring.el.parser;

import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.psi.impl.source.jsp.el.ELHighlighter;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.spring.el.SpringELLanguage;
import com.intellij.spring.el.lexer.SpringELTokenType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The registered SpEL parser definition builds SpEL's own nodes; SpEL tokens are coloured as EL keywords. */
class SpringELParsingTest {
  static String tree(String text) {
    // Takes the first parser definition registered for "SpEL" and fails when there is none.
    ParserDefinition definition = (ParserDefinition)PluginDescriptors.of("com.intellij.lang.parserDefinition").stream()
      .filter(r -> "SpEL".equals(r.attribute("language"))).findFirst().orElseThrow().instance();
    return Main.print(Main.parse(definition, text));
  }

  @Test
  void speLFormsParseIntoTheirNodes() {
    String tree = tree("T(java.lang.Math).random() ?: new a.Foo(1) matches 'x' and @bean?.name > #var ^ 2 or list.?[x > 1] == 0");
    // The dump starts with the file node and a single holder node under it.
    assertTrue(tree.startsWith("SPEL_FILE\n  SPEL_HOLDER\n"), tree);
    assertFalse(tree.contains("PsiErrorElement"), tree);
    // The trailing newline on SPEL_NEW makes the check match a line that ends at that name, not
    // just any name starting with it.
    for (String node : new String[]{"SPEL_TYPE_EXPRESSION", "SPEL_QUALIFIED_TYPE", "SPEL_IDENTIFIER", "SPEL_METHOD_CALL", "SPEL_NEW\n",
      "SPEL_ELVIS", "SPEL_MATCHES", "SPEL_SAFE_NAVIGATION", "SPEL_POWER", "SPEL_BEAN_PREFIX", "SPEL_VARIABLE_PREFIX", "SPEL_SELECTION",
      "EL_SLICE_EXPRESSION"}) {
      assertTrue(tree.contains(node), node + " in\n" + tree);
    }
    assertFalse(tree("{1, 'a', {2}}").contains("PsiErrorElement"), "an inline list");
    // A type expression needs an identifier, so a number inside T(...) is reported.
    assertTrue(tree("T(1)").contains("PsiErrorElement:Identifier expected"));
    assertTrue(tree("new X").contains("PsiErrorElement:el.lparen.expected"), "a constructor call needs its arguments");
  }

  @Test
  void speLTokensAreHighlightedAsKeywords() {
    var highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(SpringELLanguage.INSTANCE, null, null);
    assertEquals(ELHighlighter.EL_KEYWORD, highlighter.getTokenHighlights(SpringELTokenType.SPEL_NEW)[0]);
    assertEquals(ELHighlighter.EL_BACKGROUND, highlighter.getTokenHighlights(SpringELTokenType.SPEL_ELVIS)[0], "operations get the EL background");
    var lexer = highlighter.getHighlightingLexer();
    // The Java string is the 5-character text \'a\'. Lexing starts at offset 0 and runs to 5 from
    // state 0, so the first token is checked.
    lexer.start("\\'a\\'", 0, 5, 0);
    assertEquals(ELTokenType.JSP_EL_STRING_LITERAL, lexer.getTokenType(), "escaped strings are coloured as strings");
  }
}
