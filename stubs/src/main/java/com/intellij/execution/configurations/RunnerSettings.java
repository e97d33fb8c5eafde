// Stand-in for the host's runner settings: plain.
package com.intellij.execution.configurations;

public interface RunnerSettings {
  default com.intellij.openapi.util.JDOMExternalizable getData() {
    return null;
  }
}
