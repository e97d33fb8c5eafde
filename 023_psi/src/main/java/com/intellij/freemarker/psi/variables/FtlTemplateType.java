/*
 * Resolves names inside a template used as a namespace. Walking up from the use site, an
 * assignment counts when it targets this template, either through a namespace expression of this
 * template's type or, with no namespace, by sitting in the template file itself. After that walk,
 * the template's own top-level directive declarations are offered. Equality follows the template
 * file.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlExpression;
import com.intellij.freemarker.psi.FtlPsiUtil;
import com.intellij.freemarker.psi.directives.FtlAssignmentDeclaration;
import com.intellij.freemarker.psi.directives.FtlAssignmentType;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.scope.util.PsiScopesUtil;

import org.jetbrains.annotations.NotNull;

public class FtlTemplateType extends FtlNamespaceType {
  /**
   * Set in the state of the upward walk while namespace assignments are collected.
   */
  public static final Key<Boolean> PROCESSING_NAMESPACE = Key.create("PROCESSING_NAMESPACE");
  private final FtlFile myTemplateFile;

  public FtlTemplateType(@NotNull final FtlFile templateFile) {
    myTemplateFile = templateFile;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof FtlTemplateType)) return false;

    final FtlTemplateType that = (FtlTemplateType)o;

    if (myTemplateFile != null ? !myTemplateFile.equals(that.myTemplateFile) : that.myTemplateFile != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return myTemplateFile != null ? myTemplateFile.hashCode() : 0;
  }

  @Override
  public boolean processDeclarations(@NotNull final PsiScopeProcessor processor, @NotNull final PsiElement place, final ResolveState state) {
    // Both passes accept plain assign declarations, as allowed by allowAssignments with ASSIGN.
    ResolveState newState = FtlAssignmentType.allowAssignments(state, FtlAssignmentType.ASSIGN);
    if (!PsiScopesUtil.treeWalkUp(new BaseScopeProcessor() {
      @Override
      public boolean execute(@NotNull PsiElement element, ResolveState state) {
        if (element instanceof FtlAssignmentDeclaration) {
          FtlAssignmentDeclaration declaration = (FtlAssignmentDeclaration)element;
          FtlExpression namespaceExpr = declaration.getNamespaceExpression();
          if (namespaceExpr != null) {
            // For <#assign x = 1 in lib>, the type of lib must be a template type whose file is
            // equivalent to this one; assignments into other namespaces are skipped.
            FtlTemplateType templateType = FtlPsiUtil.asInstanceOf(namespaceExpr.getType(), FtlTemplateType.class);
            if (templateType != null &&
                myTemplateFile.isEquivalentTo(templateType.getTemplateFile())) {
              return processor.execute(element, state);
            }
          }
          else if (declaration.getContainingFile() == myTemplateFile) {
            return processor.execute(element, state);
          }
        }
        return true;
      }
    }, place, null, newState.put(PROCESSING_NAMESPACE, true))) {
      // A false result from the walk means the processor stopped, so the template's own
      // declarations are not searched.
      return false;
    }
    return myTemplateFile.getRootTag().processDirectiveDeclarations(processor, newState, null, true);
  }

  @NotNull
  public FtlFile getTemplateFile() {
    return myTemplateFile;
  }
}
