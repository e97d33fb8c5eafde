// Stand-in for the host's IconProvider: plain; an element gets the icon of the first provider that gives one.
package com.intellij.ide;

public class IconProvider {
  /** The element's icon, or null to leave it to the next provider. */
  public javax.swing.Icon getIcon(com.intellij.psi.PsiElement element, int flags) {
    return null;
  }
}
