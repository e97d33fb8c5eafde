// Stand-in for the diagrams plug-in's drag-and-drop provider: which dropped objects become which model objects.
package com.intellij.diagram.extras.providers;

import com.intellij.openapi.project.Project;

public interface DiagramDnDProvider<T> {
  boolean isAcceptedForDnD(Object element, Project project);

  T[] wrapToModelObject(Object element, Project project);
}
