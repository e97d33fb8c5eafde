// Stand-in for the diagrams plug-in's presentation state: which node content categories are switched on in the builder.
package com.intellij.diagram.presentation;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramCategory;

public class DiagramState {
  private final DiagramBuilder myBuilder;

  public DiagramState(DiagramBuilder builder) {
    myBuilder = builder;
  }

  /** Without a builder a category has its default. */
  public boolean isCategoryEnabled(DiagramCategory category) {
    return myBuilder == null ? category.isEnabledByDefault() : myBuilder.isCategoryEnabled(category);
  }
}
