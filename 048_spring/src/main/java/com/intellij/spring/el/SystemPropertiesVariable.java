/*
 * Makes systemProperties known in a SpEL context as a variable whose type is resolved from the
 * context element.
 */
package com.intellij.spring.el;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;

/**
 * SpEL's systemProperties variable: the JVM's system properties, typed java.util.Properties.
 */
public class SystemPropertiesVariable extends JspImplicitVariableImpl {
  public SystemPropertiesVariable(PsiElement context) {
    // The type is looked up by name in the context's resolve scope.
    super(context, "systemProperties",
          JavaPsiFacade.getInstance(context.getProject()).getElementFactory().createTypeByFQClassName("java.util.Properties", context.getResolveScope()),
          null, "NESTED");
  }
}
