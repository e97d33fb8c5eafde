// Stand-in for the host's console view: plain.
package com.intellij.execution.ui;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.actionSystem.AnAction;

/**
 * Every method has a default that does nothing or gives a fixed value, so printed text is dropped,
 * unlike the host's console views, which show it.
 */
public interface ConsoleView extends ExecutionConsole {
  default void attachToProcess(ProcessHandler processHandler) {
  }

  default AnAction[] createConsoleActions() {
    return new AnAction[0];
  }

  default void addMessageFilter(com.intellij.execution.filters.Filter filter) {
  }

  default void print(String text, ConsoleViewContentType contentType) {
  }

  default void printHyperlink(String text, com.intellij.execution.filters.HyperlinkInfo info) {
    print(text, ConsoleViewContentType.NORMAL_OUTPUT);
  }

  default javax.swing.JComponent getPreferredFocusableComponent() {
    return getComponent();
  }

  default void clear() {
  }

  default void scrollTo(int offset) {
  }

  default boolean isOutputPaused() {
    return false;
  }

  default void setOutputPaused(boolean value) {
  }

  default boolean hasDeferredOutput() {
    return false;
  }

  default void performWhenNoDeferredOutput(Runnable runnable) {
    runnable.run();
  }

  default int getContentSize() {
    return 0;
  }

  default boolean canPause() {
    return false;
  }

  default void allowHeavyFilters() {
  }

  default void setHelpId(String helpId) {
  }
}
