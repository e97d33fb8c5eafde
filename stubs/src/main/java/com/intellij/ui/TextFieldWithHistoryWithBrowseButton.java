// Stand-in for the host's text field with history and a browse button.
package com.intellij.ui;

import com.intellij.openapi.ui.ComponentWithBrowseButton;

public class TextFieldWithHistoryWithBrowseButton extends ComponentWithBrowseButton<TextFieldWithHistory> {
  public TextFieldWithHistoryWithBrowseButton() {
    super(new TextFieldWithHistory(), null);
  }

  public String getText() {
    return getChildComponent().getText();
  }

  /** Shows the text and puts it first in the history. */
  public void setTextAndAddToHistory(String text) {
    getChildComponent().setText(text);
    getChildComponent().addCurrentTextToHistory();
  }
}
