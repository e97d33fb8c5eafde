// Stand-in for the host's node presentation: the text shown (or its coloured fragments) and the icon.
package com.intellij.ide.projectView;

public class PresentationData implements com.intellij.navigation.ItemPresentation {
  private String myPresentableText;
  private String myLocationString;

  public PresentationData() {
  }

  public PresentationData(String presentableText, String locationString, javax.swing.Icon icon,
                          com.intellij.openapi.editor.colors.TextAttributesKey attributesKey) {
    myPresentableText = presentableText;
    myLocationString = locationString;
    myIcon = icon;
  }

  @Override
  public String getLocationString() {
    return myLocationString;
  }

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
