/*
 * Models a macro or function definition as a callable variable. Its name is the identifier token
 * right after the directive's name, and its type is a callable type built from its parameter
 * declarations. Lookups from inside the definition see the parameters first. Outside lookups that
 * honour assigns skip the body entirely.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.variables.FtlCallableType;
import com.intellij.freemarker.psi.variables.FtlCallableVariable;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * &lt;#macro name params&gt; or &lt;#function name params&gt;: a callable variable of its name.
 */
public class FtlSignatureDirective extends FtlDirective implements FtlCallableVariable {
  public FtlSignatureDirective(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Nullable
  public PsiElement getNameElement() {
    PsiElement directiveName = getStartTagNameElement();
    PsiElement name = directiveName == null ? null : nextToken(directiveName);
    // Null when there is no start tag name, nothing follows it, or the next token is not an
    // IDENTIFIER.
    return name != null && name.getNode().getElementType() == FtlElementTypes.IDENTIFIER ? name : null;
  }

  @Override
  public String getName() {
    PsiElement name = getNameElement();
    return name == null ? null : name.getText();
  }

  public boolean isMacro() {
    return FtlDirectiveNames.MACRO.equals(getDirectiveName());
  }

  @Override
  public FtlType getType() {
    // Each call builds a new type, with the macro flag from the directive name and the parameters
    // in tree order.
    return new FtlCallableType(isMacro(), findChildrenByClass(FtlParameterDeclaration.class));
  }

  /** Inside the body the parameters are visible. */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent, @NotNull PsiElement place) {
    if (lastParent != null) {
      for (FtlParameterDeclaration parameter : findChildrenByClass(FtlParameterDeclaration.class)) {
        if (!processor.execute(parameter, state)) return false;
      }
    }
    return super.processDeclarations(processor, state, lastParent, place);
  }

  /** What the body declares is not seen from outside the macro. */
  @Override
  public boolean processDirectiveDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, boolean honorAssigns) {
    // For an outside lookup (lastParent null) with honorAssigns set, this returns true without
    // asking the superclass, so the search moves past the directive; every other case defers to
    // the superclass.
    return lastParent == null && honorAssigns || super.processDirectiveDeclarations(processor, state, lastParent, honorAssigns);
  }
}
