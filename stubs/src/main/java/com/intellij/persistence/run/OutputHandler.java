// Stand-in for the database plug-in's receiver of a console's messages and errors: plain.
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
}
