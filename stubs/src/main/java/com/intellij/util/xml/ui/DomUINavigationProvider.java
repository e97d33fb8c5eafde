// Stand-in for the host's navigation to a DOM element inside an editor component: plain (nothing is focused).
package com.intellij.util.xml.ui;

import com.intellij.util.xml.DomElement;

public class DomUINavigationProvider {
  public DomUINavigationProvider(AbstractDomElementComponent component) {
  }

  public void navigate(DomElement element, boolean requestFocus) {
  }
}
