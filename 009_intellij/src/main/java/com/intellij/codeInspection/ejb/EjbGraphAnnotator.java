/*
 * Tells whether elements of the dead-code reference graph take part in EJBs: a class with any EJB
 * role, or a method whose role marks it as a declaration or an implementation. Each check first
 * needs the PSI element to be of the matching kind, so other elements give false.
 */
package com.intellij.codeInspection.ejb;

import com.intellij.codeInspection.reference.RefClass;
import com.intellij.codeInspection.reference.RefMethod;
import com.intellij.javaee.ejb.EjbHelper;
import com.intellij.javaee.ejb.role.EjbDeclMethodRole;
import com.intellij.javaee.ejb.role.EjbImplMethodRole;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;

/**
 * EJB roles of the elements of the dead-code reference graph.
 */
public class EjbGraphAnnotator {
  public static boolean isEjb(RefClass refClass) {
    PsiElement element = refClass.getElement();
    return element instanceof PsiClass && EjbHelper.getEjbHelper().getEjbRole((PsiClass)element) != null;
  }

  public static boolean isEjbDeclaration(RefMethod refMethod) {
    PsiElement element = refMethod.getElement();
    // A method with no role, or with a role of another kind, fails the instanceof test and gives
    // false.
    return element instanceof PsiMethod && EjbHelper.getEjbHelper().getEjbRole((PsiMethod)element) instanceof EjbDeclMethodRole;
  }

  public static boolean isEjbImplementation(RefMethod refMethod) {
    PsiElement element = refMethod.getElement();
    return element instanceof PsiMethod && EjbHelper.getEjbHelper().getEjbRole((PsiMethod)element) instanceof EjbImplMethodRole;
  }
}
