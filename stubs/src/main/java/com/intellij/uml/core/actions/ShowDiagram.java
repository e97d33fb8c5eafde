// Stand-in for the host's "show diagram" action: no diagram is shown.
package com.intellij.uml.core.actions;

import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public abstract class ShowDiagram extends AnAction {
  public abstract DiagramProvider getProvider(AnActionEvent e);

  public void actionPerformed(AnActionEvent e) {
  }
}
