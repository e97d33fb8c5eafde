/*
 * Offers named parameters for the mixin invocation around the caret. It maps that invocation from
 * the completion copy back to the original file and resolves each LESSMixinReference on it to all
 * candidate mixins. For every argument of each resolved mixin that has a variable declaration, it
 * adds a lookup item carrying whether that resolve result was valid. Nothing is added when the
 * caret is not inside a mixin invocation or no original element is found.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.LessArgument;
import org.jetbrains.plugins.less.references.LESSMixinReference;

public class LessNamedParameterCompletionProvider extends CompletionProvider<CompletionParameters> {
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    PsiElement position = parameters.getPosition();
    LESSMixinInvocation mixinInvocation = PsiTreeUtil.getParentOfType(position, LESSMixinInvocation.class);
    if (mixinInvocation != null) {
      // Completion works on a copy of the file; references are resolved on the original element so
      // they see the real file.
      LESSMixinInvocation originalMixinInvocation = CompletionUtil.getOriginalElement(mixinInvocation);

      if (originalMixinInvocation != null) {
        for (PsiReference reference : originalMixinInvocation.getReferences()) {
          if (reference instanceof LESSMixinReference) {
            // multiResolve returns every candidate, including ones whose isValidResult is false.
            // If two definitions of the mixin both declare "@a", both add an item for it.
            ResolveResult[] resolveResults = ((LESSMixinReference)reference).multiResolve(false);
            for (ResolveResult resolveResult : resolveResults) {
              PsiElement element = resolveResult.getElement();
              boolean validResult = resolveResult.isValidResult();
              if (element instanceof LESSMixin) {
                for (LessArgument argument : ((LESSMixin)element).getArguments()) {
                  LESSVariableDeclaration variableDeclaration = argument.getVariableDeclaration();
                  // Arguments without a variable declaration have no name to offer and are
                  // skipped.
                  if (variableDeclaration != null) {
                    result.addElement(LESSUtil.createNamedParameterLookupItem(variableDeclaration, (LESSMixin)element, validResult));
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
