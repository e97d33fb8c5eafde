// Stand-in for the host's execution console: a component; plain.
package com.intellij.execution.ui;

import javax.swing.JComponent;

public interface ExecutionConsole extends com.intellij.openapi.Disposable {
  default JComponent getComponent() {
    return null;
  }

  @Override
  default void dispose() {
  }
}
