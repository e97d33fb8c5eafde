// Stand-in for the host's XML token: a leaf with a token type.
package com.intellij.psi.xml;

import com.intellij.psi.tree.IElementType;

public interface XmlToken extends XmlElement {
  IElementType getTokenType();
}
