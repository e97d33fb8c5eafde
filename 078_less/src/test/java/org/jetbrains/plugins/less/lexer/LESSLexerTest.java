/*
 * Checks LESS tokenization at two levels: the lexer made by the registered parser definition, and
 * LESSHighlightingLexer, which retypes tokens by where they appear. A helper runs a lexer over
 * text and renders each non-whitespace token as TYPE(text), so expected sequences read directly.
 * The tests cover variables, inline JavaScript, line comments, guards, interpolation, URLs,
 * restarting from a saved state and the embedded-stylesheet token provider.
 */
package org.jetbrains.plugins.less.lexer;

import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.EmbeddedTokenTypesProvider;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.impl.source.tree.TreeElement;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.LessTests;
import org.jetbrains.plugins.less.LessTokenTypesProvider;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** The registered parser definition's lexer gives the LESS tokens; the highlighting lexer shows them by context. */
public class LESSLexerTest {
  /**
   * Whitespace tokens are dropped so the expected lists hold only meaningful tokens. The loop ends
   * when the token type is null, which marks the end of input.
   */
  static List<String> tokens(Lexer lexer, String text) {
    List<String> result = new ArrayList<>();
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      if (lexer.getTokenType() != CssElementTypes.CSS_WHITE_SPACE) {
        result.add(lexer.getTokenType() + "(" + text.substring(lexer.getTokenStart(), lexer.getTokenEnd()) + ")");
      }
    }
    return result;
  }

  @Test
  void lessTokens() {
    Lexer lexer = LessTests.definition().createLexer(null);
    // The backquoted code splits into delimiter, body and delimiter tokens, and "// note" lexes as
    // a LESS comment rather than CSS text.
    assertEquals(List.of("LESS_VARIABLE(@a)", "CSS_COLON(:)", "LESS_JS_CODE_DELIM(`)", "LESS_JS_CODE(1 + 2)", "LESS_JS_CODE_DELIM(`)",
                         "CSS_SEMICOLON(;)", "LESS_COMMENT(// note)", "LESS_IMPORT_ONCE_SYM(@import-once)", "CSS_MEDIA_SYM(@media)"),
                 tokens(lexer, "@a: `1 + 2`; // note\n@import-once @media"));
    // After "when", the words not and and and the operators <= and < get their own types. The
    // "and" after '{' lexes as a plain identifier, so these keywords depend on context.
    assertEquals(List.of("CSS_PERIOD(.)", "CSS_FUNCTION_TOKEN(m)", "CSS_LPAREN(()", "LESS_VARIABLE(@a)", "LESS_THREE_DOTS(...)",
                         "CSS_RPAREN())", "LESS_WHEN(when)", "LESS_NOT(not)", "CSS_LPAREN(()", "LESS_VARIABLE(@a)", "LESS_LEQ(<=)",
                         "CSS_NUMBER(1)", "CSS_RPAREN())", "LESS_AND(and)", "CSS_LPAREN(()", "LESS_VARIABLE(@b)", "LESS_LT(<)",
                         "CSS_NUMBER(2)", "CSS_RPAREN())", "CSS_LBRACE({)", "CSS_IDENT(and)"),
                 tokens(lexer, ".m(@a...) when not (@a <= 1) and (@b < 2) { and"));
    // Interpolation splits into prefix, bare variable and suffix tokens, the variable's text
    // having no '@'. The "//" of a protocol-relative url stays inside CSS_URL instead of starting
    // a comment.
    assertEquals(List.of("LESS_AMPERSAND(&)", "CSS_PERIOD(.)", "LESS_INTERPOLATION_PREFIX(@{)", "LESS_VARIABLE(name)",
                         "LESS_INTERPOLATION_SUFFIX(})", "CSS_IDENT(-x)", "CSS_URI_START(url)", "CSS_LPAREN(()", "CSS_URL(//a/b.png)",
                         "CSS_RPAREN())"),
                 tokens(lexer, "&.@{name}-x url(//a/b.png)"));
  }

  @Test
  void highlightingTokensByContext() {
    // Built with the one-word set {"red"}. In the expected output, "red" after the variable's
    // colon comes out as CSS_PROPERTY_VALUE, while "y" after "&-x:" stays CSS_IDENT.
    LESSHighlightingLexer lexer = new LESSHighlightingLexer(Set.of("red"));
    String text = "@c: red; a { color: @c; &-x: y; fade (@c); }\n@import-once 'x';";
    // Inside the braces "color" is a property name, "@import-once" shows as a plain CSS keyword,
    // and "fade (" still gives a function token despite the space.
    assertEquals(List.of("LESS_VARIABLE(@c)", "CSS_COLON(:)", "CSS_PROPERTY_VALUE(red)", "CSS_SEMICOLON(;)", "CSS_IDENT(a)",
                         "CSS_LBRACE({)", "CSS_PROPERTY_NAME(color)", "CSS_COLON(:)", "LESS_VARIABLE(@c)", "CSS_SEMICOLON(;)",
                         "LESS_AMPERSAND(&)", "CSS_IDENT(-x)", "CSS_COLON(:)", "CSS_IDENT(y)", "CSS_SEMICOLON(;)",
                         "CSS_FUNCTION_TOKEN(fade)", "CSS_LPAREN(()", "LESS_VARIABLE(@c)", "CSS_RPAREN())", "CSS_SEMICOLON(;)",
                         "CSS_RBRACE(})", "CSS_KEYWORD(@import-once)", "CSS_STRING_TOKEN('x')",
                         "CSS_SEMICOLON(;)"),
                 tokens(lexer, text));

    // the state packs the nesting, so a restart inside a block goes on as the whole run did
    int inner = text.indexOf("color");
    // The lexer runs from state 0 up to the first token at or past "color", saves the state there
    // and restarts from that offset with it. It must again report a property name, which a start
    // with no context inside '{' would not know to give.
    lexer.start(text, 0, text.length(), 0);
    while (lexer.getTokenStart() < inner) lexer.advance();
    int state = lexer.getState();
    lexer.start(text, inner, text.length(), state);
    assertEquals(CssElementTypes.CSS_PROPERTY_NAME, lexer.getTokenType());
  }

  @Test
  void embeddedLessStylesheetParsesAsLess() {
    EmbeddedTokenTypesProvider provider = (EmbeddedTokenTypesProvider)LessTests.entry("com.intellij.embeddedTokenTypesProvider", LessTokenTypesProvider.class);
    assertEquals("less", provider.getName());
    IElementType type = provider.getElementType();
    assertSame(LESSTokenTypes.LESS_STYLESHEET, type);
    // The stylesheet is built lazily from text through the LESS_STYLESHEET type. Its first
    // grandchild must be a variable declaration, which shows that embedded text is parsed by the
    // LESS parser.
    ASTNode stylesheet = com.intellij.lang.impl.PsiBuilderImpl.lazy(LESSTokenTypes.LESS_STYLESHEET, "@a: 1; b { c: @a }");
    assertSame(LESSElementTypes.LESS_VARIABLE_DECLARATION, ((TreeElement)stylesheet).getFirstChildNode().getFirstChildNode().getElementType());
  }
}
