// Stand-in for the host's tag value: the tag's body children.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlTagValue;

public class XmlTagValueImpl implements XmlTagValue {
  private final XmlTagChild[] myElements;
  private final XmlTag myTag;

  public XmlTagValueImpl(XmlTagChild[] bodyElements, XmlTag tag) {
    myElements = bodyElements;
    myTag = tag;
  }

  @Override
  public XmlTagChild[] getChildren() {
    return myElements;
  }

  @Override
  public String getText() {
    StringBuilder sb = new StringBuilder();
    for (XmlTagChild child : myElements) sb.append(child.getText());
    return sb.toString();
  }

  @Override
  public TextRange getTextRange() {
    if (myElements.length == 0) return new TextRange(myTag.getTextRange().getEndOffset(), myTag.getTextRange().getEndOffset());
    return new TextRange(myElements[0].getTextRange().getStartOffset(), myElements[myElements.length - 1].getTextRange().getEndOffset());
  }
}
