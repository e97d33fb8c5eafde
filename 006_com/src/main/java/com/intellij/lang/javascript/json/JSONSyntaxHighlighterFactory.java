/*
 * An empty class with no members or behaviour.
 */
package com.intellij.lang.javascript.json;

public class JSONSyntaxHighlighterFactory {
}
