// Stand-in for the host's task run under a progress indicator: the project, title and whether it can be cancelled.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
  protected final Project myProject;
  protected String myTitle;
  private final boolean myCanBeCancelled;

  public Task(Project project, String title, boolean canBeCancelled) {
    myProject = project;
    myTitle = title;
    myCanBeCancelled = canBeCancelled;
  }

  public abstract void run(ProgressIndicator indicator);

  public Project getProject() {
    return myProject;
  }

  public String getTitle() {
    return myTitle;
  }

  public boolean isCancellable() {
    return myCanBeCancelled;
  }

  /** A task the user waits for. */
  public abstract static class Modal extends Task {
    public Modal(Project project, String title, boolean canBeCancelled) {
      super(project, title, canBeCancelled);
    }
  }

  public void onSuccess() {
  }

  public void onCancel() {
  }

  public void onFinished() {
  }

  /** The text of the cancel button: there is no button here. */
  public Task setCancelText(String cancelText) {
    return this;
  }

  /** Runs the task through the progress manager. */
  public void queue() {
    ProgressManager.getInstance().run(this);
  }

  /** A task that runs in the background. */
  public abstract static class Backgroundable extends Task {
    public Backgroundable(Project project, String title, boolean canBeCancelled) {
      super(project, title, canBeCancelled);
    }

    public Backgroundable(Project project, String title, boolean canBeCancelled, PerformInBackgroundOption option) {
      this(project, title, canBeCancelled);
    }
  }
}
