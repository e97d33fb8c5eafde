/*
 * Marks Enterprise Java Bean classes and their bean methods as entry points, so that analysis of
 * unused code keeps them, while the public flag ADD_EJB_TO_ENTRIES is on. One isEntryPoint
 * overload works on reference-graph elements through EjbGraphAnnotator; the other works on PSI
 * elements through the EJB roles that EjbHelper reports. The same flag decides whether
 * getIgnoreAnnotations returns the annotation list. readExternal and writeExternal store the flag.
 */
package com.intellij.codeInspection.ejb;

import com.intellij.codeInspection.reference.EntryPoint;
import com.intellij.codeInspection.reference.RefClass;
import com.intellij.codeInspection.reference.RefElement;
import com.intellij.codeInspection.reference.RefMethod;
import com.intellij.javaee.ejb.EjbHelper;
import com.intellij.javaee.ejb.role.EjbDeclMethodRole;
import com.intellij.javaee.ejb.role.EjbImplMethodRole;
import com.intellij.javaee.ejb.role.EjbMethodRole;
import com.intellij.openapi.util.DefaultJDOMExternalizer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class EjbEntryPoint extends EntryPoint{
  private static final String[] ANNOTATIONS = new String[]{
//    Enterprise Java Beans
    "javax.ejb.EJB",
    "javax.ejb.Schedule"
  };

  /**
   * The externalizer reads and writes public fields by reflection, so this field is the stored
   * setting; it defaults to true.
   */
  public boolean ADD_EJB_TO_ENTRIES = true;

  public boolean isSelected() {
    return ADD_EJB_TO_ENTRIES;
  }

  public void setSelected(final boolean selected) {
    ADD_EJB_TO_ENTRIES = selected;
  }

  @NotNull
  public String getDisplayName() {
    return "Automatically add all EJB interface methods to entry points";
  }

  /**
   * Only classes and methods can qualify: a class counts when it is an EJB, and a method counts
   * when it is a bean declaration or implementation method. Any other element, or a disabled flag,
   * gives false.
   */
  public boolean isEntryPoint(RefElement element, PsiElement psiElement){
    if (ADD_EJB_TO_ENTRIES){
      if (element instanceof RefClass){
        return EjbGraphAnnotator.isEjb((RefClass)element);
      }
      if (element instanceof RefMethod) {
        final RefMethod refMethod = (RefMethod)element;
        return EjbGraphAnnotator.isEjbDeclaration(refMethod) || EjbGraphAnnotator.isEjbImplementation(refMethod);
      }
    }

    return false;
  }

  public boolean isEntryPoint(PsiElement psiElement) {
    if (ADD_EJB_TO_ENTRIES){
      if (psiElement instanceof PsiClass) {
        return EjbHelper.getEjbHelper().getEjbRole((PsiClass) psiElement) != null;
      }
      if (psiElement instanceof PsiMethod) {
        final PsiMethod method = (PsiMethod) psiElement;

        final EjbHelper helper = EjbHelper.getEjbHelper();
        final PsiClass psiClass = method.getContainingClass();

        // A method counts only if its containing class has an EJB role. Even then, its own role
        // must be a declaration or implementation role, and any other role gives false.
        if (helper.getEjbRole(psiClass) != null) {
          final EjbMethodRole role1 = helper.getEjbRole(method);
          return role1 instanceof EjbDeclMethodRole || role1 instanceof EjbImplMethodRole;
        }
      }
    }

    return false;
  }

  public void readExternal(Element element) throws InvalidDataException {
    DefaultJDOMExternalizer.readExternal(this, element);
  }

  public void writeExternal(Element element) throws WriteExternalException {
    // The flag is written only when it is false. An absent element therefore leaves the default
    // value true when readExternal runs.
    if (!ADD_EJB_TO_ENTRIES){
      DefaultJDOMExternalizer.writeExternal(this, element);
    }
  }

  public String[] getIgnoreAnnotations() {
    // When the option is off, this returns null, not an empty array.
    return ADD_EJB_TO_ENTRIES ? ANNOTATIONS : null;
  }

}
