/*
 * An empty class with no members or behaviour.
 */
package com.intellij.lang.javascript.index;

public class FileTypeSpecificInputFilter {
}
