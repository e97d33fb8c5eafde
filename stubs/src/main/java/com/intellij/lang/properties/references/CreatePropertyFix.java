// Stand-in for the properties plug-in's "create property" fix: the stand-in has no properties file writer, so applying it changes nothing.
package com.intellij.lang.properties.references;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.List;

public class CreatePropertyFix implements LocalQuickFix {
  private final String myKey;

  public CreatePropertyFix(PsiElement element, String key, List<?> propertiesFiles) {
    myKey = key;
  }

  @Override
  public String getName() {
    return "Create property '" + myKey + "'";
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
  }
}
