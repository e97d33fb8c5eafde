package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Duplicate declarations. The JavaScript annotator finds them (DuplicatesCheckUtil) and reports them
 * under this inspection's name, so that the inspection's settings and suppressions apply; its own
 * visitor reports nothing.
 */
public class JSDuplicatedDeclarationInspection extends JSInspection {
  public static final String SHORT_NAME = "JSDuplicatedDeclaration";

  @NotNull
  @Override
  public String getShortName() {
    return SHORT_NAME;
  }

  @NotNull
  @Override
  protected PsiElementVisitor createVisitor(ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor();
  }
}
