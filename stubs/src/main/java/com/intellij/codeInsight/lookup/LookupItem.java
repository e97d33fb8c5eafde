// Stand-in for the host's LookupItem: plain.
package com.intellij.codeInsight.lookup;

public class LookupItem<T> {
}
