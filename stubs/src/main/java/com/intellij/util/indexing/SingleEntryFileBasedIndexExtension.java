// Stand-in for the host's SingleEntryFileBasedIndexExtension: plain.
package com.intellij.util.indexing;

public class SingleEntryFileBasedIndexExtension<T> {
}
