// Stand-in for the persistence plug-in's column description backed by PSI: plain.
package com.intellij.persistence.database;

import com.intellij.psi.PsiElement;

public interface PsiDatabaseColumnInfo extends DatabaseColumnInfo, PsiElement {
}
