// Stand-in for the host's combo box action: a button showing the template presentation's text; its popup group is made by the subclass (no popup is shown).
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class ComboBoxAction extends AnAction {
  protected abstract DefaultActionGroup createPopupActionGroup(JComponent button);

  @Override
  public void actionPerformed(AnActionEvent e) {
  }

  public JComponent createCustomComponent(Presentation presentation) {
    return new JButton(presentation.getText());
  }
}
