// Stand-in for the host debugger's smart step into handler: starts stepping into a chosen variant.
package com.intellij.xdebugger.stepping;

public abstract class XSmartStepIntoHandler<V extends XSmartStepIntoVariant> {
  public abstract void startStepInto(V variant);
}
