// Stand-in for the host's shared token types.
package com.intellij.psi;

import com.intellij.psi.tree.IElementType;

public interface TokenType {
  /**
   * These types get a null language here, where the platform gives them Language.ANY.
   */
  IElementType WHITE_SPACE = new IElementType("WHITE_SPACE", null);
  IElementType BAD_CHARACTER = new IElementType("BAD_CHARACTER", null);
  IElementType NEW_LINE_INDENT = new IElementType("NEW_LINE_INDENT", null);
  IElementType ERROR_ELEMENT = new IElementType("ERROR_ELEMENT", null);
  IElementType DUMMY_HOLDER = new IElementType("DUMMY_HOLDER", null);
}
