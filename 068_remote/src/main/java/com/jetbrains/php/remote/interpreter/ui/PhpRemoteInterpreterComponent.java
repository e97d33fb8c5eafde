/*
 * A Swing panel for editing a remote PHP interpreter. The connection edit form fills the center,
 * and a two-by-two grid of labels and fields for the interpreter and helpers paths sits below it.
 * reset loads SDK data into both the fields and the form, and createSdkData asks the form alone.
 */
package com.jetbrains.php.remote.interpreter.ui;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkException;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The remote interpreter panel: the connection form above the remote interpreter and helpers paths.
 */
public class PhpRemoteInterpreterComponent extends JPanel {
  private final JTextField myInterpreterPathField = new JTextField();
  private final JTextField myHelpersPathField = new JTextField();
  private final PhpRemoteInterpreterEditForm myEditForm;

  public PhpRemoteInterpreterComponent(Project project) {
    super(new BorderLayout());
    myEditForm = new PhpRemoteInterpreterEditForm(project, this);
    add(myEditForm, BorderLayout.CENTER);
    JPanel paths = new JPanel(new GridLayout(2, 2));
    paths.add(new JLabel("PHP interpreter path:"));
    paths.add(myInterpreterPathField);
    paths.add(new JLabel("Helpers path:"));
    paths.add(myHelpersPathField);
    add(paths, BorderLayout.SOUTH);
  }

  public String getInterpreterPath() {
    // The text is trimmed, so spaces typed around the path are never returned.
    return myInterpreterPathField.getText().trim();
  }

  public String getHelpersPath() {
    return myHelpersPathField.getText().trim();
  }

  public void reset(PhpRemoteSdkAdditionalData data) {
    myInterpreterPathField.setText(data.getInterpreterPath());
    myHelpersPathField.setText(data.getHelpersPath());
    myEditForm.reset(data);
  }

  public PhpRemoteSdkAdditionalData createSdkData() throws RemoteSdkException {
    // This method only delegates to the edit form and does not read the path fields itself.
    return myEditForm.createSdkData();
  }
}
