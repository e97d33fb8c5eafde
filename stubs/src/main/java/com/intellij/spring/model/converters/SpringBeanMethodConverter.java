// Stand-in for the Spring plug-in's method-name converter: a name resolves to the first method of that name (its supers' too) in the class the subclass gives whose parameters it accepts.
package com.intellij.spring.model.converters;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.ResolvingConverter;

public abstract class SpringBeanMethodConverter extends ResolvingConverter<PsiMethod> {
  protected abstract PsiClass getPsiClass(ConvertContext context);

  protected boolean checkParameterList(PsiMethod method) {
    return true;
  }

  @Override
  public PsiMethod fromString(String s, ConvertContext context) {
    PsiClass aClass = s == null ? null : getPsiClass(context);
    for (PsiMethod method : aClass == null ? PsiMethod.EMPTY_ARRAY : aClass.findMethodsByName(s, true)) {
      if (checkParameterList(method)) return method;
    }
    return null;
  }

  @Override
  public String toString(PsiMethod method, ConvertContext context) {
    return method == null ? null : method.getName();
  }
}
