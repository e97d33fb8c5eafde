/*
 * An empty class: it declares no fields or methods.
 */
package com.intellij.javascript;

public class JSScriptContentProvider {
}
