// Stand-in for the host's XmlTagChild: plain.
package com.intellij.psi.xml;

public class XmlTagChild {
}
