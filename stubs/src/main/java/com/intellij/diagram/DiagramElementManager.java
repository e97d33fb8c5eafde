// Stand-in for the diagrams plug-in's element manager: how model objects become nodes, titles and items.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.ui.SimpleColoredText;

import javax.swing.Icon;

public interface DiagramElementManager<T> {
  T findInDataContext(DataContext context);

  boolean isAcceptableAsNode(Object element);

  String getElementTitle(T element);

  SimpleColoredText getItemName(Object element, DiagramState state);

  SimpleColoredText getItemType(Object element);

  String getNodeTooltip(T element);

  Object[] getNodeItems(T element);

  Icon getItemIcon(Object element, DiagramState state);
}
