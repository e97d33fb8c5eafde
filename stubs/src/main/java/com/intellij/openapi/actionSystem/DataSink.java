// Stand-in for the host's receiver of data by key: plain.
package com.intellij.openapi.actionSystem;

public interface DataSink {
  default <T> void put(DataKey<T> key, T data) {
  }
}
