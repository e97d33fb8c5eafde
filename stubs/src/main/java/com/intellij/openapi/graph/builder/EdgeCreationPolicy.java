// Stand-in for the host's rule of which nodes the user may connect.
package com.intellij.openapi.graph.builder;

public interface EdgeCreationPolicy<N> {
  boolean acceptSource(N source);

  boolean acceptTarget(N target);
}
