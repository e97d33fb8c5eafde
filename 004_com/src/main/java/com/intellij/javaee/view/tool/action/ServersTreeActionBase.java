package com.intellij.javaee.view.tool.action;

import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * An action of the Application Servers tool window on its selection: it acts on the content its event's data holds,
 * and is enabled where the subclass takes the selection.
 */
public abstract class ServersTreeActionBase extends AnAction {
  public ServersTreeActionBase(String name, String description, Icon icon) {
    super(name, description, icon);
  }

  public void update(AnActionEvent e) {
    ServersToolWindowContent content = e.getData(ServersToolWindowContent.KEY);
    e.getPresentation().setEnabled(content != null && isEnabled(content, e));
  }

  public void actionPerformed(AnActionEvent e) {
    ServersToolWindowContent content = e.getData(ServersToolWindowContent.KEY);
    if (content != null) doActionPerformed(content);
  }

  protected abstract void doActionPerformed(@NotNull ServersToolWindowContent content);

  protected abstract boolean isEnabled(@NotNull ServersToolWindowContent content, AnActionEvent e);
}
