// Stand-in for the host's function interface.
package com.intellij.util;

public interface Function<Param, Result> {
  /** The identity. */
  @SuppressWarnings("rawtypes")
  Function ID = param -> param;

  Result fun(Param param);
}
