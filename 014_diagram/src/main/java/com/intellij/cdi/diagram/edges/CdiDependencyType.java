/*
 * Kinds of dependency an edge carries; injection-point edges use INJECTED and producer edges
 * PRODUCES.
 */
package com.intellij.cdi.diagram.edges;

public enum CdiDependencyType {
  INJECTED, PRODUCES, OUTJECTED
}
