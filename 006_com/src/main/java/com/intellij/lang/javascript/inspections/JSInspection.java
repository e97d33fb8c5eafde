package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

/** A JavaScript inspection: its visitor reports on the JavaScript PSI it walks. */
public abstract class JSInspection extends LocalInspectionTool {
  @NotNull
  @Override
  public String getGroupDisplayName() {
    return JSBundle.message("js.inspection.group.name");
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return createVisitor(holder, new LocalInspectionToolSession());
  }

  @NotNull
  protected abstract PsiElementVisitor createVisitor(ProblemsHolder holder, LocalInspectionToolSession session);
}
