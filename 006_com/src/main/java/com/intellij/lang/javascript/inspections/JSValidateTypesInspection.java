package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Type mismatches of assignments, initializers, returns and arguments. The annotators find them and report them
 * under this inspection's short name; its own visitor adds nothing.
 */
public class JSValidateTypesInspection extends JSInspection {
  public static final String SHORT_NAME = calcShortNameFromClass(JSValidateTypesInspection.class);

  @Override
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.validate.types.inspection.name");
  }

  @Override
  @NotNull
  protected PsiElementVisitor createVisitor(ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
    };
  }
}
