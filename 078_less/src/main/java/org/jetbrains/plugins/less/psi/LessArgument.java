package org.jetbrains.plugins.less.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.psi.impl.LessElementImpl;

/** One argument of a mixin declaration: "@name: default", "@name...", "..." or a value to match. */
public class LessArgument extends LessElementImpl {
  public LessArgument(ASTNode node) {
    super(node);
  }

  public LESSVariableDeclaration getVariableDeclaration() {
    return PsiTreeUtil.getChildOfType(this, LESSVariableDeclaration.class);
  }
}
