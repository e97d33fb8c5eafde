// Stand-in for the host's search of a class's inheritors: the in-memory Java files' classes in the scope that inherit it.
package com.intellij.psi.search.searches;

import com.intellij.psi.PsiClass;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Query;

public class ClassInheritorsSearch {
  public static Query<PsiClass> search(PsiClass aClass, GlobalSearchScope scope, boolean checkDeep) {
    return consumer -> {
      for (PsiClass c : LightJavaFile.classesIn(scope)) {
        if (c.isInheritor(aClass, checkDeep) && !consumer.process(c)) return false;
      }
      return true;
    };
  }
}
