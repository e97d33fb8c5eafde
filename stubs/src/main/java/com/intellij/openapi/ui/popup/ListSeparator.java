// Stand-in for the host's separator above a popup list item: its text.
package com.intellij.openapi.ui.popup;

public class ListSeparator {
  private final String myText;

  public ListSeparator(String text) {
    myText = text;
  }

  public String getText() {
    return myText;
  }
}
