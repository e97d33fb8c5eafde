// Stand-in for the host's XML tag pattern: the namespace and local name of the tag.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlTag;

import java.util.Arrays;

public class XmlTagPattern<Self extends XmlTagPattern<Self>> extends PsiElementPattern<XmlTag, Self> {
  XmlTagPattern() {
    super(XmlTag.class);
  }

  public Self withNamespace(String... namespaces) {
    return with(e -> Arrays.asList(namespaces).contains(((XmlTag)e).getNamespace()));
  }

  public Self withNamespace(ElementPattern<String> namespace) {
    return with(e -> namespace.accepts(((XmlTag)e).getNamespace()));
  }

  public Self withLocalName(ElementPattern<String> name) {
    return with(e -> name.accepts(((XmlTag)e).getLocalName()));
  }

  public static class Capture extends XmlTagPattern<Capture> {
  }
}
