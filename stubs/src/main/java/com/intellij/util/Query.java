// Stand-in for the host's lazy search result.
package com.intellij.util;

public interface Query<T> {
  boolean forEach(Processor<? super T> consumer);
}
