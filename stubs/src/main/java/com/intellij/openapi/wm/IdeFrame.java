// Stand-in for the host's main frame interface.
package com.intellij.openapi.wm;

import javax.swing.JComponent;

public interface IdeFrame {
  JComponent getComponent();
}
