// Stand-in for the host's document of a formatting model: the text the formatter lays out, replaced by the formatted text.
package com.intellij.formatting;

public class FormattingDocumentModel {
  private CharSequence myText;

  public FormattingDocumentModel(CharSequence text) {
    myText = text;
  }

  public CharSequence getText() {
    return myText;
  }

  public void setText(CharSequence text) {
    myText = text;
  }
}
