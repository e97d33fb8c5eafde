// Stand-in for the host's completion items of Java members: a method's item is its name.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiSubstitutor;

public class JavaLookupElementBuilder {
  private JavaLookupElementBuilder() {
  }

  public static LookupElementBuilder forMethod(PsiMethod method, PsiSubstitutor substitutor) {
    return LookupElementBuilder.create(method, method.getName());
  }
}
