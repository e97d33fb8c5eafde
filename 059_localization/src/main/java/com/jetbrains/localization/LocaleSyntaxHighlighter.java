/*
 * Gives the highlighter the seven Locale token types, each mapped to a key created by name alone,
 * with no fallback key. Each request for a lexer gets a new LocaleLexer.
 */
package com.jetbrains.localization;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.tree.IElementType;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import static com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey;

/**
 * Gives each .po token kind its own key; white space and bad characters get none.
 */
public class LocaleSyntaxHighlighter implements SyntaxHighlighter {
    /**
     * The string is the key's external name, which color schemes use to store its colors.
     */
    public static final TextAttributesKey LOCALE_MSGCTXT = createTextAttributesKey("LOCALE_MSGCTXT");
    public static final TextAttributesKey LOCALE_MSGID = createTextAttributesKey("LOCALE_MSGID");
    public static final TextAttributesKey LOCALE_MSGID_PLURAL = createTextAttributesKey("LOCALE_MSGID_PLURAL");
    public static final TextAttributesKey LOCALE_MSGSTR = createTextAttributesKey("LOCALE_MSGSTR");
    public static final TextAttributesKey LOCALE_MSGSTR_PLURAL = createTextAttributesKey("LOCALE_MSGSTR_PLURAL");
    public static final TextAttributesKey LOCALE_COMMENT = createTextAttributesKey("LOCALE_COMMENT");
    public static final TextAttributesKey LOCALE_STRING = createTextAttributesKey("LOCALE_STRING");

    /**
     * Only these seven types map to a key, so white space, bad characters and any other type find
     * nothing here.
     */
    private static final Map<IElementType, TextAttributesKey> KEYS = Map.of(
        LocaleTokenTypes.MSGCTXT, LOCALE_MSGCTXT,
        LocaleTokenTypes.MSGID, LOCALE_MSGID,
        LocaleTokenTypes.MSGID_PLURAL, LOCALE_MSGID_PLURAL,
        LocaleTokenTypes.MSGSTR, LOCALE_MSGSTR,
        LocaleTokenTypes.MSGSTR_PLURAL, LOCALE_MSGSTR_PLURAL,
        LocaleTokenTypes.COMMENT, LOCALE_COMMENT,
        LocaleTokenTypes.STRING, LOCALE_STRING);


    @NotNull
    @Override
    public Lexer getHighlightingLexer() {
        // A new lexer is made for each call, because a lexer keeps the current token in its
        // fields.
        return new LocaleLexer();
    }

    @NotNull
    @Override
    public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        TextAttributesKey key = KEYS.get(tokenType);
        // An unmapped type gets an empty array, never null.
        return key == null ? new TextAttributesKey[0] : new TextAttributesKey[] { key };
    }
}
