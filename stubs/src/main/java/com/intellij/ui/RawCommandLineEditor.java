// Stand-in for the host's command line editor: a text field.
package com.intellij.ui;

import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;

public class RawCommandLineEditor extends JPanel {
  private final JTextField myTextField = new JTextField();
  private String myDialogCaption;

  public RawCommandLineEditor() {
    super(new BorderLayout());
    add(myTextField, BorderLayout.CENTER);
  }

  public String getText() {
    return myTextField.getText();
  }

  public void setText(String text) {
    myTextField.setText(text);
  }

  /**
   * The caption is only stored; no editing dialog here shows it.
   */
  public void setDialogCaption(String caption) {
    myDialogCaption = caption;
  }
}
