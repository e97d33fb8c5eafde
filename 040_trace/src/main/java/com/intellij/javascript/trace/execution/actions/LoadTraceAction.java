/*
 * Toolbar action that lets the user pick one trace file and loads it into the TraceSession on a
 * background task with an indeterminate progress bar. A semaphore links the session's asynchronous
 * callback to that task. It is lowered before the task starts, and the task waits on it after
 * calling loadTrace, so the progress bar stays up until traceLoaded fires. The loaded runnable
 * from the constructor runs inside that callback, before the semaphore is released.
 */
package com.intellij.javascript.trace.execution.actions;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.TraceLoadedHandler;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDialog;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.concurrency.Semaphore;

import icons.SpyJSIcons;

import org.jetbrains.annotations.NotNull;

public class LoadTraceAction extends AnAction {

  private TraceSession mySession;
  /**
   * Runs after each successful load, inside the handler, before the background task is allowed to
   * finish.
   */
  private Runnable myLoaded;

  public LoadTraceAction(@NotNull TraceSession session, @NotNull Runnable loaded) {
    super(TraceBundle.message("console.trace.toolbar.loadTrace"), TraceBundle.message("console.trace.toolbar.loadTrace"), SpyJSIcons.LoadTrace);
    mySession = session;
    myLoaded = loaded;
  }

  @Override
  public void update(AnActionEvent e) {
    // Only disables the action when the session is not running. Nothing in this method ever sets
    // it enabled.
    if (!mySession.isRunning()) e.getPresentation().setEnabled(false);
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    // The descriptor arguments allow single files and jars but no folders and no multiple
    // selection. A chosen jar can come back with a "!/" root suffix, which is trimmed before
    // loading.
    FileChooserDialog chooser =
      FileChooserFactory.getInstance()
        .createFileChooser(new FileChooserDescriptor(true, false, true, false, false, false).withTitle(TraceBundle.message("console.trace.toolbar.loadTrace.fileChooser.title")), null,
                           null);
    final VirtualFile[] files = chooser.choose(null, new VirtualFile[0]);
    // A cancelled dialog returns an empty array, and then nothing is loaded.
    if (files.length == 1) {
      final Semaphore semaphore = new Semaphore();
      final TraceLoadedHandler loaded = new TraceLoadedHandler() {
        @Override
        public void traceLoaded(@NotNull String traceId) {
          try {
            myLoaded.run();
          }
          finally {
            // Released in finally so that an exception from myLoaded still lets the waiting task
            // end.
            semaphore.up();
          }
        }
      };
      // Lowered before the task is started, so waitFor cannot return until traceLoaded has called
      // up.
      semaphore.down();
      // The false argument makes the task non-cancellable; its lifetime is bounded only by the
      // load callback.
      ProgressManager.getInstance().run(new Task.Backgroundable(getEventProject(e), TraceBundle.message("console.trace.toolbar.loading"), false) {
        @Override
        public void run(@NotNull ProgressIndicator indicator) {
          indicator.setIndeterminate(true);
          mySession.loadTrace(StringUtil.trimEnd(files[0].getPath(), "!/"), loaded);
          semaphore.waitFor();
        }
      });
    }
  }
}
