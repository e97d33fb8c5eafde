package com.intellij.codeInsight.generation;

import com.intellij.psi.PsiClass;

/**
 * Adds an @Resource data source field.
 */
public class GenerateResourceReferenceHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    return "  @javax.annotation.Resource\n  private javax.sql.DataSource dataSource;\n";
  }
}
