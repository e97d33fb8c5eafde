// Stand-in for the host's run tool window contents: keeps the tabs shown, in order.
package com.intellij.execution.ui;

import com.intellij.execution.Executor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RunContentManager {
  private final List<RunContentDescriptor> myDescriptors = new CopyOnWriteArrayList<>();

  public void showRunContent(Executor executor, RunContentDescriptor descriptor) {
    myDescriptors.add(descriptor);
  }

  /** Shows the tab in place of the one to reuse. */
  public void showRunContent(Executor executor, RunContentDescriptor descriptor, RunContentDescriptor contentToReuse) {
    if (contentToReuse != null) myDescriptors.remove(contentToReuse);
    showRunContent(executor, descriptor);
  }

  public List<RunContentDescriptor> getAllDescriptors() {
    return myDescriptors;
  }

  /** Brings the tab to the front; tabs are not shown here. */
  public void toFrontRunContent(Executor executor, RunContentDescriptor descriptor) {
  }

  /** Hides the tab's tool window: tabs are not shown here. */
  public boolean hideRunContent(Executor executor, RunContentDescriptor descriptor) {
    return false;
  }

  public boolean removeRunContent(Executor executor, RunContentDescriptor descriptor) {
    return myDescriptors.remove(descriptor);
  }

  /** The project's run contents (its execution manager's). */
  public static RunContentManager getInstance(com.intellij.openapi.project.Project project) {
    return com.intellij.execution.ExecutionManager.getInstance(project).getContentManager();
  }
}
