/*
 * Colors Apache config tokens in the editor. A static table, filled once when the class loads,
 * links three token types to text-attribute keys that fall back to the platform's default
 * line-comment, string and keyword colors. The editor lexes with a fresh ApacheConfigLexer and
 * asks getTokenHighlights for each token type. Types not in the table get an empty array and show
 * as plain text.
 */
package com.intellij.lang.apacheConfig;

import com.intellij.lang.apacheConfig.lexer.ApacheConfigLexer;
import com.intellij.lang.apacheConfig.lexer.ApacheConfigTokenTypes;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ApacheConfigSyntaxHightlighter implements SyntaxHighlighter {
    /**
     * Filled only by the static block below; getTextAttributesMap hands out this same map object,
     * not a copy.
     */
    private static Map<IElementType, TextAttributesKey> textAttributesMap = new HashMap<IElementType,TextAttributesKey>();

    static {
        // The "APACHE_CONFIG.*" names identify these keys in color schemes, and the second
        // argument is the color used when a scheme does not set the key.
        textAttributesMap.put(ApacheConfigTokenTypes.END_OF_LINE_COMMENT, TextAttributesKey.createTextAttributesKey("APACHE_CONFIG.COMMENT", DefaultLanguageHighlighterColors.LINE_COMMENT));

        textAttributesMap.put(ApacheConfigTokenTypes.ARG_LEXEM, TextAttributesKey.createTextAttributesKey("APACHE_CONFIG.ARG_LEXEM", DefaultLanguageHighlighterColors.STRING));

        textAttributesMap.put(ApacheConfigTokenTypes.IDENTIFIER, TextAttributesKey.createTextAttributesKey("APACHE_CONFIG.IDENTIFIER", DefaultLanguageHighlighterColors.KEYWORD));
    }

    public static Map<IElementType, TextAttributesKey> getTextAttributesMap() {
        return textAttributesMap;
    }

    @NotNull
    public Lexer getHighlightingLexer() {
        // A new lexer on each call, so highlighting passes share no lexer state.
        return new ApacheConfigLexer();
    }

    @NotNull
    public TextAttributesKey[] getTokenHighlights(IElementType iElementType) {
        // Each token gets at most one key; a type missing from the table, including null, yields a
        // zero-length array.
        TextAttributesKey key = textAttributesMap.get(iElementType);
        if (key != null) {
            return new TextAttributesKey[] { key };
        } else {
            return new TextAttributesKey[0];
        }
    }
}
