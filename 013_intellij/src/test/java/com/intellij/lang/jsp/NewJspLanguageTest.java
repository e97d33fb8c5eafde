/*
 * Runs the JSP highlighter's lexer over one line holding a comment, a directive, a scriptlet and a
 * jsp:include with an EL attribute. It checks the keys each token gets: JSP keys for JSP and XML
 * tokens, EL keys plus the EL background inside ${ }.
 */
package com.intellij.lang.jsp;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.JspHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.psi.impl.source.jsp.el.ELHighlighter;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.intellij.openapi.editor.JspHighlighterColors.*;
import static org.junit.jupiter.api.Assertions.*;

class NewJspLanguageTest {
  @Test
  void jspHighlighterGivesJspKeysToJspXmlAndElTokens() {
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(NewJspLanguage.INSTANCE, null, null);
    Lexer lexer = highlighter.getHighlightingLexer();
    lexer.start("<%-- c --%><%@ page a=\"b\" %><% x %><jsp:include page=\"${empty p}\"/>");
    Map<String, List<TextAttributesKey>> keys = new LinkedHashMap<>();
    // putIfAbsent keeps only the first token with a given text. For example, page appears both as
    // the directive name and as the jsp:include attribute, and the assertions check the directive
    // name.
    for (; lexer.getTokenType() != null; lexer.advance()) {
      keys.putIfAbsent(lexer.getTokenText(), Arrays.asList(highlighter.getTokenHighlights(lexer.getTokenType())));
    }
    assertEquals(List.of(JSP_COMMENT), keys.get("<%-- c --%>"));
    assertEquals(List.of(JSP_DIRECTIVE_STAT_END_MARKER, JSP_ACTION_AND_DIRECTIVE_BACKGROUND), keys.get("<%@"));
    assertEquals(List.of(JSP_DIRECTIVE_STAT_END_MARKER, JSP_SCRIPTING_BACKGROUND), keys.get("<%"));
    assertEquals(List.of(JSP_ACTION_AND_DIRECTIVE_BACKGROUND, JSP_ACTION_AND_DIRECTIVE_NAME), keys.get("page"));
    assertEquals(List.of(JSP_ACTION_AND_DIRECTIVE_BACKGROUND, JSP_ACTION_AND_DIRECTIVE_NAME), keys.get("jsp:include"));
    assertEquals(List.of(JSP_ACTION_AND_DIRECTIVE_BACKGROUND, JSP_ATTRIBUTE_NAME), keys.get("a"));
    assertEquals(List.of(JSP_ACTION_AND_DIRECTIVE_BACKGROUND, JSP_ATTRIBUTE_VALUE), keys.get("b"));
    // The < of jsp:include gets the action background twice, once for each key slot.
    assertEquals(List.of(JSP_ACTION_AND_DIRECTIVE_BACKGROUND, JSP_ACTION_AND_DIRECTIVE_BACKGROUND), keys.get("<"));
    assertEquals(List.of(ELHighlighter.EL_BOUNDS, ELHighlighter.EL_BACKGROUND), keys.get("${"));
    assertEquals(List.of(ELHighlighter.EL_KEYWORD, ELHighlighter.EL_BACKGROUND), keys.get("empty"));
    // A plain EL identifier gets only the EL background, while the keyword empty also gets
    // EL_KEYWORD.
    assertEquals(List.of(ELHighlighter.EL_BACKGROUND), keys.get("p"));
  }
}
