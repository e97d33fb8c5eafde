// Stand-in for the host debugger's value marker provider: can a value be marked, and mark/unmark it.
package com.intellij.xdebugger.frame;

public abstract class XValueMarkerProvider<V extends XValue, M> {
  private final Class<V> myValueClass;

  protected XValueMarkerProvider(Class<V> valueClass) {
    myValueClass = valueClass;
  }

  public Class<V> getValueClass() {
    return myValueClass;
  }

  public abstract boolean canMark(V value);

  public abstract M markValue(V value);

  public void unmarkValue(V value, M marker) {
  }
}
