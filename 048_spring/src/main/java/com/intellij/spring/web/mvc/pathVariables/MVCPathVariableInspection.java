/*
 * Flags unresolved references inside @RequestMapping string literals in plain Java files. For a
 * literal matching the path-variable pattern, a placeholder that names no @PathVariable parameter
 * is reported. For other literals matching MVCRequestMappingReference's pattern, a reference that
 * resolves to nothing is reported. The path-variable pattern is tested first, so a literal
 * accepted by both patterns gets only that check. The visitor returns after the first problem, so
 * at most one problem is registered per literal.
 */
package com.intellij.spring.web.mvc.pathVariables;

import com.intellij.codeInspection.BaseJavaLocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.javaee.util.JamCommonUtil;
import com.intellij.psi.JavaElementVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.NotNull;

public class MVCPathVariableInspection extends BaseJavaLocalInspectionTool {
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new JavaElementVisitor() {
      public void visitLiteralExpression(PsiLiteralExpression expression) {
        if (!JamCommonUtil.isPlainJavaFile(expression.getContainingFile())) {
          return;
        }
        
        if (MVCPathVariableReference.PATTERN.accepts(expression)) {
          for (PsiReference reference : expression.getReferences()) {
            if (reference instanceof MVCPathVariableReference) {
              final MVCPathVariableReference ref = (MVCPathVariableReference) reference;
              // An empty multiResolve means no @PathVariable parameter in scope carries the
              // placeholder's name.
              if (ref.multiResolve(false).length == 0) {
                holder.registerProblem(ref);
                return;
              }
            }
          }
        } else if (MVCRequestMappingReference.PATTERN.accepts(expression)) {
          for (PsiReference reference : expression.getReferences()) {
            if (reference instanceof MVCRequestMappingReference) {
              final MVCRequestMappingReference ref = (MVCRequestMappingReference) reference;
              if (ref.resolve() == null) {
                holder.registerProblem(ref);
                return;
              }
            }
          }
        }
      }
    };
  }

  @NotNull
  public String getShortName() {
    return "MVCPathVariableInspection";
  }
}
