// Stand-in for the host's provider of the token types other languages embed in HTML: by name, "css" for the content of style tags, "css-ruleset-block" for the value of style attributes.
package com.intellij.lexer;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.tree.IElementType;

public interface EmbeddedTokenTypesProvider {
  ExtensionPointName<EmbeddedTokenTypesProvider> EXTENSION_POINT_NAME = ExtensionPointName.create("com.intellij.embeddedTokenTypesProvider");

  String getName();

  IElementType getElementType();
}
