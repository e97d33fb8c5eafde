// Stand-in for the diagrams plug-in's default add-element handler: the picked object, converted, goes to the model.
package com.intellij.diagram.actions;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;

public class DiagramDefaultAddElementAction extends DiagramAddElementAction {
  @Override
  @SuppressWarnings("unchecked")
  public <T> DiagramNode<T> addElement(DiagramDataModel<T> model, Object picked) {
    return model.addElement((T)convertElement(picked));
  }

  /** The model object for the picked one: by default the object itself. */
  protected Object convertElement(Object o) {
    return o;
  }
}
