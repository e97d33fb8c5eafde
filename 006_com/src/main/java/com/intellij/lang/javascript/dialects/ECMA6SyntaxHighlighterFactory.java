/*
 * Declares an empty class with no members, so it has no behaviour of its own.
 */
package com.intellij.lang.javascript.dialects;

public class ECMA6SyntaxHighlighterFactory {
}
