// Stand-in for the host's indexer interface: maps one input to its keys and values.
package com.intellij.util.indexing;

import java.util.Map;

public interface DataIndexer<K, V, I> {
  Map<K, V> map(I inputData);
}
