// Stand-in for the DSM plug-in's bundled graph library (org.gga.graph, not served): an edge between two vertex indices.
package org.gga.graph;

public final class Edge {
  private final int myV;
  private final int myW;

  public Edge(int v, int w) {
    myV = v;
    myW = w;
  }

  /** The vertex the edge starts at. */
  public int v() {
    return myV;
  }

  /** The vertex the edge ends at. */
  public int w() {
    return myW;
  }

  @Override
  public String toString() {
    return myV + "->" + myW;
  }
}
