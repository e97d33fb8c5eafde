// Stand-in for the host's hyperlink label: a label of the link text, keeping its target.
package com.intellij.ui;

import javax.swing.JLabel;

public class HyperlinkLabel extends JLabel {
  private String myTarget;

  public void setHyperlinkText(String text) {
    setText(text);
  }

  public void setHyperlinkTarget(String url) {
    myTarget = url;
  }

  public String getHyperlinkTarget() {
    return myTarget;
  }
}
