// Stand-in for the host's text log of a deployment: a console the lines are printed into.
package com.intellij.remoteServer.impl.runtime.log;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;

import javax.swing.JComponent;

public class LoggingHandlerImpl extends LoggingHandlerBase {
  private final ConsoleViewImpl myConsole = new ConsoleViewImpl(null, true);

  public LoggingHandlerImpl(String presentableName) {
    super(presentableName);
  }

  public ConsoleView getConsole() {
    return myConsole;
  }

  public void println(String line) {
    myConsole.print(line + "\n", ConsoleViewContentType.NORMAL_OUTPUT);
  }

  @Override
  public JComponent getComponent() {
    return myConsole.getComponent();
  }
}
