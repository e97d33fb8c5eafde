// Stand-in for the database plug-in's model object that is PSI: its kind only.
package com.intellij.database.model;

import com.intellij.psi.PsiElement;

public interface PsiObject extends PsiElement {
  ObjectKind getKind();
}
