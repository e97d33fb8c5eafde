// Stand-in for the host's TextConsoleBuilderFactory: builders of consoles that keep the text printed into them, and their filters.
package com.intellij.execution.filters;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class TextConsoleBuilderFactory {
  private static final TextConsoleBuilderFactory ourInstance = new TextConsoleBuilderFactory();

  public static TextConsoleBuilderFactory getInstance() {
    return ourInstance;
  }

  public TextConsoleBuilder createBuilder(Project project) {
    return new TextConsoleBuilder() {
      private final List<Filter> myFilters = new ArrayList<>();

      @Override
      public ConsoleView getConsole() {
        // Gives a new viewer console on each call; unlike the host's builder, the added filters
        // are never applied to it.
        return new com.intellij.execution.impl.ConsoleViewImpl(project, true);
      }

      @Override
      public void addFilter(Filter filter) {
        myFilters.add(filter);
      }

      @Override
      public void setViewer(boolean isViewer) {
      }
    };
  }
}
