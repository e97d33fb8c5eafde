// Stand-in for the host's refactoring messages: the key itself.
package com.intellij.refactoring;

public class RefactoringBundle {
  private RefactoringBundle() {
  }

  public static String message(String key, Object... params) {
    return key;
  }
}
