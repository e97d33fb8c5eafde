// Stand-in for the Spring plug-in's bean helpers: a bean's effective types are its class (none where unknown).
package com.intellij.spring.model.utils;

import com.intellij.psi.PsiClass;
import com.intellij.spring.model.xml.CommonSpringBean;

public class SpringBeanUtils {
  public static PsiClass[] getEffectiveBeanTypes(CommonSpringBean bean) {
    PsiClass aClass = bean == null ? null : bean.getBeanClass();
    return aClass == null ? PsiClass.EMPTY_ARRAY : new PsiClass[]{aClass};
  }
}
