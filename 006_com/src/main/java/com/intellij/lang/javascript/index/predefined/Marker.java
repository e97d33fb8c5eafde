/*
 * An empty class with no members or behaviour.
 */
package com.intellij.lang.javascript.index.predefined;

public class Marker {
}
