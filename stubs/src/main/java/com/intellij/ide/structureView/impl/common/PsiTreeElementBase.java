// Stand-in for the host's structure view element over a PSI element: its children (getChildrenBase) and its presentation (text, location, icon).
package com.intellij.ide.structureView.impl.common;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.psi.PsiElement;

public abstract class PsiTreeElementBase<T extends PsiElement> implements StructureViewTreeElement {
  private final T myElement;

  protected PsiTreeElementBase(T element) {
    myElement = element;
  }

  public T getElement() {
    return myElement;
  }

  @Override
  public Object getValue() {
    return myElement;
  }

  /** The elements shown under this one; none by default. */
  public java.util.Collection<StructureViewTreeElement> getChildrenBase() {
    return java.util.Collections.emptyList();
  }

  @Override
  public com.intellij.ide.util.treeView.smartTree.TreeElement[] getChildren() {
    return getChildrenBase().toArray(new com.intellij.ide.util.treeView.smartTree.TreeElement[0]);
  }

  public String getPresentableText() {
    return null;
  }

  public String getLocationString() {
    return null;
  }

  public javax.swing.Icon getIcon(boolean open) {
    return null;
  }

  /** Whether speed search looks at the location string too. */
  public boolean isSearchInLocationString() {
    return false;
  }

  public com.intellij.navigation.ItemPresentation getPresentation() {
    return new com.intellij.navigation.ItemPresentation() {
      @Override
      public String getPresentableText() {
        return PsiTreeElementBase.this.getPresentableText();
      }

      @Override
      public String getLocationString() {
        return PsiTreeElementBase.this.getLocationString();
      }

      @Override
      public javax.swing.Icon getIcon(boolean open) {
        return PsiTreeElementBase.this.getIcon(open);
      }
    };
  }
}
