// Stand-in for the host's tracker of files with problems: it knows of none.
package com.intellij.problems;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;

public class WolfTheProblemSolver {
  private static final WolfTheProblemSolver ourInstance = new WolfTheProblemSolver();

  public static WolfTheProblemSolver getInstance(Project project) {
    return ourInstance;
  }

  public boolean hasProblemFilesBeneath(Condition<VirtualFile> condition) {
    return false;
  }

  /** Told of files whose problems change; none is ever told, as the tracker knows of no problems. */
  public void addProblemListener(ProblemListener listener, com.intellij.openapi.Disposable parentDisposable) {
  }

  public abstract static class ProblemListener {
    public void problemsAppeared(VirtualFile file) {
    }

    public void problemsChanged(VirtualFile file) {
    }

    public void problemsDisappeared(VirtualFile file) {
    }
  }
}
