/*
 * Supplies the structure-view entry of an at-rule. The text is '@' plus the string given at
 * construction, the location is the containing file's name, and the icon is the at-rule icon.
 */
package com.intellij.psi.css.impl;

import com.intellij.icons.AllIcons;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.css.CssElement;

import javax.swing.Icon;

/** How an at-rule shows in the structure view: '@' and its text. */
public class AtRulePresentation implements ItemPresentation {
  private final CssElement myElement;
  private final String myText;

  public AtRulePresentation(CssElement element, String text) {
    myElement = element;
    myText = text;
  }

  @Override
  public String getPresentableText() {
    return "@" + myText;
  }

  @Override
  public String getLocationString() {
    // Yields null rather than failing when the element has no containing file; the lookup is done
    // twice.
    return myElement.getContainingFile() == null ? null : myElement.getContainingFile().getName();
  }

  @Override
  public Icon getIcon(boolean unused) {
    return AllIcons.Css.Atrule;
  }
}
