// Stand-in for the host's action shown as a button with icon and text: a button of the presentation's text.
package com.intellij.openapi.roots.ui.configuration.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Presentation;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class IconWithTextAction extends AnAction {
  public JComponent createCustomComponent(Presentation presentation) {
    return new JButton(presentation.getText(), presentation.getIcon());
  }
}
