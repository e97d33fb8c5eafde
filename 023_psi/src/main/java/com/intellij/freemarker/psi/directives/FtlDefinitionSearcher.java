/*
 * A definitions search for FreeMarker callables. Given a variable of callable type, it walks the
 * scopes upward from that variable and reports each other visible variable with the same name and
 * the same macro and function flags. Targets that are not variables, have no name or are not
 * callable produce no results. The walk ends early if the consumer returns false.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlPsiUtil;
import com.intellij.freemarker.psi.variables.FtlCallableType;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.util.PsiScopesUtil;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;

public class FtlDefinitionSearcher implements QueryExecutor<PsiElement, PsiElement> {
  @Override
  public boolean execute(@NotNull final PsiElement target, @NotNull final Processor<PsiElement> consumer) {
    // Returning true here means no results, while other searchers still run.
    if (!(target instanceof FtlVariable)) return true;
    final FtlCallableType sourceType = FtlPsiUtil.asInstanceOf(((FtlVariable)target).getType(), FtlCallableType.class);
    final String name = ((FtlVariable)target).getName();
    if (sourceType == null || name == null) return true;
    return PsiScopesUtil.treeWalkUp(new BaseScopeProcessor() {
      @Override
      public boolean execute(@NotNull PsiElement element, ResolveState state) {
        if (element instanceof FtlVariable) {
          final FtlVariable var = (FtlVariable)element;
          // The target itself is skipped by identity.
          if (var == target) return true;
          final FtlCallableType type = FtlPsiUtil.asInstanceOf(var.getType(), FtlCallableType.class);
          if (type != null &&
              type.isMacro() == sourceType.isMacro() &&
              type.isFunction() == sourceType.isFunction() &&
              name.equals(var.getName())) {
            // When the consumer stops, the walk stops and the query returns false.
            if (!consumer.process(var)) {
              return false;
            }
          }
        }
        return true;
      }
    }, target, null, ResolveState.initial());
  }
}
