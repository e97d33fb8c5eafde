// Stand-in for the host's tag value: the text between a tag's start and end, and its range.
package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;

public interface XmlTagValue {
  String getText();

  TextRange getTextRange();

  default XmlTagChild[] getChildren() {
    return XmlTagChild.EMPTY_ARRAY;
  }
}
