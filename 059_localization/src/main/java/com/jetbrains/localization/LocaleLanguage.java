/*
 * Defines the single "Locale" language and wires its editor support when INSTANCE is created. The
 * private constructor records the annotator classes in a set that getAnnotators hands out, and it
 * registers a highlighter factory for this language, so the registration happens once, when the
 * class is initialized.
 */
package com.jetbrains.localization;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.SingleLazyInstanceSyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.jetbrains.localization.validation.LocaleAnnotator;
import com.jetbrains.localization.validation.LocaleStringConstantAnnotator;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;

public class LocaleLanguage extends Language {
    public static final LocaleLanguage INSTANCE = new LocaleLanguage();

    /**
     * Copy-on-write set: callers iterating it are not disturbed by later additions, and adding a
     * class already present leaves a single entry.
     */
    private final Set<Class<? extends LocaleAnnotator>> _annotators = new CopyOnWriteArraySet<>();


    private LocaleLanguage() {
        super("Locale");

        _annotators.add(LocaleStringConstantAnnotator.class);

        // The factory builds one LocaleSyntaxHighlighter lazily on first request and then returns
        // that same instance for each later lookup by this language.
        SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(
            this,
            new SingleLazyInstanceSyntaxHighlighterFactory() {
                @NotNull
                protected SyntaxHighlighter createHighlighter() {
                    return new LocaleSyntaxHighlighter();
                }
            }
        );
    }

    @Override
    public String getDisplayName() {
        return "Localization file";
    }

    /**
     * Returns the live set itself, so classes added by a caller become part of it.
     */
    public Set<Class<? extends LocaleAnnotator>> getAnnotators() {
        return _annotators;
    }
}
