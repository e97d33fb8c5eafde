/*
 * Models one parameter of a macro or function signature: its name is the first IDENTIFIER child's
 * text, its type is unknown, and it takes the remaining arguments when its text ends in "...".
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlCompositeElement;
import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.variables.FtlParameter;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * A parameter of &lt;#macro&gt; or &lt;#function&gt;: a name, maybe a default value, or "..." for the rest.
 */
public class FtlParameterDeclaration extends FtlCompositeElement implements FtlParameter {
  public FtlParameterDeclaration(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public String getName() {
    PsiElement name = findChildByType(FtlElementTypes.IDENTIFIER);
    // Null when the declaration has no identifier child.
    return name == null ? null : name.getText();
  }

  @Override
  public FtlType getType() {
    return null;
  }

  @Override
  public boolean isVararg() {
    return getText().endsWith("...");
  }
}
