// Stand-in for the host's node presentation: the text shown.
package com.intellij.ide.projectView;

public class PresentationData {
  private String myPresentableText;

  public String getPresentableText() {
    return myPresentableText;
  }

  public void setPresentableText(String presentableText) {
    myPresentableText = presentableText;
  }
}
