// Stand-in for the AOP plug-in's execution(...) pointcut PSI.
package com.intellij.aop.psi;

public interface PsiExecutionExpression extends PsiPointcutExpression {
}
