// Stand-in for the host's listener of PSI tree changes.
package com.intellij.psi;

public interface PsiTreeChangeListener {
  default void childAdded(PsiTreeChangeEvent event) {
  }

  default void childRemoved(PsiTreeChangeEvent event) {
  }

  default void childReplaced(PsiTreeChangeEvent event) {
  }

  default void childMoved(PsiTreeChangeEvent event) {
  }

  default void childrenChanged(PsiTreeChangeEvent event) {
  }

  default void propertyChanged(PsiTreeChangeEvent event) {
  }
}
