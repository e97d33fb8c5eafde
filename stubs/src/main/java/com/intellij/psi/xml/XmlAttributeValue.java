// Stand-in for the host's XmlAttributeValue: plain.
package com.intellij.psi.xml;

public class XmlAttributeValue {
}
