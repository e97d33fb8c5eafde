package com.intellij.codeInsight.generation;

import com.intellij.psi.PsiClass;

/**
 * Adds a finder method to a CMP home interface, or an abstract select method to the bean class.
 */
public class GenerateEJBFinderOrSelectorMethodHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    if (aClass.isInterface()) {
      return "  java.util.Collection findByName(String name) throws javax.ejb.FinderException;\n";
    }
    return "  public abstract java.util.Collection ejbSelectByName(String name) throws javax.ejb.FinderException;\n";
  }
}
