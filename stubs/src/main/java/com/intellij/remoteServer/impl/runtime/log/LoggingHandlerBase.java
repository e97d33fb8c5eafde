// Stand-in for the host's log of a deployment as shown in a tab: its name and component; disposing does nothing more.
package com.intellij.remoteServer.impl.runtime.log;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public abstract class LoggingHandlerBase implements Disposable {
  private final String myPresentableName;

  protected LoggingHandlerBase(String presentableName) {
    myPresentableName = presentableName;
  }

  public String getPresentableName() {
    return myPresentableName;
  }

  public abstract JComponent getComponent();

  @Override
  public void dispose() {
  }
}
