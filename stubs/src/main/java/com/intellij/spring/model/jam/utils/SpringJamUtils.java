// Stand-in for the Spring plug-in's JAM helpers: the candidate beans a package scan takes (classes in its packages or below), and the inheritors of a class in a scope.
package com.intellij.spring.model.jam.utils;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.context.SpringBeansPackagesScan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SpringJamUtils {
  public static Set<CommonSpringBean> getComponentScanStereotypeElements(Module module, SpringBeansPackagesScan scan,
                                                                          List<? extends CommonSpringBean> candidates) {
    Set<CommonSpringBean> result = new LinkedHashSet<>();
    for (CommonSpringBean bean : candidates) {
      String name = bean.getBeanClass() == null ? null : bean.getBeanClass().getQualifiedName();
      for (PsiPackage psiPackage : scan.getPsiPackages()) {
        if (name != null && name.startsWith(psiPackage.getQualifiedName() + ".")) result.add(bean);
      }
    }
    return result;
  }

  /** The classes of the scope that extend or implement the class, directly or not. */
  public static Collection<PsiClass> findInheritors(PsiClass psiClass, GlobalSearchScope scope) {
    List<PsiClass> result = new ArrayList<>();
    for (PsiClass aClass : LightJavaFile.classesIn(scope)) {
      if (aClass != psiClass && InheritanceUtil.isInheritor(aClass, psiClass.getQualifiedName())) result.add(aClass);
    }
    return result;
  }
}
