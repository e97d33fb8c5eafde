// Stand-in for the host's popup factory: plain builders and popups; a component popup shown centered focuses its component.
package com.intellij.openapi.ui.popup;

import javax.swing.JComponent;

public class JBPopupFactory {
  private static final JBPopupFactory ourInstance = new JBPopupFactory();

  public static JBPopupFactory getInstance() {
    return ourInstance;
  }

  /** A popup of the content (not drawn): shown, it gives the preferred component the focus; it is closed when disposed. */
  public ComponentPopupBuilder createComponentPopupBuilder(JComponent content, JComponent preferableFocusComponent) {
    return new ComponentPopupBuilder() {
      @Override
      public JBPopup createPopup() {
        return new JBPopup() {
          private boolean myDisposed;

          @Override
          public void showCenteredInCurrentWindow(com.intellij.openapi.project.Project project) {
            // Only moves focus to the given component; nothing is shown, unlike the host's popup.
            com.intellij.openapi.wm.IdeFocusManager.getInstance(project).requestFocus(preferableFocusComponent, true);
          }

          @Override
          public void dispose() {
            myDisposed = true;
          }

          @Override
          public boolean isDisposed() {
            return myDisposed;
          }
        };
      }
    };
  }

  public PopupChooserBuilder createListPopupBuilder(javax.swing.JList list) {
    // The list is ignored; the builder's popup shows nothing.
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

  /**
   * Text, icon, colour and listener are ignored.
   */
  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, javax.swing.Icon icon, java.awt.Color fillColor,
                                                    javax.swing.event.HyperlinkListener listener) {
    return new BalloonBuilder();
  }
}
