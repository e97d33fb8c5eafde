// Stand-in for the PHP language plug-in's element types: the called ones.
package com.jetbrains.php.lang.parser;

import com.intellij.psi.tree.IElementType;

public interface PhpStubElementTypes {
  IElementType FUNCTION = new IElementType("Function", null);
}
