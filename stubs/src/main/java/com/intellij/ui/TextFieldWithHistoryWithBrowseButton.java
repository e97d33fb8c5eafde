// Stand-in for the host's text field with history and a browse button.
package com.intellij.ui;

import com.intellij.openapi.ui.ComponentWithBrowseButton;

public class TextFieldWithHistoryWithBrowseButton extends ComponentWithBrowseButton<TextFieldWithHistory> {
  public TextFieldWithHistoryWithBrowseButton() {
    super(new TextFieldWithHistory(), null);
  }
}
