// Stand-in for the host's SingleEntryIndexer: plain.
package com.intellij.util.indexing;

public class SingleEntryIndexer<T> {
}
