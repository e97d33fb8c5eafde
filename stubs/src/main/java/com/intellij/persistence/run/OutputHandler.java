// Stand-in for the database plug-in's receiver of a console's messages and errors: plain; a console's receiver prints them into its view.
package com.intellij.persistence.run;

public interface OutputHandler {
  default void print(String message) {
  }

  default void error(String message, Throwable error) {
  }

  /** A console's receiver, which also hears of its requests and hands on the tabular results. */
  interface Ex extends OutputHandler {
    default void forceSelect() {
    }

    default void updatePendingRequests(int count) {
    }

    default TabularDataHandler getTabularDataHandler() {
      return null;
    }
  }

  /** A receiver that prints messages and errors into its console view. */
  abstract class ConsoleOutputEx implements Ex {
    protected abstract com.intellij.execution.ui.ConsoleView getConsoleView();

    @Override
    public void print(String message) {
      getConsoleView().print(message + "\n", com.intellij.execution.ui.ConsoleViewContentType.NORMAL_OUTPUT);
    }

    @Override
    public void error(String message, Throwable error) {
      getConsoleView().print(message + "\n", com.intellij.execution.ui.ConsoleViewContentType.ERROR_OUTPUT);
    }
  }
}
