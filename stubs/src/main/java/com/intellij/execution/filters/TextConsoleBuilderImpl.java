// Stand-in for the host's text console builder: a plain console that counts what is printed to it and tells its change
// listeners.
package com.intellij.execution.filters;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.ObservableConsoleView;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextConsoleBuilderImpl extends TextConsoleBuilder {
  private final List<Filter> myFilters = new ArrayList<>();

  public TextConsoleBuilderImpl(Project project) {
  }

  @Override
  public ConsoleView getConsole() {
    // Filters and viewer mode are dropped here, unlike the host's builder, which applies both to
    // the console it makes.
    return new PlainConsole();
  }

  @Override
  public void addFilter(Filter filter) {
    myFilters.add(filter);
  }

  @Override
  public void setViewer(boolean isViewer) {
  }

  private static class PlainConsole implements ConsoleView, ObservableConsoleView {
    private final StringBuilder myText = new StringBuilder();
    private final List<ChangeListener> myListeners = new ArrayList<>();

    @Override
    public void print(String text, ConsoleViewContentType contentType) {
      myText.append(text);
      for (ChangeListener listener : myListeners) listener.contentAdded(Collections.singletonList(contentType));
    }

    @Override
    public void clear() {
      myText.setLength(0);
    }

    @Override
    public int getContentSize() {
      return myText.length();
    }

    @Override
    public void addChangeListener(ChangeListener listener, Disposable parent) {
      myListeners.add(listener);
    }
  }
}
