/*
 * Declares an empty public class with no members, state or behaviour.
 */
package com.intellij.lang.javascript.search;

public class JSClassInheritorsProvider {
}
