// Stand-in for the PHP language plug-in's PSI element (the PHP language is not here): plain.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface PhpPsiElement extends PsiElement {
}
