// Stand-in for the host's listener of DOM changes: told of an element changed (the stand-in's DOM sends no events).
package com.intellij.util.xml;

public abstract class DomChangeAdapter {
  protected void elementChanged(DomElement element) {
  }
}
