package com.intellij.codeInsight.editorActions;

/**
 * Pairs the quotes typed in the Java code of a JSP page.
 */
public class JavaInJspQuoteHandler {
}
