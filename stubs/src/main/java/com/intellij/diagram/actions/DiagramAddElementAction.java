// Stand-in for the diagrams plug-in's add-element handler: what the user picked is added to the model.
package com.intellij.diagram.actions;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;

public abstract class DiagramAddElementAction {
  /** Adds the picked element to the model and gives the new node (null when it is shown already). */
  public abstract <T> DiagramNode<T> addElement(DiagramDataModel<T> model, Object picked);
}
