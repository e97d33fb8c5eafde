// Stand-in for the PHP language plug-in's token types: the called ones.
package com.jetbrains.php.lang.lexer;

import com.intellij.psi.tree.IElementType;

public interface PhpTokenTypes {
  /**
   * A null language makes these Language.ANY types, while the PHP plug-in's own types belong to
   * the PHP language.
   */
  IElementType IDENTIFIER = new IElementType("identifier", null);
  IElementType C_STYLE_COMMENT = new IElementType("C style comment", null);
  IElementType PHP_OPENING_TAG = new IElementType("PHP opening tag", null);
  IElementType PHP_CLOSING_TAG = new IElementType("PHP closing tag", null);
  IElementType INLINE_HTML = new IElementType("inline HTML", null);
  IElementType WHITE_SPACE = new IElementType("white space", null);
  IElementType VARIABLE = new IElementType("variable", null);
  IElementType STRING_LITERAL = new IElementType("string literal", null);
  IElementType NUMBER = new IElementType("number", null);
  IElementType LINE_COMMENT = new IElementType("line comment", null);
  IElementType OPERATOR = new IElementType("operator", null);
}
