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

  /** With a component beside the title. */
  public HideableDecorator(JPanel panel, String title, boolean adjustWindow, JComponent northEastComponent) {
    this(panel, title, adjustWindow);
  }

  protected void on() {
    myOn = true;
    if (myContent != null) myContent.setVisible(true);
  }

  protected void off() {
    myOn = false;
    if (myContent != null) myContent.setVisible(false);
  }

  public boolean isExpanded() {
    return myOn;
  }

  public void setContentComponent(JComponent content) {
    if (myContent != null) myPanel.remove(myContent);
    myContent = content;
    myPanel.add(content, BorderLayout.CENTER);
    content.setVisible(myOn);
  }

  public void setOn(boolean on) {
    if (on) on();
    else off();
  }

  public void setEnabled(boolean enabled) {
    myPanel.setEnabled(enabled);
  }
}
