package org.jetbrains.plugins.less;

import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

/** The CSS nodes of LESS trees; "//" comments are comments too; LESS's own nodes are plain ones whose PSI the parser definition makes. */
public class LessTreeElementFactory extends CssTreeElementFactory {
  @Override
  protected boolean isComment(IElementType type) {
    return type == LESSTokenTypes.COMMENT || super.isComment(type);
  }

  @Override
  public CompositeElement createComposite(IElementType type) {
    return type.getLanguage() == LESSLanguage.INSTANCE ? null : super.createComposite(type);
  }
}
