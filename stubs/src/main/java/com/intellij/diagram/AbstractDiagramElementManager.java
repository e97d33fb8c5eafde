// Stand-in for the diagrams plug-in's element manager base: the default title attributes; items have no icon.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.ui.JBColor;
import com.intellij.ui.SimpleTextAttributes;

import javax.swing.Icon;

public abstract class AbstractDiagramElementManager<T> implements DiagramElementManager<T> {
  public static final SimpleTextAttributes DEFAULT_TITLE_ATTR = new SimpleTextAttributes(SimpleTextAttributes.STYLE_BOLD, JBColor.foreground());

  @Override
  public Icon getItemIcon(Object element, DiagramState state) {
    return null;
  }
}
