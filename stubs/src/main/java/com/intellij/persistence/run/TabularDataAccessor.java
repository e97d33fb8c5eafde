// Stand-in for the database plug-in's loader of tabular data: the members its engines implement.
package com.intellij.persistence.run;

import com.intellij.openapi.util.ActionCallback;

import java.util.concurrent.Future;

public interface TabularDataAccessor {
  default Future<?> loadData(String query, int start, boolean forward, TabularDataHandler handler, ActionCallback callback) {
    return null;
  }

  default OutputHandler getOutputHandler() {
    return null;
  }
}
