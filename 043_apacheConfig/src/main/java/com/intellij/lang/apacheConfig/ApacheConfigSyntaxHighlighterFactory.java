/*
 * Supplies the Apache config highlighter; the lazy single-instance base class calls
 * createHighlighter once and keeps reusing the ApacheConfigSyntaxHightlighter it returns.
 */
package com.intellij.lang.apacheConfig;

import com.intellij.openapi.fileTypes.SingleLazyInstanceSyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

/**
 * Hands out the Apache config highlighter.
 */
public class ApacheConfigSyntaxHighlighterFactory extends SingleLazyInstanceSyntaxHighlighterFactory {
    @Override
    protected SyntaxHighlighter createHighlighter() {
        return new ApacheConfigSyntaxHightlighter();
    }
}
