// Stand-in for the host's FrameworkSupportConfigurable: plain.
package com.intellij.ide.util.frameworkSupport;

import javax.swing.JComponent;

public abstract class FrameworkSupportConfigurable {
  public abstract JComponent getComponent();
}
