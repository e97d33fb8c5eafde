// Stand-in for the host's console whose content changes can be listened to.
package com.intellij.execution.ui;

import com.intellij.openapi.Disposable;

public interface ObservableConsoleView {
  void addChangeListener(ChangeListener listener, Disposable parent);

  interface ChangeListener {
    void contentAdded(java.util.Collection<ConsoleViewContentType> types);
  }
}
