package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlCompositeElement;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * The loop variable of &lt;#list items as item&gt;; its type is not known.
 */
public class FtlLoopVariable extends FtlCompositeElement implements FtlVariable {
  public FtlLoopVariable(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public String getName() {
    return getText();
  }

  @Override
  public FtlType getType() {
    return null;
  }
}
