// Stand-in for the host's element pattern: a test on an object.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

public interface ElementPattern<T> {
  boolean accepts(Object o, ProcessingContext context);

  default boolean accepts(Object o) {
    return accepts(o, new ProcessingContext());
  }
}
