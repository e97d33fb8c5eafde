// Stand-in for the host's label of coloured text fragments: keeps the fragments' text.
package com.intellij.ui;

import javax.swing.JComponent;

public class SimpleColoredComponent extends JComponent {
  private final StringBuilder myText = new StringBuilder();

  private javax.swing.Icon myIcon;

  public void setIcon(javax.swing.Icon icon) {
    myIcon = icon;
  }

  public void clear() {
    myText.setLength(0);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    myText.append(fragment);
  }

  @Override
  public String toString() {
    return myText.toString();
  }
}
