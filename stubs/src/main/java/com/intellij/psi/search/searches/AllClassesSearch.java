// Stand-in for the host's search of all classes in a scope: the in-memory Java files' classes the scope holds.
package com.intellij.psi.search.searches;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Query;

public class AllClassesSearch {
  public static Query<PsiClass> search(GlobalSearchScope scope, Project project) {
    return consumer -> {
      for (PsiClass c : LightJavaFile.classesIn(scope)) {
        if (!consumer.process(c)) return false;
      }
      return true;
    };
  }
}
