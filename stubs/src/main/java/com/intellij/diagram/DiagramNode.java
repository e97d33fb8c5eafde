// Stand-in for the diagrams plug-in's node: the model object it shows.
package com.intellij.diagram;

import javax.swing.Icon;

public interface DiagramNode<T> {
  T getIdentifyingElement();

  default String getTooltip() {
    return null;
  }

  default Icon getIcon() {
    return null;
  }

  default DiagramProvider<T> getProvider() {
    return null;
  }
}
