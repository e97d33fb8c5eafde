/*
 * Builds primitive mixin PSI elements, either from a parsed AST node or from a stored stub, and
 * passes LESS_PRIMITIVE_MIXIN to the parent mixin stub type.
 */
package org.jetbrains.plugins.less.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSPrimitiveMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

public class LessPrimitiveMixinStubElementType extends LessMixinStubElementType {
  public LessPrimitiveMixinStubElementType() {
    super("LESS_PRIMITIVE_MIXIN");
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    return new LESSPrimitiveMixin(node);
  }

  /**
   * Used when the mixin comes from a stub rather than parsed text; this type is handed over with
   * the stub.
   */
  @Override
  public LESSMixin createPsi(@NotNull LessMixinStub stub) {
    return new LESSPrimitiveMixin(stub, this);
  }
}
