// Stand-in for the host's refactoring options: the safe delete search flags, kept in memory.
package com.intellij.refactoring;

public class RefactoringSettings {
  private static final RefactoringSettings ourInstance = new RefactoringSettings();
  public boolean SAFE_DELETE_SEARCH_IN_COMMENTS = true;
  public boolean SAFE_DELETE_SEARCH_IN_NON_JAVA = true;

  public static RefactoringSettings getInstance() {
    return ourInstance;
  }
}
