// Stand-in for the host's XmlAttribute: plain.
package com.intellij.psi.xml;

public class XmlAttribute {
}
