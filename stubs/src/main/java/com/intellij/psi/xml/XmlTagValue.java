// Stand-in for the host's tag value: the text between a tag's start and end, and its range.
package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;

public interface XmlTagValue {
  String getText();

  TextRange getTextRange();

  /** Puts the text in place of the tag's body. */
  default void setText(String value) {
    throw new UnsupportedOperationException("cannot change " + this);
  }

  default XmlTagChild[] getChildren() {
    return XmlTagChild.EMPTY_ARRAY;
  }
}
