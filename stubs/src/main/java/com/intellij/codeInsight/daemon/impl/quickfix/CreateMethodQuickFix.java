// Stand-in for the host's Java "create method" fix: the stand-in has no Java code writer, so applying it changes nothing.
package com.intellij.codeInsight.daemon.impl.quickfix;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;

public class CreateMethodQuickFix implements LocalQuickFix {
  private final String mySignature;

  private CreateMethodQuickFix(String signature) {
    mySignature = signature;
  }

  /** A fix that would add the method of the signature ("void name(a.B b)") with the body to the class. */
  public static CreateMethodQuickFix createFix(PsiClass targetClass, String signature, String body) {
    return new CreateMethodQuickFix(signature);
  }

  @Override
  public String getName() {
    return "Create method '" + mySignature + "'";
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
  }
}
