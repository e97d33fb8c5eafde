// Stand-in for the host debugger's value hint in an editor: the shown component is kept (no popup); the tree of a
// value is made by its creator.
package com.intellij.xdebugger.impl.evaluate.quick.common;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.ui.SimpleColoredText;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractValueHint {
  private final Project myProject;
  private JComponent myHint;
  private boolean myHidden;

  protected AbstractValueHint(Project project, Editor editor, Point point, ValueHintType type, TextRange textRange) {
    myProject = project;
  }

  protected abstract boolean canShowHint();

  protected abstract void evaluateAndShowHint();

  public void invokeHint() {
    if (canShowHint()) evaluateAndShowHint();
  }

  public Project getProject() {
    return myProject;
  }

  protected boolean showHint(JComponent component) {
    myHint = component;
    return true;
  }

  public JComponent getHint() {
    return myHint;
  }

  protected boolean isHintHidden() {
    return myHidden;
  }

  public void hideHint() {
    myHidden = true;
  }

  /** The text with a button that expands it (runs the expand action). */
  protected JComponent createExpandableHintComponent(SimpleColoredText text, Runnable expand) {
    JPanel panel = new JPanel(new BorderLayout());
    JButton button = new JButton("+");
    button.addActionListener(e -> expand.run());
    panel.add(button, BorderLayout.WEST);
    panel.add(new JLabel(text.toString()), BorderLayout.CENTER);
    return panel;
  }

  protected <D> void showTreePopup(DebuggerTreeCreator<D> creator, D descriptor) {
    myHint = creator.createTree(descriptor);
  }
}
