// Stand-in for the host debugger's presentation of a value: renders it through a text renderer.
package com.intellij.xdebugger.frame.presentation;

public abstract class XValuePresentation {
  public abstract void renderValue(XValueTextRenderer renderer);

  public interface XValueTextRenderer {
    void renderValue(String value);

    void renderSpecialSymbol(String symbol);
  }
}
