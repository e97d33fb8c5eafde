// Stand-in for the host's header panel above an editor: a panel laid out by borders.
package com.intellij.openapi.editor.impl;

import java.awt.BorderLayout;
import javax.swing.JPanel;

public class EditorHeaderComponent extends JPanel {
  public EditorHeaderComponent() {
    super(new BorderLayout());
  }
}
