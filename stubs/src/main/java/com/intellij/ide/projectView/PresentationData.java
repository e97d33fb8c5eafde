// Stand-in for the host's node presentation: the text shown (or its coloured fragments) and the icon.
package com.intellij.ide.projectView;

public class PresentationData {
  private String myPresentableText;

  public String getPresentableText() {
    return myPresentableText;
  }

  public void setPresentableText(String presentableText) {
    myPresentableText = presentableText;
  }

  private javax.swing.Icon myIcon;
  private final java.util.List<String> myTexts = new java.util.ArrayList<>();

  public void setIcon(javax.swing.Icon icon) {
    myIcon = icon;
  }

  public void setIcons(javax.swing.Icon icon) {
    setIcon(icon);
  }

  public javax.swing.Icon getIcon(boolean open) {
    return myIcon;
  }

  /** Adds a coloured fragment of the node's text. */
  public void addText(String text, com.intellij.ui.SimpleTextAttributes attributes) {
    myTexts.add(text);
  }

  /** The fragments of the node's text, in order. */
  public java.util.List<String> getColoredText() {
    return myTexts;
  }

  public void clearText() {
    myTexts.clear();
  }
}
