// Stand-in for the host's Java inspection base: its visitor hands each method to checkMethod and keeps the problems it gives.
package com.intellij.codeInspection;

import com.intellij.psi.JavaElementVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiMethod;

public abstract class BaseJavaLocalInspectionTool extends LocalInspectionTool {
  public ProblemDescriptor[] checkMethod(PsiMethod method, InspectionManager manager, boolean isOnTheFly) {
    return null;
  }

  @Override
  public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
    return new JavaElementVisitor() {
      @Override
      public void visitMethod(PsiMethod method) {
        ProblemDescriptor[] problems = checkMethod(method, holder.getManager(), isOnTheFly);
        for (ProblemDescriptor problem : problems == null ? new ProblemDescriptor[0] : problems) holder.registerProblem(problem);
      }
    };
  }
}
