/*
 * Quick fix that wraps text in the tag one SafeTagInfo describes, and gives AbstractWrapFix the
 * fix's display name, the tag's namespace and the replacement markup.
 */
package com.intellij.codeInspection.jsp;

import com.intellij.codeInspection.jsp.unescapedEl.SafeTagInfo;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public class WrapInTagFix extends AbstractWrapFix {
  private final SafeTagInfo myTagInfo;

  public WrapInTagFix(SafeTagInfo tagInfo) {
    myTagInfo = tagInfo;
  }

  @NotNull
  public String getName() {
    // The JSTL core namespace is shown as JSTL and any other value as it stands, so the default
    // entry yields Wrap in JSTL <out> tag.
    String namespace =
      "http://java.sun.com/jsp/jstl/core".equals(myTagInfo.namespace) ? "JSTL" : myTagInfo.namespace;
    return "Wrap in " + namespace + " <" + myTagInfo.tagName + "> tag";
  }

  protected String getNamespace() {
    return myTagInfo.namespace;
  }

  protected StringBuilder buildNewText(String prefix, String text) {
    StringBuilder builder = new StringBuilder().append('<').append(prefix).append(':').append(myTagInfo.tagName);
    // With prefix c, tag out and text ${x}, no attribute name gives <c:out>${x}</c:out>, while
    // attribute value gives <c:out value="${x}"/>.
    if (StringUtil.isEmpty(myTagInfo.attributeName)) {
      builder.append('>').append(text).append("</").append(prefix).append(':').append(myTagInfo.tagName).append('>');
    }
    else {
      builder.append(' ').append(myTagInfo.attributeName).append("=\"").append(text).append("\"/>");
    }
    return builder;
  }
}
