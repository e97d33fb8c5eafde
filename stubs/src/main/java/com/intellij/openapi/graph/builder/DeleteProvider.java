// Stand-in for the host's deletion of graph nodes and edges.
package com.intellij.openapi.graph.builder;

public interface DeleteProvider<N, E> {
}
