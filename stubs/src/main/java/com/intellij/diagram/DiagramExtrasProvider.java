// Stand-in for the diagrams plug-in's extras type: see extras.DiagramExtras.
package com.intellij.diagram;

public interface DiagramExtrasProvider<T> {
}
