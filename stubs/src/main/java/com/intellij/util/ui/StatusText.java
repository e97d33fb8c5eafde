// Stand-in for the host's text shown by an empty component: the text, as set.
package com.intellij.util.ui;

public class StatusText {
  private String myText = "";

  public StatusText setText(String text) {
    myText = text;
    return this;
  }

  public String getText() {
    return myText;
  }
}
