// Stand-in for the host's PsiPresentableMetaData: plain.
package com.intellij.psi.meta;

public interface PsiPresentableMetaData extends PsiMetaData {
  default javax.swing.Icon getIcon() {
    return null;
  }

  String getTypeName();
}
