// Stand-in for the host's text field with a browse button: the text field and button are real; no chooser is shown.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;

public class TextFieldWithBrowseButton extends ComponentWithBrowseButton<JTextField> {
  private final JTextField myTextField;

  public TextFieldWithBrowseButton() {
    super(new JTextField(), null);
    myTextField = getChildComponent();
  }

  public TextFieldWithBrowseButton(JTextField field) {
    super(field, null);
    myTextField = getChildComponent();
  }

  public JTextField getTextField() {
    return myTextField;
  }

  public void addBrowseFolderListener(Project project, ComponentWithBrowseButton.BrowseFolderActionListener<javax.swing.JTextField> listener) {
    addActionListener(listener);
  }

  public void addBrowseFolderListener(TextBrowseFolderListener listener) {
    listener.setOwnerComponent(this);
    addActionListener(listener);
  }

  /** The same field without path completion. */
  public static class NoPathCompletion extends TextFieldWithBrowseButton {
  }

  public String getText() {
    return myTextField.getText();
  }

  public void setEditable(boolean editable) {
    getTextField().setEditable(editable);
  }

  public void setText(String text) {
    myTextField.setText(text);
  }

  /**
   * Empty: no listener is added, so the button opens no chooser, unlike the host's.
   */
  public void addBrowseFolderListener(String title, String description, Project project, FileChooserDescriptor descriptor) {
  }
}
