// Stand-in for the host's debug runner settings: the debug port, as set.
package com.intellij.execution.configurations;

import com.intellij.openapi.util.JDOMExternalizable;

public class DebuggingRunnerData implements JDOMExternalizable {
  private String myDebugPort;

  public String getDebugPort() {
    return myDebugPort;
  }

  public void setDebugPort(String debugPort) {
    myDebugPort = debugPort;
  }

  public void readExternal(org.jdom.Element element) {
  }

  public void writeExternal(org.jdom.Element element) {
  }
}
