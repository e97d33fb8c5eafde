// Stand-in for the PHP language plug-in's token types: the called ones.
package com.jetbrains.php.lang.lexer;

import com.intellij.psi.tree.IElementType;

public interface PhpTokenTypes {
  IElementType IDENTIFIER = new IElementType("identifier", null);
  IElementType C_STYLE_COMMENT = new IElementType("C style comment", null);
}
