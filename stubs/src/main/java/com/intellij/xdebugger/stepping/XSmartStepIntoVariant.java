// Stand-in for the host debugger's smart step into target: its text.
package com.intellij.xdebugger.stepping;

public abstract class XSmartStepIntoVariant {
  public abstract String getText();
}
