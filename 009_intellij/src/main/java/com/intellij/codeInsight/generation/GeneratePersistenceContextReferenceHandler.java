package com.intellij.codeInsight.generation;

import com.intellij.psi.PsiClass;

/**
 * Adds an @PersistenceContext entity manager field.
 */
public class GeneratePersistenceContextReferenceHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    return "  @javax.persistence.PersistenceContext\n  private javax.persistence.EntityManager entityManager;\n";
  }
}
