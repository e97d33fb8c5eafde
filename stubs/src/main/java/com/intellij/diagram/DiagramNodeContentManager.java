// Stand-in for the diagrams plug-in's node content manager: the categories of items a node shows.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;

public interface DiagramNodeContentManager {
  DiagramCategory[] getContentCategories();

  boolean isInCategory(Object element, DiagramCategory category, DiagramState state);
}
