// Stand-in for the host's bean property: a property accessor (getter or setter), its name and a named PSI element for it.
package com.intellij.psi.impl.beanProperties;

import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PropertyUtil;

public class BeanProperty {
  private final PsiMethod myMethod;
  private final String myName;

  private BeanProperty(PsiMethod method, String name) {
    myMethod = method;
    myName = name;
  }

  /** The property of a getter or setter; null for other methods. */
  public static BeanProperty createBeanProperty(PsiMethod method) {
    String name = PropertyUtil.getPropertyName(method);
    return name == null ? null : new BeanProperty(method, name);
  }

  public String getName() {
    return myName;
  }

  public PsiMethod getMethod() {
    return myMethod;
  }

  public PsiNamedElement getPsiElement() {
    return new BeanPropertyElement(myMethod, myName);
  }
}
