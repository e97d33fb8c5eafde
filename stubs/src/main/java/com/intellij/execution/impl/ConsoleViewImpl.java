// Stand-in for the host's console view: an empty panel; plain.
package com.intellij.execution.impl;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ConsoleViewImpl implements ConsoleView {
  private final Project myProject;
  private final boolean myViewer;
  private final JPanel myComponent = new JPanel();

  public ConsoleViewImpl(Project project, boolean viewer) {
    myProject = project;
    myViewer = viewer;
  }

  @Override
  public JComponent getComponent() {
    return myComponent;
  }

  private final StringBuilder myText = new StringBuilder();

  /** The printed text is kept, as the view shows it. */
  @Override
  public synchronized void print(String text, com.intellij.execution.ui.ConsoleViewContentType contentType) {
    myText.append(text);
  }

  public synchronized String getText() {
    return myText.toString();
  }
}
