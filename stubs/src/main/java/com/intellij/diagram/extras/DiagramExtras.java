// Stand-in for the diagrams plug-in's extras: no data, no file name, default add handler, no drag and drop.
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramExtrasProvider;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.actions.DiagramDefaultAddElementAction;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;

import java.util.List;

public class DiagramExtras<T> implements DiagramExtrasProvider<T> {
  /** The data the selected nodes (or, with none, the selected edges) give for the data id. */
  public Object getData(String dataId, List<DiagramNode<T>> nodes, DiagramBuilder builder) {
    return null;
  }

  public String suggestDiagramFileName(T element) {
    return null;
  }

  public DiagramAddElementAction getAddElementHandler() {
    return new DiagramDefaultAddElementAction();
  }

  public DiagramDnDProvider<T> getDnDProvider() {
    return null;
  }
}
