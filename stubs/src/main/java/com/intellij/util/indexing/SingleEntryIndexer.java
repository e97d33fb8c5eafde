// Stand-in for the host's SingleEntryIndexer: an indexer whose one value per file is stored under key 0.
package com.intellij.util.indexing;

import java.util.Collections;
import java.util.Map;

public abstract class SingleEntryIndexer<V> implements DataIndexer<Integer, V, FileContent> {
  private final boolean myAcceptNullValues;

  protected SingleEntryIndexer(boolean acceptNullValues) {
    myAcceptNullValues = acceptNullValues;
  }

  @Override
  public Map<Integer, V> map(FileContent inputData) {
    V value = computeValue(inputData);
    if (value == null && !myAcceptNullValues) return Collections.emptyMap();
    return Collections.singletonMap(0, value);
  }

  protected abstract V computeValue(FileContent inputData);
}
