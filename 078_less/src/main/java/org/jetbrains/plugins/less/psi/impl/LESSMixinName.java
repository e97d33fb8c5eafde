package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.TokenSet;

/** The name of a mixin or mixin invocation: ".name" or "#name". */
public class LESSMixinName extends LessElementImpl {
  /** The tokens a mixin name is made of after its '.'. */
  public static final TokenSet MIXIN_NAME_TOKENS = TokenSet.create(CssElementTypes.CSS_IDENT, CssElementTypes.CSS_FUNCTION_TOKEN, CssElementTypes.CSS_HASH);

  public LESSMixinName(ASTNode node) {
    super(node);
  }

  /** Gives the name a new name (without '.' or '#'). */
  public void setName(String name) {
    ASTNode token = getNode().findChildByType(MIXIN_NAME_TOKENS);
    if (token != null) replaceToken(token.getPsi(), token.getElementType() == CssElementTypes.CSS_HASH ? "#" + name : name);
  }
}
