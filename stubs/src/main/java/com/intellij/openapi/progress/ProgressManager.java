// Stand-in for the host's progress manager: runs a task at once on the calling thread (a backgroundable one on a pooled thread), under an indicator without a view.
package com.intellij.openapi.progress;

public class ProgressManager {
  private static final ProgressManager ourInstance = new ProgressManager();

  public static ProgressManager getInstance() {
    return ourInstance;
  }

  private final ThreadLocal<ProgressIndicator> myIndicator = new ThreadLocal<>();

  public static void checkCanceled() {
    ProgressIndicator indicator = getInstance().getProgressIndicator();
    if (indicator != null) indicator.checkCanceled();
  }

  /** The indicator of the process running in this thread under runProcess, or null. */
  public ProgressIndicator getProgressIndicator() {
    return myIndicator.get();
  }

  public boolean hasProgressIndicator() {
    return getProgressIndicator() != null;
  }

  public void runProcess(Runnable process, ProgressIndicator indicator) {
    ProgressIndicator old = myIndicator.get();
    myIndicator.set(indicator);
    try {
      if (indicator != null) indicator.start();
      process.run();
    }
    finally {
      if (indicator != null) indicator.stop();
      myIndicator.set(old);
    }
  }

  /** Runs the process at once on the calling thread under a fresh indicator, then the success or (when cancelled) the cancel callback. */
  public void runProcessWithProgressAsynchronously(com.intellij.openapi.project.Project project, String progressTitle, Runnable process,
                                                   Runnable successRunnable, Runnable canceledRunnable, PerformInBackgroundOption option) {
    try {
      runProcess(process, new EmptyProgressIndicator());
    }
    catch (ProcessCanceledException e) {
      if (canceledRunnable != null) canceledRunnable.run();
      return;
    }
    if (successRunnable != null) successRunnable.run();
  }

  /** Runs a backgroundable task on a pooled thread, then its callbacks on the event thread; any other task at once on the calling thread. */
  public void run(Task task) {
    if (task instanceof Task.Backgroundable) {
      com.intellij.openapi.application.Application application = com.intellij.openapi.application.ApplicationManager.getApplication();
      application.executeOnPooledThread(() -> runTask(task, application::invokeLater));
    }
    else {
      runTask(task, Runnable::run);
    }
  }

  private static void runTask(Task task, java.util.function.Consumer<Runnable> callbacks) {
    Runnable outcome = null;
    try {
      task.run(new EmptyProgressIndicator());
      outcome = task::onSuccess;
    }
    catch (ProcessCanceledException e) {
      outcome = task::onCancel;
    }
    finally {
      Runnable then = outcome;
      callbacks.accept(() -> {
        try {
          if (then != null) then.run();
        }
        finally {
          task.onFinished();
        }
      });
    }
  }

  public boolean runProcessWithProgressSynchronously(Runnable process, String title, boolean canBeCanceled, com.intellij.openapi.project.Project project,
                                                     javax.swing.JComponent parentComponent) {
    return runProcessWithProgressSynchronously(process, title, canBeCanceled, project);
  }

  public boolean runProcessWithProgressSynchronously(Runnable process, String title, boolean canBeCanceled, com.intellij.openapi.project.Project project) {
    process.run();
    return true;
  }

  /** Runs the computation at once on the calling thread and gives its result. */
  public <T, E extends Exception> T runProcessWithProgressSynchronously(com.intellij.openapi.util.ThrowableComputable<T, E> process, String title,
                                                                       boolean canBeCanceled, com.intellij.openapi.project.Project project) throws E {
    return process.compute();
  }
}
