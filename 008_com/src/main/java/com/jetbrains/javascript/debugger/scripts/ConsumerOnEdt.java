/*
 * Adapts a Consumer so that each value is handed, with the project, to the subclass's two-argument
 * consume on the event dispatch thread, and is dropped once the project is disposed.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.ui.AppUIUtil;
import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;

public abstract class ConsumerOnEdt<T> implements Consumer<T> {
  private final Project project;

  protected ConsumerOnEdt(@NotNull Project project) {
    this.project = project;
  }

  protected abstract void consume(@NotNull Project project, T t);

  @SuppressWarnings("unchecked")
  @Override
  public final void consume(final T t) {
    if (project.isDisposed()) {
      return;
    }

    if (ApplicationManager.getApplication().isDispatchThread()) {
      consume(project, t);
    }
    else {
      // Off the dispatch thread the call is queued, and the later run is skipped if the project
      // has died in the meantime.
      AppUIUtil.invokeLaterIfProjectAlive(project, new Runnable() {
        @Override
        public void run() {
          consume(project, t);
        }
      });
    }
  }
}
