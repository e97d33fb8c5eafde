// Stand-in for the AOP plug-in's pointcut expression PSI: its text.
package com.intellij.aop.psi;

import com.intellij.psi.PsiElement;

public interface PsiPointcutExpression extends PsiElement {
}
