// Stand-in for the Spring plug-in's model of a context: its beans, found by name or by class.
package com.intellij.spring;

import com.intellij.psi.PsiClass;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;

import java.util.Collection;
import java.util.List;

public interface CommonSpringModel {
  Collection<SpringBaseBeanPointer> getAllCommonBeans();

  /** The bean of the name or alias; null for none. */
  SpringBeanPointer findBeanByName(String name);

  /** The beans whose class is the class or inherits it. */
  List<SpringBaseBeanPointer> findBeansByEffectivePsiClassWithInheritance(PsiClass psiClass);
}
