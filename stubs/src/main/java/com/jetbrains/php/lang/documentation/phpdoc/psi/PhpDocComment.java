// Stand-in for the PHP language plug-in's doc comment PSI: plain.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.intellij.psi.PsiElement;

public interface PhpDocComment extends PsiElement {
}
