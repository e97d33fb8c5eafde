// Stand-in for the host's indexing-mode service: the stand-in never indexes in the background, so it is never dumb.
package com.intellij.openapi.project;

public class DumbService {
  private static final DumbService ourInstance = new DumbService();

  public static DumbService getInstance(Project project) {
    return ourInstance;
  }

  public boolean isDumb() {
    return false;
  }

  public static boolean isDumb(Project project) {
    return getInstance(project).isDumb();
  }

  /** Runs the task at once: the stand-in is never dumb. */
  public void runWhenSmart(Runnable runnable) {
    runnable.run();
  }

  /** Nothing is indexed in the stand-in: the task is dropped. */
  public void queueTask(DumbModeTask task) {
  }

  public void waitForSmartMode() {
  }

  /** Runs the computation at once in a read action: the stand-in is never dumb. */
  public <T> T runReadActionInSmartMode(com.intellij.openapi.util.Computable<T> computation) {
    return com.intellij.openapi.application.ApplicationManager.getApplication().runReadAction(computation);
  }
}
