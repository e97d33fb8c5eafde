/*
 * Declares an empty public class with no members, state or behaviour.
 */
package com.intellij.lang.javascript.ui;

public class IconFlags {
}
