// Stand-in for the host's DOM XML name: a local name in a namespace (or a namespace key).
package com.intellij.util.xml;

public class XmlName {
  private final String myLocalName;
  private final String myNamespaceKey;

  public XmlName(String localName) {
    this(localName, null);
  }

  public XmlName(String localName, String namespaceKey) {
    myLocalName = localName;
    myNamespaceKey = namespaceKey;
  }

  public String getLocalName() {
    return myLocalName;
  }

  public String getNamespaceKey() {
    return myNamespaceKey;
  }
}
