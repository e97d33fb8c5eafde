package com.intellij.codeInsight.generation;

import com.intellij.psi.PsiClass;

/**
 * Adds an @AroundInvoke interceptor method that proceeds with the call.
 */
public class GenerateInterceptorMethodsHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    return "  @javax.interceptor.AroundInvoke\n" +
           "  public Object aroundInvoke(javax.interceptor.InvocationContext context) throws Exception {\n" +
           "    return context.proceed();\n" +
           "  }\n";
  }
}
