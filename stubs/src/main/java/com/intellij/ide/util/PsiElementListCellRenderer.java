// Stand-in for the host's list renderer of PSI elements: an element's text and its container's text, which also order a list.
package com.intellij.ide.util;

import com.intellij.psi.PsiElement;

public abstract class PsiElementListCellRenderer<T extends PsiElement> extends javax.swing.DefaultListCellRenderer {
  public abstract String getElementText(T element);

  protected abstract String getContainerText(T element, String name);

  /** What elements are sorted by: the element's text, then its container's. */
  public Comparable getComparingObject(T element) {
    String text = getElementText(element);
    String container = getContainerText(element, text);
    return container == null ? text : text + " " + container;
  }
}
