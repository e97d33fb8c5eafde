/*
 * Filters a scope walk down to assignment declarations and data-model variables, passing only
 * those to the wrapped processor.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.directives.FtlAssignmentDeclaration;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;

public class GlobalVariablesProcessor extends BaseScopeProcessor {

  private final PsiScopeProcessor myProcessor;

  public GlobalVariablesProcessor(PsiScopeProcessor processor) {
    myProcessor = processor;
  }

  @Override
  public boolean execute(@NotNull final PsiElement element, final ResolveState state) {
    // Other elements return true, so they are skipped without ending the walk.
    return element instanceof FtlAssignmentDeclaration || element instanceof FtlDataModelVariable ? myProcessor.execute(element, state) : true;
  }

}
