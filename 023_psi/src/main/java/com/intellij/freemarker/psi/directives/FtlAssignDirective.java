/*
 * Models the FreeMarker assign, global and local directives and exposes each name-value pair
 * inside one as an FtlAssignmentDeclaration, so references can resolve to it. The declarations are
 * built lazily into an insertion-ordered map keyed by pair, shared through a volatile field and
 * dropped whenever the subtree changes. Both processDeclarations and processDirectiveDeclarations
 * feed these declarations to a scope processor and stop before the pair the walk came from. The
 * directive-level path skips its own declarations when they target a namespace outside namespace
 * processing, or when FtlAssignmentType rejects the assignment for the current state.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlAssignmentNamespace;
import com.intellij.freemarker.psi.FtlExpression;
import com.intellij.freemarker.psi.FtlNameValuePair;
import com.intellij.freemarker.psi.FtlPsiUtil;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.variables.FtlTemplateType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FtlAssignDirective extends FtlDirective {

  /**
   * Source-ordered cache of declarations, where null means not built yet or stale. It is volatile
   * so the unlocked read in getDeclarationsMap sees a fully built map.
   */
  private volatile Map<FtlNameValuePair, FtlAssignmentDeclaration> myDeclarations;

  public FtlAssignDirective(ASTNode astNode) {
    super(astNode);
  }

  @Override
  public boolean processDirectiveDeclarations(final PsiScopeProcessor processor, final ResolveState state, final PsiElement lastParent, final boolean honorAssigns) {
    FtlExpression namespaceExpr = getNamespaceExpression();
    // own declarations are skipped when they target a namespace that is not being processed
    if (namespaceExpr != null && state.get(FtlTemplateType.PROCESSING_NAMESPACE) == null) {
      return super.processDirectiveDeclarations(processor, state, lastParent, honorAssigns);
    }
    // When FtlAssignmentType rejects this assignment for the given state, only the inherited
    // declarations are offered.
    if (!FtlAssignmentType.isAssignmentAllowed(state, this)) {
      return super.processDirectiveDeclarations(processor, state, lastParent, honorAssigns);
    }
    // Own declarations go first, so a processor that stops on one of them never sees the inherited
    // ones, and false ends the whole walk.
    if (!processOwnDeclarations(processor, state, lastParent)) {
      return false;
    }
    return super.processDirectiveDeclarations(processor, state, lastParent, honorAssigns);
  }

  @Nullable
  public FtlExpression getNamespaceExpression() {
    FtlAssignmentNamespace namespace = findChildByClass(FtlAssignmentNamespace.class);
    return namespace == null ? null : namespace.getNamespaceExpression();
  }

  @Nullable
  public FtlFile getTemplateFile() {
    FtlExpression namespaceExpression = getNamespaceExpression();
    if (namespaceExpression == null) return null;
    // A namespace whose type is not a template type yields null, just like a missing namespace.
    FtlTemplateType type = FtlPsiUtil.asInstanceOf(namespaceExpression.getType(), FtlTemplateType.class);
    return type == null ? null : type.getTemplateFile();
  }

  public boolean isGlobal() {
    return FtlDirectiveNames.GLOBAL.equals(getDirectiveName());
  }

  public boolean isLocal() {
    return FtlDirectiveNames.LOCAL.equals(getDirectiveName());
  }

  @Override
  public boolean processDeclarations(@NotNull final PsiScopeProcessor processor, @NotNull final ResolveState state, final PsiElement lastParent, @NotNull final PsiElement place) {
    // The && short-circuits, so own declarations are only offered if the inherited processing did
    // not stop the walk.
    return super.processDeclarations(processor, state, lastParent, place) && processOwnDeclarations(processor, state, lastParent);
  }

  private boolean processOwnDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent) {
    final Map<FtlNameValuePair, FtlAssignmentDeclaration> map = getDeclarationsMap();
    for (FtlNameValuePair pair : map.keySet()) {
      // Only pairs before the one the walk came from are visible. In `<#assign a=1 b=a>`,
      // resolving inside `b=a` offers `a` and stops before `b`.
      if (lastParent == pair) break;
      final FtlAssignmentDeclaration declaration = map.get(pair);
      if (declaration != null) {
        if (!processor.execute(declaration, state)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public void subtreeChanged() {
    // The cache is cleared before delegating, so the next lookup rebuilds from the edited
    // children.
    myDeclarations = null;
    super.subtreeChanged();
  }

  @NotNull
  private Map<FtlNameValuePair, FtlAssignmentDeclaration> getDeclarationsMap() {
    Map<FtlNameValuePair, FtlAssignmentDeclaration> result = myDeclarations;
    if (result == null) {
      // The map is built outside the lock, so two threads may both build one. Only the first map
      // published is kept and returned, so every caller gets the same declaration instances.
      Map<FtlNameValuePair, FtlAssignmentDeclaration> newMap = new LinkedHashMap<FtlNameValuePair, FtlAssignmentDeclaration>();
      for (FtlNameValuePair value : findChildrenByClass(FtlNameValuePair.class)) {
        newMap.put(value, new FtlAssignmentDeclaration(value));
      }
      synchronized (this) {
        result = myDeclarations;
        if (result == null) {
          myDeclarations = newMap;
          result = newMap;
        }
      }
    }
    return result;
  }

  @Nullable
  public FtlAssignmentDeclaration getDeclarationFor(@NotNull FtlNameValuePair value) {
    // Precondition: the pair must be a direct child of this directive. Any other pair is not a
    // key, so the lookup would return null.
    assert value.getParent() == this;
    return getDeclarationsMap().get(value);
  }

  @Override
  public boolean needsClosing() {
    // Only the first pair decides. If it is in assignment form the directive never needs a closing
    // tag; otherwise the inherited rule applies.
    FtlNameValuePair pair = findChildByClass(FtlNameValuePair.class);
    if (pair != null && pair.isAssignment()) {
      return false;
    }
    return super.needsClosing();
  }

  public FtlAssignmentType getType() {
    // LOCAL is checked before GLOBAL, and any other directive name falls back to ASSIGN.
    return isLocal() ? FtlAssignmentType.LOCAL : isGlobal() ? FtlAssignmentType.GLOBAL : FtlAssignmentType.ASSIGN;
  }
}
