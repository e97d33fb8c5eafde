package com.intellij.spring.el.parser;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.spring.el.SpringELLanguage;
import com.intellij.spring.el.lexer.SpringELTokenType;

/**
 * The SpEL nodes: the file, the holder of its expressions (parsed when first needed), T(…) type references, qualified
 * type names and their identifiers, and method calls.
 */
public interface SpringELElementType {
  IFileElementType SPEL_FILE = new IFileElementType("SPEL_FILE", SpringELLanguage.INSTANCE);
  ILazyParseableElementType SPEL_HOLDER = new ILazyParseableElementType("SPEL_HOLDER", SpringELLanguage.INSTANCE);
  IElementType SPEL_IDENTIFIER = new SpringELTokenType.ISpELElementType("SPEL_IDENTIFIER");
  IElementType SPEL_QUALIFIED_TYPE = new SpringELTokenType.ISpELElementType("SPEL_QUALIFIED_TYPE");
  IElementType SPEL_TYPE = new SpringELTokenType.ISpELElementType("SPEL_TYPE_EXPRESSION");
  IElementType SPEL_METHOD_CALL = new SpringELTokenType.ISpELElementType("SPEL_METHOD_CALL");
}
