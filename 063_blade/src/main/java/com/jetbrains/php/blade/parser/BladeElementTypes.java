package com.jetbrains.php.blade.parser;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.jetbrains.php.blade.BladeLanguage;
import com.jetbrains.php.blade.psi.BladeTokenType;

public interface BladeElementTypes {
  IFileElementType FILE = new IFileElementType("BLADE_FILE", BladeLanguage.INSTANCE);
  /** A directive with its parameter, if it has one. */
  IElementType DIRECTIVE = new BladeTokenType("DIRECTIVE");
  /** A directive's parameter with its parentheses: "($x)". */
  IElementType DIRECTIVE_PARAMETER = new BladeTokenType("DIRECTIVE_PARAMETER");
  /** "{{ $x }}" */
  IElementType TEXT_BLOCK = new BladeTokenType("TEXT_BLOCK");
  /** "{{{ $x }}}" */
  IElementType ESCAPED_TEXT_BLOCK = new BladeTokenType("ESCAPED_TEXT_BLOCK");
  /** "@{{ x }}": written out as it is */
  IElementType RAW_TEXT_BLOCK = new BladeTokenType("RAW_TEXT_BLOCK");
}
