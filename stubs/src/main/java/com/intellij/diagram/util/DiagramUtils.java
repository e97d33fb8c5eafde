// Stand-in for the diagrams plug-in's helpers.
package com.intellij.diagram.util;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramEdge;

import java.util.ArrayList;
import java.util.List;

public class DiagramUtils {
  public static List<DiagramEdge> getSelectedEdges(DiagramBuilder builder) {
    return builder == null ? new ArrayList<>() : new ArrayList<>(builder.getSelectedEdges());
  }
}
