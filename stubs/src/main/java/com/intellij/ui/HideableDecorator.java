// Stand-in for the host's collapsible titled section: the content is put into the panel and shown while the section is on.
package com.intellij.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class HideableDecorator {
  private final JPanel myPanel;
  private JComponent myContent;
  private boolean myOn;

  public HideableDecorator(JPanel panel, String title, boolean adjustWindow) {
    myPanel = panel;
  }

  public void setContentComponent(JComponent content) {
    if (myContent != null) myPanel.remove(myContent);
    myContent = content;
    myPanel.add(content, BorderLayout.CENTER);
    content.setVisible(myOn);
  }

  public void setOn(boolean on) {
    myOn = on;
    if (myContent != null) myContent.setVisible(on);
  }

  public void setEnabled(boolean enabled) {
    myPanel.setEnabled(enabled);
  }
}
