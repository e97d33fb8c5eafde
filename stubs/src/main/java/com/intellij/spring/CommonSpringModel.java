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

  /** The beans whose class is the class of the name or inherits it. */
  default List<SpringBaseBeanPointer> findBeansByPsiClassWithInheritance(String className) {
    List<SpringBaseBeanPointer> result = new java.util.ArrayList<>();
    for (SpringBaseBeanPointer pointer : getAllCommonBeans()) {
      if (com.intellij.psi.util.InheritanceUtil.isInheritor(pointer.getBeanClass(), className)) result.add(pointer);
    }
    return result;
  }

  /** The beans declared by XML elements. */
  default List<SpringBaseBeanPointer> getAllDomBeans() {
    List<SpringBaseBeanPointer> result = new java.util.ArrayList<>();
    for (SpringBaseBeanPointer pointer : getAllCommonBeans()) {
      if (pointer.getSpringBean() instanceof com.intellij.spring.model.xml.DomSpringBean) result.add(pointer);
    }
    return result;
  }
}
