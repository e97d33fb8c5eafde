package com.intellij.freemarker.psi.directives;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;

/**
 * &lt;#if&gt;: its &lt;#elseif&gt; and &lt;#else&gt; tags stand in its body between the branches.
 */
public class FtlIfDirective extends FtlDirective {
  /** Set in the state for declarations inside a conditional seen from outside it: they may not have run. */
  public static final Key<Boolean> MAYBE_UNDEFINED = Key.create("MAYBE_UNDEFINED");

  public FtlIfDirective(@NotNull ASTNode astNode) {
    super(astNode);
  }

  /** Whether the element is the &lt;#elseif&gt; or &lt;#else&gt; tag between two branches. */
  public static boolean isBranch(PsiElement element) {
    return FtlDirectiveType.isDirective(element, FtlDirectiveNames.ELSE) || FtlDirectiveType.isDirective(element, FtlDirectiveNames.ELSEIF);
  }

  @Override
  public boolean processDirectiveDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, boolean honorAssigns) {
    return super.processDirectiveDeclarations(processor, lastParent == null ? state.put(MAYBE_UNDEFINED, Boolean.TRUE) : state, lastParent, honorAssigns);
  }
}
