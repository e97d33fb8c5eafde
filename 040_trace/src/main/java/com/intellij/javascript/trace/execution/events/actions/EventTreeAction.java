/*
 * Base for context-menu actions that work on an EventTree. Both entry points take the tree from
 * the event's context component, and they do nothing or hide the action when that component is not
 * an EventTree. Subclasses implement doPerform, may refine visibility in doUpdate, and may opt out
 * of loaded traces.
 */
package com.intellij.javascript.trace.execution.events.actions;

import com.intellij.javascript.trace.execution.events.EventMessageNode;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;

import java.awt.Component;

import org.jetbrains.annotations.NotNull;

public abstract class EventTreeAction extends AnAction {

  @Override
  public final void actionPerformed(final AnActionEvent e) {
    final Component component = (Component)e.getData(PlatformDataKeys.CONTEXT_COMPONENT);
    if (!(component instanceof EventTree)) {
      return;
    }
    doPerform(e, (EventTree)component);
  }

  @Override
  public final void update(final AnActionEvent e) {
    final Component component = (Component)e.getData(PlatformDataKeys.CONTEXT_COMPONENT);
    if (!(component instanceof EventTree)) {
      e.getPresentation().setVisible(false);
      return;
    }
    final EventTree tree = (EventTree)component;
    if (tree.getSelectedNode() instanceof EventMessageNode)
    {
      e.getPresentation().setVisible(false);
    }
    
    // A subclass that returns false from isAvailableForLoadedTrace is hidden once the trace
    // settings report a loaded trace, and its doUpdate is then skipped.
    if (tree.getTraceSettingsManager().isLoaded() && !isAvailableForLoadedTrace()) {
      e.getPresentation().setVisible(false);
    }
    else {
      doUpdate(e, tree);
    }
  }

  protected abstract void doPerform(@NotNull final AnActionEvent e, @NotNull EventTree context);

  protected void doUpdate(@NotNull final AnActionEvent e, @NotNull EventTree context) {
  }

  protected boolean isAvailableForLoadedTrace() {
    return true;
  }
}
