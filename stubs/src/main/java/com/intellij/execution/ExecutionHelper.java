// Stand-in for the host's execution helpers: a navigatable that goes nowhere.
package com.intellij.execution;

import com.intellij.pom.Navigatable;

public class ExecutionHelper {
  public static class FakeNavigatable implements Navigatable {
    public void navigate(boolean requestFocus) {
    }

    public boolean canNavigate() {
      return false;
    }

    public boolean canNavigateToSource() {
      return false;
    }
  }
}
