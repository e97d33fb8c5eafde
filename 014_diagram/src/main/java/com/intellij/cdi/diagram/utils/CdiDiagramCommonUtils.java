/*
 * Builds display names for diagram nodes from the PSI element behind a bean descriptor.
 */
package com.intellij.cdi.diagram.utils;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiModifierListOwner;

public class CdiDiagramCommonUtils {
  /**
   * A class bean is named by its class, a producer by its class and member ("Factory.createFoo").
   */
  public static String getNodeName(CdiBeanDescriptor descriptor) {
    PsiModifierListOwner element = descriptor.getIdentifyingElement();
    if (element instanceof PsiClass) return ((PsiClass)element).getName();
    if (element instanceof PsiMember) {
      PsiClass containingClass = ((PsiMember)element).getContainingClass();
      // Any member that is not a field is cast to a method; both producer descriptor kinds satisfy
      // this.
      String member = element instanceof com.intellij.psi.PsiField ? ((com.intellij.psi.PsiField)element).getName()
                                                                     : ((com.intellij.psi.PsiMethod)element).getName();
      return containingClass == null ? member : containingClass.getName() + "." + member;
    }
    // Elements that are neither classes nor members fall back to this fixed label.
    return "Unknown";
  }
}
