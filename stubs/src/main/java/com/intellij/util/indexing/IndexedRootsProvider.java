// Stand-in for the host's IndexedRootsProvider: plain.
package com.intellij.util.indexing;

public class IndexedRootsProvider {
}
