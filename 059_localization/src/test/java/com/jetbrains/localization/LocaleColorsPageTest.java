/*
 * Tests the color settings page that the localization part registers, and the lexer it highlights
 * with. The first test finds the page among the registered extensions and reads its attribute
 * keys. It then lexes the page's demo text with the page's highlighter and checks that the demo
 * shows exactly those keys and no bad character. The second test lexes a sample text and compares
 * each token that is not white space.
 */
package com.jetbrains.localization;

import com.intellij.idea.PluginDescriptors;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import org.junit.jupiter.api.Test;

import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

class LocaleColorsPageTest {
    @Test
    void demoTextShowsEachOfThePagesSevenKeys() {
        // orElseThrow fails the test when the part has no page registered.
        ColorSettingsPage page = (ColorSettingsPage) PluginDescriptors.of("com.intellij.colorSettingsPage").stream()
            .filter(r -> r.part.equals("059_localization")).findFirst().orElseThrow().instance();
        assertEquals("Localization file", page.getDisplayName());
        assertNotNull(page.getIcon());

        Set<TextAttributesKey> pageKeys = new HashSet<>();
        for (AttributesDescriptor d : page.getAttributeDescriptors()) pageKeys.add(d.getKey());
        // Seven distinct keys, one for each type the highlighter maps.
        assertEquals(7, pageKeys.size());

        SyntaxHighlighter highlighter = page.getHighlighter();
        Set<TextAttributesKey> shown = new HashSet<>();
        Lexer lexer = highlighter.getHighlightingLexer();
        for (lexer.start(page.getDemoText()); lexer.getTokenType() != null; lexer.advance()) {
            // A bad character in the demo text fails the test, and the message shows the token's
            // text.
            assertNotSame(TokenType.BAD_CHARACTER, lexer.getTokenType(), lexer.getTokenText());
            shown.addAll(List.of(highlighter.getTokenHighlights(lexer.getTokenType())));
        }
        // Equal sets means every page key shows up in the demo, and the demo shows no key that the
        // page lacks.
        assertEquals(pageKeys, shown);
    }

    @Test
    void stringsEndAtTheUnescapedQuoteOrTheLineAndUnknownWordsAreBad() {
        List<String> tokens = new ArrayList<>();
        Lexer lexer = new LocaleLexer();
        // The escaped quotes stay inside the first string. "open has no closing quote, so it ends
        // at the newline. "msgstr[]" has no digits, so it is lexed as MSGSTR followed by bad '['
        // and ']' tokens, and msgfoo is not a keyword.
        for (lexer.start("msgid \"say \\\"hi\\\"\" #c\nmsgstr[12] \"open\nmsgstr[] msgfoo\n"); lexer.getTokenType() != null; lexer.advance()) {
            IElementType type = lexer.getTokenType();
            if (type != TokenType.WHITE_SPACE) tokens.add(type + " " + lexer.getTokenText());
        }
        assertEquals(List.of("MSGID msgid", "STRING \"say \\\"hi\\\"\"", "COMMENT #c",
                             "MSGSTR_PLURAL msgstr[12]", "STRING \"open",
                             "MSGSTR msgstr", "BAD_CHARACTER [", "BAD_CHARACTER ]", "BAD_CHARACTER msgfoo"), tokens);
    }
}
