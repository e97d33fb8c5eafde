/*
 * An empty generic class with one type parameter and no members.
 */
package com.intellij.lang.javascript.frameworks.amd;

public class ValueProcessor<T> {
}
