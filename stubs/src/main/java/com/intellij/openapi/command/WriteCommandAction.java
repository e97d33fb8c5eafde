// Stand-in for the host's write command: runs at once on the calling thread.
package com.intellij.openapi.command;

import com.intellij.openapi.application.Result;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class WriteCommandAction<T> {
  private final Project myProject;
  private final String myCommandName;

  protected WriteCommandAction(Project project, PsiFile... files) {
    this(project, null, files);
  }

  protected WriteCommandAction(Project project, String commandName, PsiFile... files) {
    myProject = project;
    myCommandName = commandName;
  }

  protected abstract void run(Result<T> result) throws Throwable;

  protected UndoConfirmationPolicy getUndoConfirmationPolicy() {
    return UndoConfirmationPolicy.DEFAULT;
  }

  /** Runs the command; what it throws comes out unchecked; gives the result it set. */
  public com.intellij.openapi.application.RunResult<T> execute() {
    com.intellij.openapi.application.RunResult<T> result = new com.intellij.openapi.application.RunResult<>();
    try {
      run(result);
    }
    catch (RuntimeException | Error e) {
      throw e;
    }
    catch (Throwable t) {
      throw new RuntimeException(t);
    }
    return result;
  }

  /** A write command without a result. */
  public abstract static class Simple<T> extends WriteCommandAction<T> {
    protected Simple(Project project, String commandName, PsiFile... files) {
      super(project, commandName, files);
    }

    protected final void run(Result<T> result) throws Throwable {
      run();
    }

    protected abstract void run() throws Throwable;
  }

  public static void runWriteCommandAction(Project project, Runnable runnable) {
    runnable.run();
  }
}
