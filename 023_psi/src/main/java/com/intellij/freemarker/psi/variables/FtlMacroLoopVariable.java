package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlCompositeElement;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * A loop variable of a macro call, after ';' in &lt;@name args; item&gt;; its type is not known.
 */
public class FtlMacroLoopVariable extends FtlCompositeElement implements FtlVariable {
  public FtlMacroLoopVariable(@NotNull ASTNode astNode) {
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
