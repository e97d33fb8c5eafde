/*
 * Toolbar action that asks the running TraceSession to save its trace on a non-cancellable
 * background task, then opens the saved file through ShowFilePathAction. As in LoadTraceAction, a
 * semaphore is lowered before the task starts and raised by the save callback, which keeps the
 * progress indicator visible until the session reports the file name.
 */
package com.intellij.javascript.trace.execution.actions;

import com.intellij.ide.actions.ShowFilePathAction;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.TraceSavedHandler;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.util.concurrency.Semaphore;

import icons.SpyJSIcons;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class SaveTraceAction extends AnAction {

  private TraceSession mySession;

  public SaveTraceAction(@NotNull TraceSession session) {
    super(TraceBundle.message("console.trace.toolbar.saveTrace"), TraceBundle.message("console.trace.toolbar.saveTrace"), SpyJSIcons.SaveTrace);
    mySession = session;
  }

  @Override
  public void update(AnActionEvent e) {
    // Saving is turned off for a trace that was loaded from disk, and also when the session is not
    // running.
    if (mySession.isLoaded() || !mySession.isRunning()) e.getPresentation().setEnabled(false);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final Semaphore semaphore = new Semaphore();
    final TraceSavedHandler saved = new TraceSavedHandler() {
      @Override
      public void traceSaved(@NotNull String filename) {
        try {
          ShowFilePathAction.openFile(new File(filename));
        }
        finally {
          // Raised in finally so that the background task ends even when opening the file throws.
          semaphore.up();
        }
      }
    };
    // Lowered on the calling thread first, so the task's waitFor blocks until traceSaved runs.
    semaphore.down();
    ProgressManager.getInstance().run(new Task.Backgroundable(getEventProject(e), TraceBundle.message("console.trace.toolbar.saving"), false) {
      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        indicator.setIndeterminate(true);
        mySession.saveTrace(saved);
        // Blocks the background thread, not the UI thread, until the saved callback arrives.
        semaphore.waitFor();
      }
    });
  }
}
