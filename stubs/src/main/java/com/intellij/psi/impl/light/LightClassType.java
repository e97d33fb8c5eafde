// Stand-in for the host's class type: a class, or a qualified name resolved among the project's in-memory Java files; type arguments.
package com.intellij.psi.impl.light;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;

/**
 * Holds a class, or a qualified name that each resolve looks up again in the project's scope;
 * without a project, resolve gives null.
 */
public class LightClassType extends PsiClassType {
  private final PsiClass myClass;
  private final String myQualifiedName;
  private final Project myProject;
  private final PsiType[] myParameters;

  public LightClassType(PsiClass aClass, PsiType... parameters) {
    myClass = aClass;
    myQualifiedName = aClass.getQualifiedName();
    myProject = null;
    myParameters = parameters;
  }

  public LightClassType(String qualifiedName, Project project, PsiType... parameters) {
    myClass = null;
    myQualifiedName = qualifiedName;
    myProject = project;
    myParameters = parameters;
  }

  @Override
  public PsiClass resolve() {
    if (myClass != null) return myClass;
    return myProject == null ? null : JavaPsiFacade.getInstance(myProject).findClass(myQualifiedName, GlobalSearchScope.allScope(myProject));
  }

  @Override
  public String getQualifiedClassName() {
    return myQualifiedName;
  }

  @Override
  public PsiType[] getParameters() {
    return myParameters;
  }
}
