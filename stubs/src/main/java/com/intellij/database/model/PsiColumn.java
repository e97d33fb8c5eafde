// Stand-in for the database plug-in's column shown as PSI: plain.
package com.intellij.database.model;

import com.intellij.psi.PsiElement;

public interface PsiColumn extends DasColumn, PsiElement {
}
