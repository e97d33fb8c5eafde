// Stand-in for the host's text shown by an empty component: the text, as set or appended.
package com.intellij.util.ui;

public class StatusText {
  private String myText = "";

  public StatusText setText(String text) {
    myText = text;
    return this;
  }

  public StatusText clear() {
    myText = "";
    return this;
  }

  public StatusText appendText(String text) {
    myText += text;
    return this;
  }

  /** The text is appended; the listener of a link is not called, as no one clicks. */
  public StatusText appendText(String text, com.intellij.ui.SimpleTextAttributes attributes, java.awt.event.ActionListener listener) {
    return appendText(text);
  }

  public String getText() {
    return myText;
  }
}
