// Stand-in for the host's tag value: the tag's body children; setting its text replaces them by one text node.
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
  public void setText(String value) {
    XmlTagImpl tag = (XmlTagImpl)myTag;
    tag.expandEmptyTag();
    for (XmlTagChild child : myElements) tag.removeChild(child.getNode());
    if (!value.isEmpty()) {
      XmlTextImpl text = new XmlTextImpl();
      // The value is stored as one raw data token with no escaping, unlike the host's
      // XmlTagValue.setText, which escapes characters such as < and & first.
      text.rawAddChildren(new XmlTokenImpl(com.intellij.psi.xml.XmlTokenType.XML_DATA_CHARACTERS, value));
      tag.addChild(text, tag.findChildByType(com.intellij.psi.xml.XmlTokenType.XML_END_TAG_START));
    }
    com.intellij.psi.impl.source.tree.SharedImplUtil.treeChanged(tag);
  }

  @Override
  public TextRange getTextRange() {
    if (myElements.length == 0) return new TextRange(myTag.getTextRange().getEndOffset(), myTag.getTextRange().getEndOffset());
    return new TextRange(myElements[0].getTextRange().getStartOffset(), myElements[myElements.length - 1].getTextRange().getEndOffset());
  }
}
