// Stand-in for the database plug-in's view of a grid's result: whether rows show as columns.
package com.intellij.database.run.ui;

public interface ResultView {
  boolean isTransposed();

  default void defaultBackgroundChanged() {
  }
}
