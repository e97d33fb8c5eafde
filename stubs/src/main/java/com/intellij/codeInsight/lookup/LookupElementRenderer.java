// Stand-in for the host's LookupElementRenderer: plain.
package com.intellij.codeInsight.lookup;

public abstract class LookupElementRenderer<T> {
}
