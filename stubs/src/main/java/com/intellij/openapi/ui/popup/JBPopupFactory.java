// Stand-in for the host's popup factory: plain builders and popups.
package com.intellij.openapi.ui.popup;

import javax.swing.JComponent;

public class JBPopupFactory {
  private static final JBPopupFactory ourInstance = new JBPopupFactory();

  public static JBPopupFactory getInstance() {
    return ourInstance;
  }

  public ComponentPopupBuilder createComponentPopupBuilder(JComponent content, JComponent preferableFocusComponent) {
    return new ComponentPopupBuilder() {
    };
  }

  public PopupChooserBuilder createListPopupBuilder(javax.swing.JList list) {
    return new PopupChooserBuilder();
  }

  public ListPopup createListPopup(PopupStep step) {
    return new ListPopup() {
    };
  }

  public enum ActionSelectionAid {
    NUMBERING, SPEEDSEARCH, MNEMONICS
  }

  public ListPopup createActionGroupPopup(String title, com.intellij.openapi.actionSystem.ActionGroup actionGroup,
                                          com.intellij.openapi.actionSystem.DataContext dataContext, ActionSelectionAid aid,
                                          boolean showDisabledActions) {
    return new ListPopup() {
    };
  }

  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, javax.swing.Icon icon, java.awt.Color fillColor,
                                                    javax.swing.event.HyperlinkListener listener) {
    return new BalloonBuilder();
  }
}
