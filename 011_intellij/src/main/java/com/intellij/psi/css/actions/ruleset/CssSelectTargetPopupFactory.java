package com.intellij.psi.css.actions.ruleset;

import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Pass;
import com.intellij.psi.PsiFile;

/** The popup that asks where an extracted style goes; the host stand-in shows no popups. */
public class CssSelectTargetPopupFactory {
  private CssSelectTargetPopupFactory() {
  }

  public static JBPopup createSelectTargetPopup(String title, PsiFile file, Pass<StyleCreator> callback) {
    return new JBPopup() {
    };
  }
}
