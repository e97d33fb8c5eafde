// Stand-in for the host's panel of a tool window: a Swing panel with the content in the centre; no data of its own.
package com.intellij.openapi.ui;

import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SimpleToolWindowPanel extends JPanel implements DataProvider {
  private JComponent myContent;

  public SimpleToolWindowPanel(boolean vertical, boolean borderless) {
    super(new BorderLayout());
  }

  public void setContent(JComponent content) {
    if (myContent != null) remove(myContent);
    myContent = content;
    add(content, BorderLayout.CENTER);
  }

  public JComponent getContent() {
    return myContent;
  }

  @Override
  public Object getData(String dataId) {
    return null;
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }
}
