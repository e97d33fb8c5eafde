// Stand-in for the host's JAM service: the elements of the classes (and their methods and their parameters) in the scope that carry an annotation.
package com.intellij.jam;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamMethodMeta;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;

public class JamService {
  private JamService() {
  }

  public static JamService getJamService(Project project) {
    // The project is ignored here and each call makes a new service in this stub, unlike the
    // IntelliJ Platform, where the project holds one JamService as a project-level service and
    // every call returns that instance.
    return new JamService();
  }

  public <T> List<T> getJamClassElements(JamClassMeta<T> meta, String annotationQualifiedName, GlobalSearchScope scope) {
    List<T> result = new ArrayList<>();
    for (PsiClass aClass : LightJavaFile.classesIn(scope)) {
      T element = AnnotationUtil.isAnnotated(aClass, annotationQualifiedName, false) ? meta.getJamElement(aClass) : null;
      if (element != null) result.add(element);
    }
    return result;
  }

  /** The elements of the parameters (of the methods of the classes in the scope) that carry the annotation. */
  public <T> List<T> getJamParameterElements(com.intellij.jam.reflect.JamMemberMeta<com.intellij.psi.PsiParameter, T> key, String annotationQualifiedName,
                                             GlobalSearchScope scope) {
    List<T> result = new ArrayList<>();
    for (PsiClass aClass : LightJavaFile.classesIn(scope)) {
      for (PsiMethod method : aClass.getMethods()) {
        for (com.intellij.psi.PsiParameter parameter : method.getParameterList().getParameters()) {
          T element = AnnotationUtil.isAnnotated(parameter, annotationQualifiedName, false) ? key.getJamElement(parameter) : null;
          if (element != null) result.add(element);
        }
      }
    }
    return result;
  }

  public <T> List<T> getJamMethodElements(JamMethodMeta<T> meta, String annotationQualifiedName, GlobalSearchScope scope) {
    List<T> result = new ArrayList<>();
    for (PsiClass aClass : LightJavaFile.classesIn(scope)) {
      for (PsiMethod method : aClass.getMethods()) {
        T element = AnnotationUtil.isAnnotated(method, annotationQualifiedName, false) ? meta.getJamElement(method) : null;
        if (element != null) result.add(element);
      }
    }
    return result;
  }
}
