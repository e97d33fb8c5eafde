// Stand-in for the host's TextConsoleBuilder: plain.
package com.intellij.execution.filters;

import com.intellij.execution.ui.ConsoleView;

public abstract class TextConsoleBuilder {
  public abstract ConsoleView getConsole();

  public abstract void addFilter(Filter filter);

  public abstract void setViewer(boolean isViewer);

  public void filters(Filter[] filters) {
    for (Filter filter : filters) addFilter(filter);
  }
}
