// Stand-in for the diagrams plug-in's provider: names a kind of diagram and gives its model, element manager, colours, extras and node content.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class DiagramProvider<T> {
  public abstract String getID();

  public abstract String getPresentableName();

  public abstract DiagramElementManager<T> getElementManager();

  /** The model of a diagram around the element; the file is the diagram's saved file, if any. */
  public abstract DiagramDataModel<T> createDataModel(Project project, T element, VirtualFile file);

  public DiagramColorManager getColorManager() {
    return null;
  }

  public DiagramExtrasProvider<T> getExtras() {
    return null;
  }

  public DiagramNodeContentManager getNodeContentManager() {
    return null;
  }
}
