/*
 * Exposes the LESS stylesheet element type under the name "less" through the platform's embedded
 * token types extension point.
 */
package org.jetbrains.plugins.less;

import com.intellij.lexer.EmbeddedTokenTypesProvider;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

public class LessTokenTypesProvider implements EmbeddedTokenTypesProvider {

  public String getName() {
    return "less";
  }

  public IElementType getElementType() {
    return LESSTokenTypes.LESS_STYLESHEET;
  }

}
