/*
 * Checks the registered fileType extension: its extension attribute matches the default extension,
 * its language id resolves to LocaleLanguage, and the file type and the language get one shared
 * LocaleSyntaxHighlighter, with the string constant check among the language's annotators.
 */
package com.jetbrains.localization;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.jetbrains.localization.validation.LocaleStringConstantAnnotator;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LocaleLanguageTest {
    @Test
    void registeredFileTypeBringsTheLanguageWithItsHighlighterAndAnnotators() {
        Registration r = PluginDescriptors.of("com.intellij.fileType").stream()
            .filter(e -> e.part.equals("059_localization")).findFirst().orElseThrow();
        LocaleFileType fileType = (LocaleFileType) r.instance();
        // The registration's extensions attribute must be exactly "po", as the file type returns
        // it.
        assertEquals(r.attribute("extensions"), fileType.getDefaultExtension());
        assertSame(LocaleLanguage.INSTANCE, fileType.getLanguage());
        assertSame(LocaleLanguage.INSTANCE, com.intellij.lang.Language.findLanguageByID(r.attribute("language")));

        SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(fileType, null, null);
        assertInstanceOf(LocaleSyntaxHighlighter.class, highlighter);
        // assertSame requires the very same highlighter object for the file type and its language.
        assertSame(highlighter, SyntaxHighlighterFactory.getSyntaxHighlighter(LocaleLanguage.INSTANCE, null, null));
        assertTrue(LocaleLanguage.INSTANCE.getAnnotators().contains(LocaleStringConstantAnnotator.class));
    }
}
