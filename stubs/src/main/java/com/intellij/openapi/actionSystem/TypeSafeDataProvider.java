// Stand-in for the host's provider of data by typed key: puts what it has for the key into the sink.
package com.intellij.openapi.actionSystem;

public interface TypeSafeDataProvider {
  void calcData(DataKey key, DataSink sink);
}
