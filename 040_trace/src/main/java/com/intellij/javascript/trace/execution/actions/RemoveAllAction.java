/*
 * Toolbar action that clears event streams from the event tree, either all of them or only the
 * expired ones. The constructor flag picks the label, the enabling test and the clear mode.
 */
package com.intellij.javascript.trace.execution.actions;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Removes the event streams from the event tree: all of them, or only the inactive (expired) ones.
 */
public class RemoveAllAction extends AnAction {
  private final EventTree myEventTree;
  private final boolean myOnlyInactive;

  public RemoveAllAction(EventTree eventTree, boolean onlyInactive) {
    super(TraceBundle.message(onlyInactive ? "console.trace.toolbar.removeInactive" : "console.trace.toolbar.removeAll"), null,
          AllIcons.Actions.Cancel);
    myEventTree = eventTree;
    myOnlyInactive = onlyInactive;
  }

  @Override
  public void update(AnActionEvent e) {
    // Enabled only while there is something the chosen mode would remove.
    e.getPresentation().setEnabled(myOnlyInactive ? myEventTree.hasExpiredDocuments() : myEventTree.hasDocuments());
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    myEventTree.clear(myOnlyInactive, false);
  }
}
